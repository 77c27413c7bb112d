/*
 * inflate builds the layout and, when z is true, adds it to viewGroup. bind wraps the given view
 * with no child lookup.
 */
package app.consent;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** Binding whose root is a single text view. */
public final class SingleTextBinding implements ViewBinding {
    private final TextView rootView;

    private SingleTextBinding(TextView textView) {
        this.rootView = textView;
    }

    public static SingleTextBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(LayoutRes.singleText, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    public TextView getRoot() {
        return this.rootView;
    }

    public static SingleTextBinding bind(View view) {
        // Only null is checked. A null view throws NullPointerException, and a view that is not a
        // TextView fails the cast with ClassCastException.
        if (view != null) {
            return new SingleTextBinding((TextView) view);
        }
        throw new NullPointerException("rootView");
    }
}
