/*
 * Maps the consent buttons layout onto typed fields. inflate builds the view tree without
 * attaching it, adds it to the parent when asked, and hands it to bind. bind looks up twelve child
 * views by id in a fixed order. The first id it cannot find aborts the whole binding with a
 * NullPointerException naming that id's resource. Callers then reach the buttons, logo, top text
 * and dividers through the public final fields, and the root through getRoot.
 */
package app.consent;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds no state beyond the root and the children found at bind time.
 */
public final class ConsentButtonsBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout and exposed only through getRoot.
     */
    private final ConstraintLayout root;
    public final Button agreeButton;
    public final Button disagreeButton;
    public final Button learnMoreButton;
    public final Button savButton;
    public final Button topButton;
    public final Button vendorsButton;
    public final ImageView logoImage;
    public final TextView topText;
    /**
     * The four dividers are bound as plain View, so any view type carrying these ids is accepted.
     */
    public final View firstDivider;
    public final View secondDivider;
    public final View thirdDivider;
    public final View footerDivider;

    private ConsentButtonsBinding(ConstraintLayout root, Button agreeButton, Button disagreeButton, Button learnMoreButton, Button savButton, Button topButton, Button vendorsButton, ImageView logoImage, TextView topText, View firstDivider, View secondDivider, View thirdDivider, View footerDivider) {
        this.root = root;
        this.agreeButton = agreeButton;
        this.disagreeButton = disagreeButton;
        this.learnMoreButton = learnMoreButton;
        this.savButton = savButton;
        this.topButton = topButton;
        this.vendorsButton = vendorsButton;
        this.logoImage = logoImage;
        this.topText = topText;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
        this.thirdDivider = thirdDivider;
        this.footerDivider = footerDivider;
    }

    /**
     * Succeeds only when all twelve ids resolve under view. Nothing is partially bound, and no
     * field of a returned instance is null.
     */
    public static ConsentButtonsBinding bind(View view) {
        // i always holds the id being looked up, so when any lookup returns null the nested ifs
        // fall through to the throw with exactly that id. For example, a missing logo leaves i at
        // IdRes.consent_logo.
        int i = IdRes.consent_button_agree;
        Button button = (Button) ViewBindings.findChildViewById(view, IdRes.consent_button_agree);
        if (button != null) {
            i = IdRes.consent_button_disagree;
            Button button2 = (Button) ViewBindings.findChildViewById(view, IdRes.consent_button_disagree);
            if (button2 != null) {
                i = IdRes.consent_button_learn_more;
                Button button3 = (Button) ViewBindings.findChildViewById(view, IdRes.consent_button_learn_more);
                if (button3 != null) {
                    i = IdRes.consent_button_save;
                    Button button4 = (Button) ViewBindings.findChildViewById(view, IdRes.consent_button_save);
                    if (button4 != null) {
                        i = IdRes.consent_button_top;
                        Button button5 = (Button) ViewBindings.findChildViewById(view, IdRes.consent_button_top);
                        if (button5 != null) {
                            i = IdRes.consent_button_vendors;
                            Button button6 = (Button) ViewBindings.findChildViewById(view, IdRes.consent_button_vendors);
                            if (button6 != null) {
                                i = IdRes.consent_logo;
                                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, IdRes.consent_logo);
                                if (imageView != null) {
                                    i = IdRes.consent_top_text;
                                    TextView textView = (TextView) ViewBindings.findChildViewById(view, IdRes.consent_top_text);
                                    if (textView != null) {
                                        i = IdRes.divider_first;
                                        View dividerFirst = ViewBindings.findChildViewById(view, IdRes.divider_first);
                                        if (dividerFirst != null) {
                                            i = IdRes.divider_second;
                                            View dividerSecond = ViewBindings.findChildViewById(view, IdRes.divider_second);
                                            if (dividerSecond != null) {
                                                i = IdRes.divider_third;
                                                View dividerThird = ViewBindings.findChildViewById(view, IdRes.divider_third);
                                                if (dividerThird != null) {
                                                    i = IdRes.divider_footer;
                                                    View dividerFooter = ViewBindings.findChildViewById(view, IdRes.divider_footer);
                                                    if (dividerFooter != null) {
                                                        // The root itself is cast here. A layout whose
                                                        // top-level view is not a ConstraintLayout fails
                                                        // with ClassCastException even when every child is
                                                        // found.
                                                        return new ConsentButtonsBinding((ConstraintLayout) view, button, button2, button3, button4, button5, button6, imageView, textView, dividerFirst, dividerSecond, dividerThird, dividerFooter);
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
        }
        // Reached only after a failed lookup; getResourceName turns the id into its full resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * Passing false to inflate lets the parent supply layout params but leaves attachment to the
     * addView below. viewGroup must be non-null when attachToParent is true. The inflated view is
     * bound either way.
     */
    public static ConsentButtonsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(LayoutRes.consent_buttons, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
