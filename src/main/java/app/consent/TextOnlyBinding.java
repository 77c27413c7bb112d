/*
 * Binds a layout whose root is itself the only view, a TextView, so no child lookup is needed.
 * inflate creates the view, optionally adds it to the parent, and passes it to bind.
 */
package app.consent;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import java.util.Objects;

public final class TextOnlyBinding implements ViewBinding {
    private final TextView rootView;

    private TextOnlyBinding(TextView textView) {
        this.rootView = textView;
    }

    public static TextOnlyBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent supplies only layout parameters here. It must be non-null when attachToParent
        // is true, because addView is then called on it.
        View inflateInternal = layoutInflater.inflate(LayoutRes.text_only, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflateInternal);
        }
        return bind(inflateInternal);
    }

    @Override // androidx.viewbinding.ViewBinding
    public TextView getRoot() {
        return this.rootView;
    }

    public static TextOnlyBinding bind(View view) {
        // A null view fails here with the message "rootView". A non-TextView root fails at the
        // cast with ClassCastException.
        Objects.requireNonNull(view, "rootView");
        return new TextOnlyBinding((TextView) view);
    }
}
