/*
 * Finds the disclosures layout's header, close button, content frame, divider and previous and
 * next buttons once, and exposes them as public fields. inflate creates the view tree and passes
 * it to bind. If any view is absent, construction fails at once and the message names the
 * resource.
 */
package app.consent;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import io.didomi.sdk.view.mobile.HeaderView;

/** Binds the device-storage disclosures pager (layout disclosures). */
public final class DisclosuresBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final HeaderView headerDisclosures;
    public final AppCompatImageButton buttonDisclosuresClose;
    public final FrameLayout disclosureContainer;
    public final View viewDisclosuresBottomDivider;
    public final Button buttonDisclosuresPrevious;
    public final Button buttonDisclosuresNext;

    private DisclosuresBinding(View root) {
        // The root must be a ConstraintLayout, or this cast throws ClassCastException.
        this.rootView = (ConstraintLayout) root;
        this.headerDisclosures = find(root, R.id.header_disclosures);
        this.buttonDisclosuresClose = find(root, R.id.button_disclosures_close);
        this.disclosureContainer = find(root, R.id.disclosure_container);
        this.viewDisclosuresBottomDivider = find(root, R.id.view_disclosures_bottom_divider);
        this.buttonDisclosuresPrevious = find(root, R.id.button_disclosures_previous);
        this.buttonDisclosuresNext = find(root, R.id.button_disclosures_next);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static DisclosuresBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached and then added by hand, so the root passed to bind is the
        // inflated view rather than the parent.
        View root = inflater.inflate(R.layout.disclosures, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DisclosuresBinding bind(View root) {
        return new DisclosuresBinding(root);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id) {
        View view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return (T) view;
    }
}
