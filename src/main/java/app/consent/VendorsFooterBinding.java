/*
 * Resolves the footer's button, icon and text below a given view and keeps them as fields for the
 * vendor screens to set up. Unlike an inflating binding it creates no view: bind only looks the
 * views up and keeps the passed view as its root.
 */
package app.consent;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** Binds the vendor screens' footer (layout vendors_footer, included in their layouts). */
public final class VendorsFooterBinding implements ViewBinding {
    private final View rootView;
    public final AppCompatButton footerButton;
    public final AppCompatImageView footerIcon;
    public final TextView footerText;

    private VendorsFooterBinding(View rootView, AppCompatButton footerButton, AppCompatImageView footerIcon, TextView footerText) {
        this.rootView = rootView;
        this.footerButton = footerButton;
        this.footerIcon = footerIcon;
        this.footerText = footerText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /** rootView is the screen's root: the footer views are looked up below it. */
    public static VendorsFooterBinding bind(View rootView) {
        // id tracks the view being looked for, so the exception below can name the first one
        // missing. The button is checked first, then the icon, then the text.
        int id = R.id.footer_button;
        AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
        if (button != null) {
            id = R.id.footer_icon;
            AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon != null) {
                id = R.id.footer_text;
                TextView text = ViewBindings.findChildViewById(rootView, id);
                if (text != null) {
                    return new VendorsFooterBinding(rootView, button, icon, text);
                }
            }
        }
        // getResourceName turns the numeric id into its resource name for the message, using the
        // root view's resources.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
