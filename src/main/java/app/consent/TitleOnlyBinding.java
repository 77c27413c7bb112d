package app.consent;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import c1.a_2;
import c1.b_2;

public final class TitleOnlyBinding implements a_2 {
    private final ConstraintLayout rootView;
    public final TextView titleView;

    private TitleOnlyBinding(ConstraintLayout constraintLayout, TextView textView) {
        this.rootView = constraintLayout;
        this.titleView = textView;
    }

    /**
     * The root must be a ConstraintLayout. A missing title_view child throws NullPointerException
     * naming that resource.
     */
    public static TitleOnlyBinding bind(View view) {
        int id = R.id.title_view;
        TextView textView = (TextView) b_2.a(view, id);
        if (textView != null) {
            return new TitleOnlyBinding((ConstraintLayout) view, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflated unattached and added by hand when attachToParent is true, so viewGroup must then be
     * non-null.
     */
    public static TitleOnlyBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(LayoutRes.title_only, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @Override // c1.a_2
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
