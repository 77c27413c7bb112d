/*
 * View binding for the recycler list layout. inflate builds the layout and passes the view to
 * bind, which finds the required RecyclerView and pairs it with the root. The root is cast to
 * FrameLayout, so the layout's root must be that type.
 */
package app.consent;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerListBinding implements ViewBinding {
    private final FrameLayout root;
    public final RecyclerView recyclerView;

    private RecyclerListBinding(FrameLayout root, RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    @Override
    public FrameLayout getRoot() {
        return this.root;
    }

    public static RecyclerListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false and adds the view by hand, so bind always receives the
        // layout root rather than the parent.
        View root = inflater.inflate(LayoutRes.recycler_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RecyclerListBinding bind(View rootView) {
        int i = IdRes.recycler_view;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, i);
        if (recyclerView != null) {
            return new RecyclerListBinding((FrameLayout) rootView, recyclerView);
        }
        String name = rootView.getResources().getResourceName(i);
        // A missing RecyclerView fails with its resource name instead of producing a binding with
        // a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
