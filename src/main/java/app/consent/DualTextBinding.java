/*
 * Wraps the dual_text layout, whose root is a TextView exposed both as root and as text. inflate
 * builds it from the layout, and bind builds it from an existing view.
 */
package app.consent;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class DualTextBinding implements ViewBinding {
    
    private final TextView root;
    public final TextView text;
    
    private DualTextBinding(TextView rootView, TextView text) {
        this.root = rootView;
        this.text = text;
    }

    
    public static DualTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached, and addView adds the root only when asked, so parent
        // must then be non-null.
        View root = inflater.inflate(R.layout.dual_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    
    public static DualTextBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException if rootView is not a TextView, and root and text then hold the
        // same view.
        TextView text = (TextView)rootView;
        return new DualTextBinding(text, text);
    }

    @Override
    public TextView getRoot() {
        return root;
    }
}
