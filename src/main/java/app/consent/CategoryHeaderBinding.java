/*
 * Inflates or wraps the category header layout and exposes its title and description text views.
 * inflate never lets the inflater attach the view; it adds the view to the parent itself when
 * asked, then hands the root to bind. bind finds the two children by id and casts the root to
 * LinearLayout, throwing on the first child it cannot find.
 */
package app.consent;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** Binds a category's header row (layout category_header): title and description. */
public final class CategoryHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView descriptionView;

    private CategoryHeaderBinding(LinearLayout rootView, TextView titleView, TextView descriptionView) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.descriptionView = descriptionView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CategoryHeaderBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing the parent with false still gives the root the parent's layout params. A null
        // parent combined with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.category_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CategoryHeaderBinding bind(@NonNull View rootView) {
        // id is updated before each lookup, so the thrown message names the child that was
        // missing.
        int id = R.id.category_header_title;
        TextView titleView = ViewBindings.findChildViewById(rootView, id);
        if (titleView != null) {
            id = R.id.category_header_description;
            TextView descriptionView = ViewBindings.findChildViewById(rootView, id);
            if (descriptionView != null) {
                // The cast throws ClassCastException if the layout's root is not a LinearLayout.
                return new CategoryHeaderBinding((LinearLayout) rootView, titleView, descriptionView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
