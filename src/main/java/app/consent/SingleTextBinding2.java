/*
 * Binding for the single_text_item layout: inflate creates the view and bind finds its one
 * required TextView, throwing when it is missing.
 */
package app.consent;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SingleTextBinding2 implements ViewBinding {

    private final LinearLayout rootView;
    public final TextView textView;

    private SingleTextBinding2(LinearLayout rootView, TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    public static SingleTextBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false, so the view joins parent only through the explicit
        // addView when attachToParent is true.
        View view = inflater.inflate(LayoutIds.single_text_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static SingleTextBinding2 bind(View view) {
        int id = ViewIds.single_text;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        // A missing view throws a NullPointerException whose message is "Missing required view
        // with ID: " followed by the resource name of single_text.
        if (textView == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        } else {
            // The root is cast to LinearLayout, so the layout's root must be one.
            return new SingleTextBinding2((LinearLayout) view, textView);
        }
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
