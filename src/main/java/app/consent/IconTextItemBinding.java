/*
 * View binding for a frame layout that holds an icon and a title. It is created either by
 * inflating the layout or by wrapping an existing view. Both routes end in bind, which finds the
 * two children by id and throws if either is absent.
 */
package app.consent;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IconTextItemBinding implements ViewBinding {
    private final FrameLayout root;
    public final ImageView icon;
    public final TextView title;

    private IconTextItemBinding(FrameLayout root, ImageView icon, TextView title) {
        this.root = root;
        this.icon = icon;
        this.title = title;
    }

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.root;
    }

    public static IconTextItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach set to false lets inflation take layout params from the
        // parent. The view is then added only when attachToParent is true.
        View inflate = inflater.inflate(LayoutRes.iconTextItem, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    public static IconTextItemBinding bind(View rootView) {
        int i = IdRes.iconTextItemIcon;
        ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, i);
        if (iconView != null) {
            int i2 = IdRes.iconTextItemTitle;
            TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, i2);
            if (titleView != null) {
                return new IconTextItemBinding((FrameLayout) rootView, iconView, titleView);
            }
            // i now holds the title id, so the error names whichever view was missing: the icon if
            // the first lookup failed, the title otherwise.
            i = i2;
        }
        String strResourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(strResourceName));
    }
}
