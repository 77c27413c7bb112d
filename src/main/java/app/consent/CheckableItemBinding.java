/*
 * Wraps an already-inflated checkable row whose root is a ConstraintLayout, giving typed access to
 * its checkbox, title and subtitle views. The static bind method looks up the three child views in
 * a fixed order and only builds the binding when all three are found. The private constructor only
 * stores references, so every instance comes from bind.
 */
package app.consent;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CheckableItemBinding implements ViewBinding {
    public final AppCompatCheckBox checkBox;
    private final ConstraintLayout rootView;
    public final TextView subtitle;
    public final TextView title;

    private CheckableItemBinding(ConstraintLayout constraintLayout, AppCompatCheckBox checkBox, TextView title, TextView subtitle) {
        this.rootView = constraintLayout;
        this.checkBox = checkBox;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static CheckableItemBinding bind(View view) {
        // The variable i always holds the ID being looked up at that moment. If a lookup fails,
        // the exception message names that view, so only the first missing child is reported.
        int i = IdRes.check_box;
        AppCompatCheckBox appCompatCheckBox = (AppCompatCheckBox) ViewBindings.findChildViewById(view, i);
        if (appCompatCheckBox != null) {
            i = IdRes.checkable_item_title;
            TextView titleView = (TextView) ViewBindings.findChildViewById(view, i);
            if (titleView != null) {
                i = IdRes.checkable_item_subtitle;
                TextView subtitleView = (TextView) ViewBindings.findChildViewById(view, i);
                if (subtitleView != null) {
                    // The root is cast without a check, so a view that is not a ConstraintLayout
                    // throws ClassCastException even when all three children exist.
                    return new CheckableItemBinding((ConstraintLayout) view, appCompatCheckBox, titleView, subtitleView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
