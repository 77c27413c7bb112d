/*
 * View binding for recycler_layout that exposes its FrameLayout root and its single RecyclerView
 * child. inflate never lets the inflater attach the view; it adds the view to the parent itself,
 * and only when asked.
 */
package app.consent;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerBinding implements ViewBinding {
    public final RecyclerView recyclerView;
    private final FrameLayout root;

    private RecyclerBinding(FrameLayout frameLayout, RecyclerView recyclerView) {
        this.root = frameLayout;
        this.recyclerView = recyclerView;
    }

    public static RecyclerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // With attachToParent true, viewGroup must not be null, or addView throws.
        View viewInflate = layoutInflater.inflate(R.layout.recycler_layout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    public static RecyclerBinding bind(View view) {
        int i = R.id.recycler_view;
        // If the RecyclerView is missing, the exception below names its resource id; a root that
        // is not a FrameLayout fails with ClassCastException instead.
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
        if (recyclerView != null) {
            return new RecyclerBinding((FrameLayout) view, recyclerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public FrameLayout getRoot() {
        return this.root;
    }
}
