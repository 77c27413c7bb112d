/*
 * Wraps an already inflated bottom bar view and exposes its logo and two buttons as typed fields.
 * bind looks up each child by id in a fixed order and builds the binding only when all three are
 * found. Otherwise it throws, naming the first id it could not find. getRoot returns the view that
 * was passed to bind.
 */
package app.consent;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the purposes screen's bottom bar (layout purpose_bottom_bar, included as purposeInfo):
 * logo, agree and disagree.
 */
public final class BottomBarBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final ImageView bottomBarLogo;
    @NonNull
    public final AppCompatButton buttonPurposeBottomBarAgree;
    @NonNull
    public final AppCompatButton buttonPurposeBottomBarDisagree;

    private BottomBarBinding(View rootView, ImageView logo, AppCompatButton agree, AppCompatButton disagree) {
        this.rootView = rootView;
        this.bottomBarLogo = logo;
        this.buttonPurposeBottomBarAgree = agree;
        this.buttonPurposeBottomBarDisagree = disagree;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomBarBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so when a lookup returns null it still holds that
        // missing view's id for the exception message.
        int id = R.id.bottom_bar_logo;
        ImageView logo = ViewBindings.findChildViewById(rootView, id);
        if (logo != null) {
            id = R.id.button_purpose_bottom_bar_agree;
            AppCompatButton agree = ViewBindings.findChildViewById(rootView, id);
            if (agree != null) {
                id = R.id.button_purpose_bottom_bar_disagree;
                AppCompatButton disagree = ViewBindings.findChildViewById(rootView, id);
                if (disagree != null) {
                    return new BottomBarBinding(rootView, logo, agree, disagree);
                }
            }
        }
        // Reached on the first null lookup, and later views are not looked up. getResourceName
        // turns the numeric id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
