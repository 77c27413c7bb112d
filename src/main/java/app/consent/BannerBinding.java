/*
 * Wraps an inflated banner layout whose root must be a FrameLayout and gives typed access to its
 * children. inflate and inflateWithoutParent both pass the new view to bind, which looks up each
 * required child by id and throws as soon as one is absent.
 */
package app.consent;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for R.layout.consent_banner with two FrameLayout containers and a divider.
 */
public final class BannerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final FrameLayout firstContainer;

    @NonNull
    public final FrameLayout secondContainer;

    private BannerBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout firstContainer, @NonNull FrameLayout secondContainer, @NonNull View divider) {
        this.rootView = rootView;
        this.firstContainer = firstContainer;
        this.secondContainer = secondContainer;
        this.divider = divider;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static BannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached, so bind receives the layout's own root. The parent still supplies
        // layout params, and the view is added to it by hand only when attachToParent is true.
        View view = inflater.inflate(R.layout.consent_banner, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    @NonNull
    public static BannerBinding bind(@NonNull View rootView) {
        // id always holds the lookup in progress, so the exception below names the first missing
        // view, checked in this order: first container, second container, divider.
        int id = R.id.first_container;
        FrameLayout firstContainer = (FrameLayout)ViewBindings.findChildViewById(rootView, id);
        if (firstContainer != null) {
            id = R.id.second_container;
            FrameLayout secondContainer = (FrameLayout)ViewBindings.findChildViewById(rootView, id);
            if (secondContainer != null) {
                id = R.id.banner_divider;
                View divider = ViewBindings.findChildViewById(rootView, id);
                if (divider != null) {
                    // The root itself is cast to FrameLayout; any other root type fails here with
                    // ClassCastException instead of the missing-view error.
                    return new BannerBinding((FrameLayout)rootView, firstContainer, secondContainer, divider);
                }
            }
        }

        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static BannerBinding inflateWithoutParent(@NonNull LayoutInflater inflater) {
        // With a null parent, inflate gets no layout params from a parent and attaches nothing.
        return inflate(inflater, (ViewGroup)null, false);
    }
}
