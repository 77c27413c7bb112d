/*
 * Binds the inflated action-row layout to typed references: a LinearLayout root holding an image
 * button and two text views. Callers either call inflate, which inflates the layout, may attach it
 * to the parent and then calls bind, or pass an existing view straight to bind.
 */
package app.consent;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActionRowBinding implements ViewBinding {
    public final AppCompatImageButton button;
    public final TextView description;
    private final LinearLayout rootView;
    public final TextView title;

    private ActionRowBinding(LinearLayout linearLayout, AppCompatImageButton appCompatImageButton, TextView titleView, TextView descriptionView) {
        this.rootView = linearLayout;
        this.button = appCompatImageButton;
        this.title = titleView;
        this.description = descriptionView;
    }

    /**
     * Looks up the button, then the title, then the description. id is reassigned before each
     * lookup, so when a child is absent the exception names the first missing one. A root that is
     * not a LinearLayout fails the cast with ClassCastException.
     */
    public static ActionRowBinding bind(View view) {
        int id = R.id.button;
        AppCompatImageButton appCompatImageButton = (AppCompatImageButton) ViewBindings.findChildViewById(view, id);
        if (appCompatImageButton != null) {
            id = R.id.action_title_view;
            TextView titleView = (TextView) ViewBindings.findChildViewById(view, id);
            if (titleView != null) {
                id = R.id.action_description_view;
                TextView descriptionView = (TextView) ViewBindings.findChildViewById(view, id);
                if (descriptionView != null) {
                    return new ActionRowBinding((LinearLayout) view, appCompatImageButton, titleView, descriptionView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ActionRowBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with attach set to false and then calling addView still gives the view layout
        // params from viewGroup. Attaching follows the flag alone, and with the flag true
        // viewGroup must be non-null.
        View view = layoutInflater.inflate(R.layout.action_row, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
