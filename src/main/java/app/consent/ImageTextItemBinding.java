/*
 * View binding for the image_text_item layout. inflate creates the view without attaching it and
 * adds it to the parent only on request. bind then looks up the logo image and the title and
 * description text views. The root ConstraintLayout is exposed both as root and as container.
 */
package app.consent;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageTextItemBinding implements ViewBinding {
    public final ConstraintLayout container;
    public final TextView descriptionView;
    public final ImageView logoView;
    private final ConstraintLayout root;
    public final TextView titleView;

    private ImageTextItemBinding(ConstraintLayout constraintLayout, ImageView imageView, ConstraintLayout constraintLayout2, TextView textView, TextView textView2) {
        this.root = constraintLayout;
        this.logoView = imageView;
        this.container = constraintLayout2;
        this.titleView = textView;
        this.descriptionView = textView2;
    }

    public static ImageTextItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Always inflated unattached; when attachToParent is true, the view is added afterwards,
        // which needs a non-null viewGroup.
        View viewInflate = layoutInflater.inflate(R.layout.image_text_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    public static ImageTextItemBinding bind(View view) {
        // i holds the id currently being looked up, so the exception below names the first child
        // that was not found.
        int i = R.id.item_logo;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            // Throws ClassCastException if the layout root is not a ConstraintLayout.
            ConstraintLayout constraintLayout = (ConstraintLayout) view;
            i = R.id.item_title;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                i = R.id.item_description;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView2 != null) {
                    return new ImageTextItemBinding(constraintLayout, imageView, constraintLayout, textView, textView2);
                }
            }
        }
        // Reached when any of the three children is missing; no partial binding is ever returned.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
