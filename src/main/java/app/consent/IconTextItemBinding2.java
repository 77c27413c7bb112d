/*
 * Typed holder for an inflated layout with a LinearLayout root holding an image and a text view.
 * inflate passes the new view to bind, which finds both children by id or throws, naming the first
 * one that is missing.
 */
package app.consent;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IconTextItemBinding2 implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView label;

    private IconTextItemBinding2(@NonNull LinearLayout rootView, @NonNull ImageView icon, @NonNull TextView label) {
        this.rootView = rootView;
        this.icon = icon;
        this.label = label;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static IconTextItemBinding2 inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attachToParent) {
        // Inflated unattached and added to parent only when attachToParent is true, so bind always
        // receives the layout root.
        View view = inflater.inflate(R.layout.icon_text_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    @NonNull
    public static IconTextItemBinding2 bind(@NonNull View rootView) {
        // id holds the icon's id, then the label's, so the message below names whichever lookup
        // came back null.
        int id = R.id.icon;
        ImageView icon = (ImageView)ViewBindings.findChildViewById(rootView, id);
        if (icon != null) {
            id = R.id.label;
            TextView label = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (label != null) {
                // The root is cast to LinearLayout; any other root type fails with
                // ClassCastException, not with the missing-view message.
                return new IconTextItemBinding2((LinearLayout) rootView, icon, label);
            }
        }

        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
