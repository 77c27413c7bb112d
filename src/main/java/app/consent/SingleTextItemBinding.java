/*
 * Inflates or wraps a single-text row layout whose root is a LinearLayout, giving typed access to
 * its one TextView. inflate creates the view, optionally adds it to the parent, then defers to
 * bind. bind fails when the text child is absent.
 */
package app.consent;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SingleTextItemBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView text;

    private SingleTextItemBinding(LinearLayout linearLayout, TextView textView) {
        this.rootView = linearLayout;
        this.text = textView;
    }

    public static SingleTextItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent is passed only for layout parameters. When attachToParent is true, the view
        // is added by hand, so viewGroup must then be non-null.
        View inflateInternal = layoutInflater.inflate(LayoutRes.single_text_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflateInternal);
        }
        return bind(inflateInternal);
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static SingleTextItemBinding bind(View view) {
        int i = IdRes.single_text;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
        if (textView != null) {
            // The root is cast unchecked, so a root that is not a LinearLayout throws
            // ClassCastException.
            return new SingleTextItemBinding((LinearLayout) view, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
