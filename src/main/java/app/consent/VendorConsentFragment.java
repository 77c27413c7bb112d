/*
 * Consent-basis screen of a TV vendor dialog that reports the CONSENT legal type. It sets the
 * title and an uppercased section heading. It also inflates a header row whose switch mirrors the
 * view model's consent toggle state and edits it. Dependencies are injected in onAttach before the
 * base class attaches.
 */
package app.consent;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import io.didomi.sdk.Didomi;
import io.didomi.sdk.vendors.ctv.model.TVVendorLegalType;
import io.didomi.sdk.view.ctv.DidomiTVSwitch;
import io.didomi.sdk.view.mobile.DidomiToggle;

import java.util.Locale;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class VendorConsentFragment extends ConsentFragment {
    public static final Companion Companion = new Companion(null);

    /**
     * Runs when the stub is replaced and stores the header binding, so getHeaderBinding below
     * finds it.
     */
    private static final void onStubInflated(VendorConsentFragment this$0, ViewStub stub, View inflated) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.setHeaderBinding(HeaderBinding.bind(inflated));
    }

    private static final void onSwitchRowClick(HeaderBinding headerBinding, View view) {
        Intrinsics.checkNotNullParameter(headerBinding, "$this_switch");
        headerBinding.tvSwitch.callOnClick();
    }

    @Override
    public void bindAdditionalContent() {
        ViewStub viewStub;
        ConsentDialogBinding binding = getBinding();
        // The listener is set before inflate, which calls it synchronously. If the dialog binding
        // or stub is null, nothing is inflated and only a header binding stored earlier is used
        // below.
        if (binding != null && (viewStub = binding.stubView) != null) {
            viewStub.setOnInflateListener((stub, inflated) -> onStubInflated(this, stub, inflated));
            viewStub.setLayoutResource(LayoutRes.consentHeaderSwitch);
            viewStub.inflate();
        }
        HeaderBinding headerBinding = getHeaderBinding();
        if (headerBinding != null) {
            // Only the ENABLED state checks the switch; any other value, including null, leaves it
            // off.
            DidomiToggle.State state = (DidomiToggle.State) getViewModel().getConsentToggleState().getValue();
            DidomiTVSwitch switchView = headerBinding.tvSwitch;
            // The callback is detached while the initial state is set, so restoring the view
            // model's value is not reported back as a user toggle.
            switchView.setCallback(null);
            switchView.setChecked(state == DidomiToggle.State.ENABLED);
            switchView.setCallback(new DidomiTVSwitch.Callback() {
                @Override
                public void onCheckedChanged(DidomiTVSwitch dtvs, boolean z) {
                    Intrinsics.checkNotNullParameter(dtvs, "switch");
                    VendorConsentFragment.this.getViewModel().onConsentToggle(z);
                    // The status text changes together with the view model, so the label follows
                    // the switch without a rebind.
                    headerBinding.statusView.setText(z ? VendorConsentFragment.this.getViewModel().getEnabledLabel() : VendorConsentFragment.this.getViewModel().getDisabledLabel());
                }
            });
            headerBinding.titleView.setText(getViewModel().getConsentTitle());
            // The initial status text follows the switch's checked state, which was just synced
            // from the view model.
            headerBinding.statusView.setText(headerBinding.tvSwitch.isChecked() ? getViewModel().getEnabledLabel() : getViewModel().getDisabledLabel());
            headerBinding.getRoot().setOnClickListener(view -> onSwitchRowClick(headerBinding, view));
            ConstraintLayout root = headerBinding.getRoot();
            Intrinsics.checkNotNullExpressionValue(root, "root");
            styleRoot(root);
        }
    }

    @Override
    public TVVendorLegalType getLegalType() {
        return TVVendorLegalType.CONSENT;
    }

    @Override
    public void bindTitle() {
        TextView titleText;
        ConsentDialogBinding binding = getBinding();
        if (binding != null) {
            titleText = binding.titleText;
        } else {
            titleText = null;
        }
        if (titleText != null) {
            titleText.setText(getViewModel().getScreenTitle());
        }
    }

    @Override
    public void bindDescription() {
        TextView descriptionText;
        ConsentDialogBinding binding = getBinding();
        if (binding != null) {
            descriptionText = binding.descriptionText;
        } else {
            descriptionText = null;
        }
        if (descriptionText != null) {
            String sectionTitle = getViewModel().getLabels().getSectionTitle();
            Locale locale = getViewModel().getLabels().getLocale();
            // Uppercasing uses the labels' locale rather than the device default, so casing rules
            // match the displayed language.
            String sectionTitleUpperCase = sectionTitle.toUpperCase(locale);
            Intrinsics.checkNotNullExpressionValue(sectionTitleUpperCase, "this as java.lang.String).toUpperCase(locale)");
            descriptionText.setText(sectionTitleUpperCase);
        }
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Injection runs before super.onAttach, so injected fields are set before the base class's
        // attach logic runs.
        Didomi.Companion.getInstance().getComponent$android_release().inject(this);
        super.onAttach(context);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
