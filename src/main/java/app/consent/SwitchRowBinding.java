/*
 * Binds the inflated switch-row layout to typed references: a ConstraintLayout root holding a TV
 * switch, a title and a description. inflate inflates the layout, may add it to the parent and
 * then calls bind. An existing view can also go straight to bind.
 */
package app.consent;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.didomi.sdk.view.ctv.DidomiTVSwitch;

public final class SwitchRowBinding implements ViewBinding {
    public final TextView description;
    private final ConstraintLayout rootView;
    public final TextView title;
    public final DidomiTVSwitch switchView;

    private SwitchRowBinding(ConstraintLayout constraintLayout, DidomiTVSwitch didomiTVSwitch, TextView titleView, TextView descriptionView) {
        this.rootView = constraintLayout;
        this.switchView = didomiTVSwitch;
        this.title = titleView;
        this.description = descriptionView;
    }

    /**
     * Checks the switch, then the title, then the description. id is updated before each lookup,
     * so a failure reports the resource name of the first child not found. A root that is not a
     * ConstraintLayout fails the cast.
     */
    public static SwitchRowBinding bind(View view) {
        int id = R.id.switch_view;
        DidomiTVSwitch didomiTVSwitch = (DidomiTVSwitch) ViewBindings.findChildViewById(view, id);
        if (didomiTVSwitch != null) {
            id = R.id.switch_title_view;
            TextView titleView = (TextView) ViewBindings.findChildViewById(view, id);
            if (titleView != null) {
                id = R.id.switch_description_view;
                TextView descriptionView = (TextView) ViewBindings.findChildViewById(view, id);
                if (descriptionView != null) {
                    return new SwitchRowBinding((ConstraintLayout) view, didomiTVSwitch, titleView, descriptionView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static SwitchRowBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The view is inflated against viewGroup for layout params but never attached by the
        // inflater. addView does that only when the flag is true, and then viewGroup must be
        // non-null.
        View view = layoutInflater.inflate(LayoutRes.switch_row, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
