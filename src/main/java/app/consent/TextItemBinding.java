/*
 * View binding for a linear layout whose only required child is a text label. It is built by
 * inflating the layout or by wrapping an existing view. Both routes go through bind, which throws
 * if the label is missing.
 */
package app.consent;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TextItemBinding implements ViewBinding {
    private final LinearLayout root;
    public final TextView label;

    private TextItemBinding(LinearLayout root, TextView label) {
        this.root = root;
        this.label = label;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.root;
    }

    public static TextItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach set to false so inflation can derive layout params from
        // it. The view is then added only when attachToParent is true.
        View inflate = inflater.inflate(LayoutRes.textItem, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    public static TextItemBinding bind(View rootView) {
        int i = IdRes.textItemLabel;
        TextView labelView = (TextView) ViewBindings.findChildViewById(rootView, i);
        if (labelView != null) {
            return new TextItemBinding((LinearLayout) rootView, labelView);
        }
        String strResourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(strResourceName));
    }
}
