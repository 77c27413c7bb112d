/*
 * Inflates or wraps a linear row layout and exposes its title text and divider view. inflate
 * creates the view, optionally adds it to the parent, then hands it to bind, which fails if either
 * child is missing.
 */
package app.consent;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LinearItemBinding implements ViewBinding {
    public final View divider;
    private final LinearLayout rootView;
    public final TextView title;

    private LinearItemBinding(LinearLayout linearLayout, TextView textView, View view) {
        this.rootView = linearLayout;
        this.title = textView;
        this.divider = view;
    }

    public static LinearItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with attachToParent false still lets the parent supply layout parameters.
        // viewGroup must be non-null when attachToParent is true, because addView is then called
        // on it.
        View inflateInternal = layoutInflater.inflate(LayoutRes.linear_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflateInternal);
        }
        return bind(inflateInternal);
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static LinearItemBinding bind(View view) {
        View dividerView;
        int i = IdRes.linear_item_title;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
        // i is reassigned inside the condition only after the title is found. So a missing title
        // reports the title ID, and a missing divider reports the divider ID.
        if (textView != null && (dividerView = ViewBindings.findChildViewById(view, (i = IdRes.linear_item_divider))) != null) {
            return new LinearItemBinding((LinearLayout) view, textView, dividerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
