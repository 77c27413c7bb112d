/*
 * Typed holder for an inflated dialog layout with a ConstraintLayout root. inflate creates the
 * view and hands it to bind, which resolves each required child by id and builds the binding in
 * one step. The fields are set once in the private constructor and never change.
 */
package app.consent;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConsentDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final TextView linkText;

    @NonNull
    public final ViewStub stubView;

    @NonNull
    public final TextView titleText;

    private ConsentDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Button actionButton, @NonNull View divider, @NonNull ConstraintLayout contentLayout, @NonNull ViewStub stubView, @NonNull TextView titleText, @NonNull TextView descriptionText, @NonNull TextView linkText) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.divider = divider;
        this.contentLayout = contentLayout;
        this.stubView = stubView;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.linkText = linkText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ConsentDialogBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attachToParent) {
        // Inflates unattached, so the returned view is the layout root, then attaches it to parent
        // only when attachToParent is true. parent supplies layout params either way.
        View view = inflater.inflate(R.layout.consent_dialog, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    @NonNull
    public static ConsentDialogBinding bind(@NonNull View rootView) {
        // Lookups run in the order action button, divider, stub, title, description, link. id
        // tracks the current one, so the exception names the first view that is missing.
        int id = R.id.action_button;
        Button actionButton = (Button)ViewBindings.findChildViewById(rootView, id);
        if (actionButton != null) {
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider != null) {
                // contentLayout is not looked up: it is the root view itself, so contentLayout and
                // getRoot() return the same object, and a root that is not a ConstraintLayout
                // throws ClassCastException here.
                ConstraintLayout contentLayout = (ConstraintLayout)rootView;
                id = R.id.stub_view;
                // The stub is bound as a ViewStub, not inflated. Once a ViewStub is inflated it
                // removes itself from the hierarchy, but this field still refers to it.
                ViewStub stubView = (ViewStub)ViewBindings.findChildViewById(rootView, id);
                if (stubView != null) {
                    id = R.id.title_text;
                    TextView titleText = (TextView)ViewBindings.findChildViewById(rootView, id);
                    if (titleText != null) {
                        id = R.id.description_text;
                        TextView descriptionText = (TextView)ViewBindings.findChildViewById(rootView, id);
                        if (descriptionText != null) {
                            id = R.id.link_text;
                            TextView linkText = (TextView)ViewBindings.findChildViewById(rootView, id);
                            if (linkText != null) {
                                return new ConsentDialogBinding((ConstraintLayout) rootView, actionButton, divider, contentLayout, stubView, titleText, descriptionText, linkText);
                            }
                        }
                    }
                }
            }
        }

        // getResourceName turns the numeric id into a readable name for the message; it throws
        // Resources.NotFoundException if the id has no name.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
