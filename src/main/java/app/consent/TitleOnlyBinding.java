/*
 * Binds the inflated title-only layout: a ConstraintLayout root with a single title text view.
 * inflate may add the new view to the parent before bind wraps it.
 */
package app.consent;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TitleOnlyBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView titleView;

    private TitleOnlyBinding(ConstraintLayout constraintLayout, TextView textView) {
        this.rootView = constraintLayout;
        this.titleView = textView;
    }

    /**
     * The root must contain the title view and be a ConstraintLayout. Otherwise bind throws
     * NullPointerException naming the missing id, or ClassCastException for another root type.
     */
    public static TitleOnlyBinding bind(View view) {
        int id = R.id.title_view;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            return new TitleOnlyBinding((ConstraintLayout) view, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static TitleOnlyBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflation uses viewGroup only for layout params. Attaching happens through addView when
        // the flag is true, and viewGroup must then be non-null.
        View view = layoutInflater.inflate(LayoutRes.title_only, viewGroup, false);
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
