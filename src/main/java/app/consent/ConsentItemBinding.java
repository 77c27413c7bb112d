/*
 * Binds the consent item layout. inflate creates the row and optionally attaches it, then bind
 * looks up the title and description TextViews by id and wraps them with the root, which must be a
 * ConstraintLayout.
 */
package app.consent;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConsentItemBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView title;
    public final TextView description;

    private ConsentItemBinding(ConstraintLayout rootView, TextView title, TextView description) {
        this.rootView = rootView;
        this.title = title;
        this.description = description;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ConsentItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attach set to false so the returned root is the item itself, not the
        // parent; attaching is done by hand just after.
        View root = inflater.inflate(LayoutRes.consentItem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id holds the last id looked up, so the exception names the first missing child: if the title
     * exists but the description does not, the message names the description id.
     */
    public static ConsentItemBinding bind(View rootView) {
        int id = IdRes.consentItemTitle;
        TextView title = (TextView)ViewBindings.findChildViewById(rootView, id);
        if (title != null) {
            id = IdRes.consentItemDescription;
            TextView description = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (description != null) {
                return new ConsentItemBinding((ConstraintLayout)rootView, title, description);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
