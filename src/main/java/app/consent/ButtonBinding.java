/*
 * Wraps a button layout whose root view is itself the AppCompatButton, so the binding exposes only
 * that root. inflate optionally adds the view to the parent and then hands it to bind.
 */
package app.consent;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;

import androidx.viewbinding.ViewBinding;

public final class ButtonBinding implements ViewBinding {
    private final AppCompatButton rootView;

    private ButtonBinding(AppCompatButton appCompatButton) {
        this.rootView = appCompatButton;
    }

    /**
     * No child lookup is done here. Only a null view is rejected, and a root of any other type
     * fails the cast.
     */
    public static ButtonBinding bind(View view) {
        if (view != null) {
            return new ButtonBinding((AppCompatButton) view);
        }
        throw new NullPointerException("rootView");
    }

    public static ButtonBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(LayoutRes.button, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @Override // androidx.viewbinding.ViewBinding
    public AppCompatButton getRoot() {
        return this.rootView;
    }
}
