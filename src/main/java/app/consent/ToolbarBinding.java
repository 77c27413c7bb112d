/*
 * Binds an already-inflated toolbar layout with a FrameLayout root. There is no inflate method
 * here, so callers inflate the view themselves and pass it to bind.
 */
package app.consent;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ToolbarBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppCompatButton actionButton;

    @NonNull
    public final AppCompatImageButton closeButton;

    private ToolbarBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageButton closeButton, @NonNull AppCompatButton actionButton) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.actionButton = actionButton;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ToolbarBinding bind(@NonNull View rootView) {
        // The close button is looked up first, then the action button; id names whichever one is
        // missing in the exception.
        int id = R.id.close_button;
        AppCompatImageButton closeButton = (AppCompatImageButton)ViewBindings.findChildViewById(rootView, id);
        if (closeButton != null) {
            id = R.id.toolbar_action_button;
            AppCompatButton actionButton = (AppCompatButton)ViewBindings.findChildViewById(rootView, id);
            if (actionButton != null) {
                // The root is cast to FrameLayout; any other root type throws ClassCastException
                // here.
                return new ToolbarBinding((FrameLayout) rootView, closeButton, actionButton);
            }
        }

        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
