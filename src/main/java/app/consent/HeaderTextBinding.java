/*
 * Wraps the header_text layout, whose root is a TextView and the only view it exposes. inflate
 * builds it from the layout, and bind builds it from an existing view.
 */
package app.consent;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class HeaderTextBinding implements ViewBinding {
    
    private final TextView root;
    
    private HeaderTextBinding(TextView rootView) {
        this.root = rootView;
    }

    
    public static HeaderTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached, and the root joins parent through addView only when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.header_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    
    public static HeaderTextBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException when rootView is not a TextView.
        return new HeaderTextBinding((TextView)rootView);
    }

    @Override
    public TextView getRoot() {
        return root;
    }
}
