/*
 * Binding for the tv_switch_item layout, holding a DidomiTVSwitch and two TextViews for title and
 * description. bind checks the three children in order and throws at the first missing one, so
 * every public field is non-null once the object exists.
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

public final class TvSwitchItemBinding2 implements ViewBinding {

    private final ConstraintLayout rootView;
    public final DidomiTVSwitch switchView;
    public final TextView titleView;
    public final TextView descriptionView;

    private TvSwitchItemBinding2(ConstraintLayout rootView, DidomiTVSwitch switchView, TextView titleView, TextView descriptionView) {
        this.rootView = rootView;
        this.switchView = switchView;
        this.titleView = titleView;
        this.descriptionView = descriptionView;
    }

    public static TvSwitchItemBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching; the view is added to parent afterwards only when
        // attachToParent is true.
        View view = inflater.inflate(LayoutIds.tv_switch_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * id is reassigned before each lookup, so after a failed lookup it names the view that was not
     * found. For example, a missing switch_title puts that resource name in the message.
     */
    public static TvSwitchItemBinding2 bind(View view) {
        int id = ViewIds.switch_view;
        DidomiTVSwitch switchView = (DidomiTVSwitch) ViewBindings.findChildViewById(view, id);
        if (switchView != null) {
            id = ViewIds.switch_title;
            TextView titleView = (TextView) ViewBindings.findChildViewById(view, id);
            if (titleView != null) {
                id = ViewIds.switch_description;
                TextView descriptionView = (TextView) ViewBindings.findChildViewById(view, id);
                if (descriptionView != null) {
                    // The root is cast to ConstraintLayout, which the layout's root must therefore
                    // be.
                    return new TvSwitchItemBinding2((ConstraintLayout) view, switchView, titleView, descriptionView);
                }
            }
        }

        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
