/*
 * Binds a TV list row made of an image, a DidomiTVSwitch, and title and description texts under a
 * ConstraintLayout root. inflate creates the row, and bind looks up the four children by id in a
 * fixed order. bind returns a binding only when all four exist; otherwise it throws for the first
 * missing one.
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

import io.didomi.sdk.view.ctv.DidomiTVSwitch;

public final class ItemTvSwitchBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageView imageView;

    public final DidomiTVSwitch toggleSwitch;

    public final TextView titleText;

    public final TextView descriptionText;

    private ItemTvSwitchBinding(ConstraintLayout constraintLayout, ImageView imageView, DidomiTVSwitch didomiTVSwitch, TextView textView, TextView textView2) {
        this.rootView = constraintLayout;
        this.imageView = imageView;
        this.toggleSwitch = didomiTVSwitch;
        this.titleText = textView;
        this.descriptionText = textView2;
    }

    /**
     * Inflates without attaching so the layout root comes back, then adds it to viewGroup only
     * when z is true. viewGroup must be non-null in that case.
     */
    public static ItemTvSwitchBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View layoutInflater2 = layoutInflater.inflate(LayoutRes.itemTvSwitch, viewGroup, false);
        if (z) {
            viewGroup.addView(layoutInflater2);
        }
        return bind(layoutInflater2);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemTvSwitchBinding bind(View view) {
        // i tracks the id being looked up so the exception below can report it by resource name.
        int i = IdRes.itemImage;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = IdRes.itemSwitch;
            DidomiTVSwitch didomiTVSwitch = (DidomiTVSwitch) ViewBindings.findChildViewById(view, i);
            if (didomiTVSwitch != null) {
                i = IdRes.itemTitle;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView != null) {
                    i = IdRes.itemDescription;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView2 != null) {
                        // The root is cast to ConstraintLayout, so a view of another type throws
                        // ClassCastException.
                        return new ItemTvSwitchBinding((ConstraintLayout) view, imageView, didomiTVSwitch, textView, textView2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
