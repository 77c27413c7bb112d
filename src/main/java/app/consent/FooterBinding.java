/*
 * Offers bind only, so the caller supplies an already inflated root. bind looks up the flow and
 * the three buttons in a fixed order and builds the binding only when all four are present.
 */
package app.consent;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the notice footer (layout consent_notice_footer): the buttons' flow with agree, disagree
 * and learn more.
 */
public final class FooterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Flow buttonFlow;
    @NonNull
    public final AppCompatButton buttonNoticeFooterAgree;
    @NonNull
    public final AppCompatButton buttonNoticeFooterDisagree;
    @NonNull
    public final AppCompatButton learnMoreButton;

    private FooterBinding(LinearLayout rootView, Flow buttonFlow, AppCompatButton agree, AppCompatButton disagree, AppCompatButton learnMore) {
        this.rootView = rootView;
        this.buttonFlow = buttonFlow;
        this.buttonNoticeFooterAgree = agree;
        this.buttonNoticeFooterDisagree = disagree;
        this.learnMoreButton = learnMore;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FooterBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so when the chain fails it still holds the missing
        // id; for example, if the flow and the agree button are found but the disagree button is
        // not, the message reports button_notice_footer_disagree.
        int id = R.id.button_flow;
        Flow flow = ViewBindings.findChildViewById(rootView, id);
        if (flow != null) {
            id = R.id.button_notice_footer_agree;
            AppCompatButton agree = ViewBindings.findChildViewById(rootView, id);
            if (agree != null) {
                id = R.id.button_notice_footer_disagree;
                AppCompatButton disagree = ViewBindings.findChildViewById(rootView, id);
                if (disagree != null) {
                    id = R.id.learn_more_button;
                    AppCompatButton learnMore = ViewBindings.findChildViewById(rootView, id);
                    if (learnMore != null) {
                        // The root must be a LinearLayout, or this cast throws ClassCastException.
                        return new FooterBinding((LinearLayout) rootView, flow, agree, disagree, learnMore);
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName gives the id in its full
        // package:type/name form.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
