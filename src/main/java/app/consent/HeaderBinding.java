/*
 * Gathers the switch row's three text views and its DidomiTVSwitch from the consent_header_switch
 * layout into public fields, so a holder can read them without searching again. inflate builds the
 * tree detached and hands it to bind, which looks up the four ids in order and throws
 * NullPointerException naming the first one that is missing.
 */
package app.consent;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.didomi.sdk.view.ctv.DidomiTVSwitch;

/** Binds the TV header switch row (layout consent_header_switch): title, description, status and switch. */
public final class HeaderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView descriptionView;
    @NonNull
    public final TextView statusView;
    @NonNull
    public final DidomiTVSwitch tvSwitch;

    private HeaderBinding(ConstraintLayout rootView, TextView titleView, TextView descriptionView, TextView statusView,
            DidomiTVSwitch tvSwitch) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.descriptionView = descriptionView;
        this.statusView = statusView;
        this.tvSwitch = tvSwitch;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HeaderBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent is passed only for its layout params; the view is attached below when asked,
        // which keeps the return value as the inflated root.
        View root = inflater.inflate(R.layout.consent_header_switch, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HeaderBinding bind(@NonNull View rootView) {
        int id = R.id.header_title;
        // findChildViewById searches the root's children, not the root itself; header_title is
        // tried first, so if it is absent, any later missing views go unreported.
        TextView titleView = ViewBindings.findChildViewById(rootView, id);
        if (titleView != null) {
            id = R.id.header_description;
            TextView descriptionView = ViewBindings.findChildViewById(rootView, id);
            if (descriptionView != null) {
                id = R.id.header_status;
                TextView statusView = ViewBindings.findChildViewById(rootView, id);
                if (statusView != null) {
                    id = R.id.header_switch;
                    DidomiTVSwitch tvSwitch = ViewBindings.findChildViewById(rootView, id);
                    if (tvSwitch != null) {
                        // The root must be a ConstraintLayout, or this cast throws
                        // ClassCastException.
                        return new HeaderBinding((ConstraintLayout) rootView, titleView, descriptionView, statusView, tvSwitch);
                    }
                }
            }
        }
        // Reached only when a lookup returned null; id then holds that lookup's id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
