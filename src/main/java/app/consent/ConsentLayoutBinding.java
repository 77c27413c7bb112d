/*
 * Binds the views of one consent screen layout. inflate builds the view tree, and bind looks up
 * eleven required children by id and keeps them, with the LinearLayout root, in final fields. bind
 * returns a binding only when every child is found; otherwise it stops at the first missing id and
 * throws. Callers then reach the two buttons, logo, scroll view, title and description, content
 * layout and four view stubs directly, and the root through getRoot.
 */
package app.consent;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConsentLayoutBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final AppCompatButton primaryButton;

    public final AppCompatButton secondaryButton;

    public final ImageView logoView;

    public final ScrollView scrollView;

    /**
     * These fields hold ViewStub placeholders and, being final, keep referring to the stubs
     * themselves, not to whatever layouts they are later inflated into.
     */
    public final ViewStub firstStub;

    public final ViewStub secondStub;

    public final ViewStub thirdStub;

    public final ViewStub fourthStub;

    public final TextView titleView;

    public final TextView descriptionView;

    public final ConstraintLayout layout;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null.
     */
    private ConsentLayoutBinding(LinearLayout linearLayout, AppCompatButton appCompatButton, AppCompatButton appCompatButton2, ImageView imageView, ScrollView scrollView, ViewStub viewStub, ViewStub viewStub2, ViewStub viewStub3, ViewStub viewStub4, TextView textView, TextView textView2, ConstraintLayout constraintLayout) {
        this.rootView = linearLayout;
        this.primaryButton = appCompatButton;
        this.secondaryButton = appCompatButton2;
        this.logoView = imageView;
        this.scrollView = scrollView;
        this.firstStub = viewStub;
        this.secondStub = viewStub2;
        this.thirdStub = viewStub3;
        this.fourthStub = viewStub4;
        this.titleView = textView;
        this.descriptionView = textView2;
        this.layout = constraintLayout;
    }

    /**
     * z chooses whether the new view is added to viewGroup. With z true, viewGroup must be
     * non-null because addView is called on it.
     */
    public static ConsentLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToParent is false, so inflate returns the layout's own root and the parent is used
        // only for layout params; adding is done separately below.
        View layoutInflater2 = layoutInflater.inflate(LayoutRes.consentLayout, viewGroup, false);
        if (z) {
            viewGroup.addView(layoutInflater2);
        }
        return bind(layoutInflater2);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Lookups go in a fixed order and search only under view, via ViewBindings.findChildViewById.
     */
    public static ConsentLayoutBinding bind(View view) {
        // i always holds the id being looked up, so when a lookup fails the exception can name
        // that id.
        int i = IdRes.primaryButton;
        AppCompatButton appCompatButton = (AppCompatButton) ViewBindings.findChildViewById(view, i);
        if (appCompatButton != null) {
            i = IdRes.secondaryButton;
            AppCompatButton appCompatButton2 = (AppCompatButton) ViewBindings.findChildViewById(view, i);
            if (appCompatButton2 != null) {
                i = IdRes.logoImage;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                if (imageView != null) {
                    i = IdRes.scrollView;
                    ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(view, i);
                    if (scrollView != null) {
                        i = IdRes.firstStub;
                        ViewStub viewStub = (ViewStub) ViewBindings.findChildViewById(view, i);
                        if (viewStub != null) {
                            i = IdRes.secondStub;
                            ViewStub viewStub2 = (ViewStub) ViewBindings.findChildViewById(view, i);
                            if (viewStub2 != null) {
                                i = IdRes.thirdStub;
                                ViewStub viewStub3 = (ViewStub) ViewBindings.findChildViewById(view, i);
                                if (viewStub3 != null) {
                                    i = IdRes.fourthStub;
                                    ViewStub viewStub4 = (ViewStub) ViewBindings.findChildViewById(view, i);
                                    if (viewStub4 != null) {
                                        i = IdRes.titleText;
                                        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                                        if (textView != null) {
                                            i = IdRes.descriptionText;
                                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                                            if (textView2 != null) {
                                                i = IdRes.contentLayout;
                                                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                                                if (constraintLayout != null) {
                                                    // The root is cast to LinearLayout, so binding a
                                                    // view of another type throws ClassCastException
                                                    // even when all children exist.
                                                    return new ConsentLayoutBinding((LinearLayout) view, appCompatButton, appCompatButton2, imageView, scrollView, viewStub, viewStub2, viewStub3, viewStub4, textView, textView2, constraintLayout);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed lookup. For example, a layout without the logo image fails after
        // both buttons were found, and the message gives the logo id's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
