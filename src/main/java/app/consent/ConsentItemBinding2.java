/*
 * View binding for the consent title item layout. inflate builds the layout and hands the view to
 * bind, which looks up the required TextView and wraps it together with the root. The root is cast
 * to ConstraintLayout, so the layout's root must be that type.
 */
package app.consent;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConsentItemBinding2 implements ViewBinding {
    private final ConstraintLayout root;
    public final TextView titleText;

    private ConsentItemBinding2(ConstraintLayout root, TextView titleText) {
        this.root = root;
        this.titleText = titleText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    public static ConsentItemBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false and adds the view by hand, so bind always receives the
        // item root rather than the parent.
        View root = inflater.inflate(LayoutRes.item_consent_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ConsentItemBinding2 bind(View rootView) {
        int i = IdRes.consent_title_text;
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, i);
        if (textView != null) {
            return new ConsentItemBinding2((ConstraintLayout) rootView, textView);
        }
        String name = rootView.getResources().getResourceName(i);
        // A missing title view fails with its resource name instead of producing a binding with a
        // null field.
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
