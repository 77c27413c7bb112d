/*
 * Binds a row with a LinearLayout root, a TextView and a DidomiToggle. inflate builds it from the
 * vendors toggle item layout, and bind looks up both children by id.
 */
package app.consent;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.didomi.sdk.view.mobile.DidomiToggle;

public final class ToggleItemBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView textView;

    public final DidomiToggle toggle;

    private ToggleItemBinding(LinearLayout linearLayout, TextView textView, DidomiToggle didomiToggle) {
        this.rootView = linearLayout;
        this.textView = textView;
        this.toggle = didomiToggle;
    }

    public static ToggleItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflated without attaching so the row root is returned. viewGroup must be non-null when
        // z is true, since addView is called on it.
        View layoutInflater2 = layoutInflater.inflate(R.layout.vendors_toggle_item, viewGroup, false);
        if (z) {
            viewGroup.addView(layoutInflater2);
        }
        return bind(layoutInflater2);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ToggleItemBinding bind(View view) {
        // The text is looked up before the toggle and i holds the current id, so a layout missing
        // both views is reported for the text id first.
        int i = R.id.toggle_text;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
        if (textView != null) {
            i = R.id.toggle_view;
            DidomiToggle didomiToggle = (DidomiToggle) ViewBindings.findChildViewById(view, i);
            if (didomiToggle != null) {
                return new ToggleItemBinding((LinearLayout) view, textView, didomiToggle);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
