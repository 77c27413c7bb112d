/*
 * Wraps an inflated user_info view tree and holds its seven child views as typed fields. inflate
 * builds the tree and passes it to bind, which runs the constructor. The constructor looks up each
 * view once through find. A layout that lacks any of the ids fails when the binding is built, not
 * later when the field is used.
 */
package app.consent;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import io.didomi.sdk.view.mobile.HeaderView;

/** Binds the user information screen (layout user_info). */
public final class UserInfoBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final HeaderView header;
    public final AppCompatImageButton closeButton;
    public final TextView titleView;
    public final TextView descriptionView;
    public final AppCompatButton copyButton;
    public final TextView copiedText;
    public final AppCompatImageView copiedImage;

    private UserInfoBinding(View root) {
        // The root must be a ConstraintLayout; any other root type throws ClassCastException here.
        this.rootView = (ConstraintLayout) root;
        this.header = find(root, R.id.header);
        this.closeButton = find(root, R.id.close_button);
        this.titleView = find(root, R.id.title_view);
        this.descriptionView = find(root, R.id.description_view);
        this.copyButton = find(root, R.id.copy_button);
        this.copiedText = find(root, R.id.copied_text);
        this.copiedImage = find(root, R.id.copied_image);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static UserInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is always inflated detached and added afterwards. The parent still supplies its
        // layout params, and it may be null only when attachToParent is false.
        View root = inflater.inflate(R.layout.user_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static UserInfoBinding bind(View root) {
        return new UserInfoBinding(root);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id) {
        // The cast below is unchecked. A view of another type than its field fails with
        // ClassCastException when the constructor assigns it.
        View view = root.findViewById(id);
        if (view == null) {
            // The message gives the resource name of the missing id.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return (T) view;
    }
}
