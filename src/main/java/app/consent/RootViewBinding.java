/*
 * Binding for the root_view_item layout that keeps only the inflated root view, without looking up
 * any child views.
 */
package app.consent;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

public final class RootViewBinding implements ViewBinding {

    private final View rootView;

    private RootViewBinding(View rootView) {
        this.rootView = rootView;
    }

    public static RootViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.root_view_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * A null view is rejected with a NullPointerException whose message is "rootView"; any
     * non-null view is accepted without checking its type.
     */
    public static RootViewBinding bind(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        } else {
            return new RootViewBinding(view);
        }
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
