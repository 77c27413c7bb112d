/*
 * Fragment for the REQUIRED vendor legal type. It fills the dialog binding's title with the
 * upper-cased section title and the description with the required vendors text, and binds nothing
 * else.
 */
package app.consent;

import android.content.Context;
import android.widget.TextView;

import io.didomi.sdk.Didomi;
import io.didomi.sdk.vendors.ctv.model.TVVendorLegalType;

public final class TvLegalTypeFragment extends ConsentFragment {

    public static final Companion COMPANION = new Companion(null);

    @Override
    public TVVendorLegalType getLegalType() {
        return TVVendorLegalType.REQUIRED;
    }

    @Override
    public void bindAdditionalContent() {
        // Nothing to bind for this legal type
    }

    @Override
    public void bindDescription() {
        // If getBinding returns null, or its descriptionText is null, the method returns without
        // asking the view model for text.
        TextView textView = null;
        ConsentDialogBinding consentDialogBinding = this.getBinding();
        if (consentDialogBinding != null) {
            textView = consentDialogBinding.descriptionText;
        }
        if (textView == null) {
            return;
        }
        textView.setText(this.getViewModel().getRequiredVendorsDescription());
    }

    @Override
    public void bindTitle() {
        TextView textView;
        ConsentDialogBinding consentDialogBinding = this.getBinding();
        if (consentDialogBinding != null) {
            textView = consentDialogBinding.titleText;
        } else {
            textView = null;
        }
        if (textView != null) {
            String title = this.getViewModel().getLabels().getSectionTitle();
            // Upper-casing uses the labels' locale rather than the device default, so
            // language-specific case rules follow the displayed language.
            String upperCaseTitle = title.toUpperCase(this.getViewModel().getLabels().getLocale());
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(upperCaseTitle, "this as java.lang.String).toUpperCase(locale)");
            textView.setText(upperCaseTitle);
        }
    }

    /**
     * Dependencies are injected before the superclass call, so they are already set by the time
     * super.onAttach runs.
     */
    @Override
    public void onAttach(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        Didomi.Companion.getInstance().getComponent$android_release().inject(this);
        super.onAttach(context);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }
}
