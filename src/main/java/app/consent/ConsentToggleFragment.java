package app.consent;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import io.didomi.sdk.Didomi;
import io.didomi.sdk.vendors.ctv.model.TVVendorLegalType;
import io.didomi.sdk.view.mobile.DidomiToggle;

/**
 * Content for the legitimate-interest dialog, built into the dialog's view stub.
 */
public final class ConsentToggleFragment extends BaseVendorLegalFragment {
    public static final Companion companion = new Companion((rc.g_2) null);

    private static final void onToggleClicked(CheckableItemBinding checkableItemBinding, ConsentToggleFragment fragment, View it) {
        rc.k_2.f(checkableItemBinding, "$this_apply");
        rc.k_2.f(fragment, "this$0");
        // The model and the title both read the checkbox after this flip, so they see the same
        // value.
        checkableItemBinding.checkBox.setChecked(!checkableItemBinding.checkBox.isChecked());
        fragment.getModel().onLegIntToggled(checkableItemBinding.checkBox.isChecked());
        checkableItemBinding.title.setText(checkableItemBinding.checkBox.isChecked() ? fragment.getModel().getEnabledStatusText() : fragment.getModel().getDisabledStatusText());
    }

    private static final void onStubInflated(ConsentToggleFragment fragment, ViewStub stub, View view) {
        rc.k_2.f(fragment, "this$0");
        fragment.setItemBinding(CheckableItemBinding.bind(view));
    }

    @Override
    public void setupContent() {
        ViewStub viewStub;
        ConsentDialogBinding dialogBinding = getDialogBinding();
        // With no dialog binding or stub, nothing is inflated and the item binding stays unset.
        if (dialogBinding != null && (viewStub = dialogBinding.stubView) != null) {
            final ConsentToggleFragment consentToggleFragment = this;
            // The listener must be set before inflate, so the item binding exists when it is read
            // below.
            viewStub.setOnInflateListener((stub, view) -> onStubInflated(consentToggleFragment, stub, view));
            viewStub.setLayoutResource(LayoutRes.item_checkable);
            viewStub.inflate();
        }
        final CheckableItemBinding checkableItemBinding = getItemBinding();
        // Skips all item setup if the stub never inflated.
        if (checkableItemBinding != null) {
            final ConsentToggleFragment consentToggleFragment2 = this;
            checkableItemBinding.checkBox.setOnClickListener(view -> onToggleClicked(checkableItemBinding, consentToggleFragment2, view));
            DidomiToggle.b_2 consentState = (DidomiToggle.b_2) getModel().getLegIntState().e();
            // With no state yet, the checkbox keeps its inflated value.
            if (consentState != null) {
                checkableItemBinding.checkBox.setChecked(consentState != DidomiToggle.b_2.ENABLED);
            }
            checkableItemBinding.subtitle.setText(getModel().getToggleDescription());
            checkableItemBinding.title.setText(checkableItemBinding.checkBox.isChecked() ? getModel().getEnabledStatusText() : getModel().getDisabledStatusText());
            // callOnClick runs the checkbox listener directly without the checkbox toggling
            // itself, so row taps and box taps share one path.
            checkableItemBinding.getRoot().setOnClickListener(view -> onRootClicked(checkableItemBinding, view));
            ConstraintLayout root = checkableItemBinding.getRoot();
            rc.k_2.e(root, "root");
            setupItemView(root);
        }
    }

    @Override
    public void s0(Context context) {
        rc.k_2.f(context, "context");
        // The SDK component receives this fragment before super.s0 runs.
        Didomi.Companion.getInstance().getComponent$android_release().h(this);
        super.s0(context);
    }

    private static final void onRootClicked(CheckableItemBinding checkableItemBinding, View it) {
        rc.k_2.f(checkableItemBinding, "$this_apply");
        checkableItemBinding.checkBox.callOnClick();
    }

    @Override
    public TVVendorLegalType getLegalType() {
        return TVVendorLegalType.LEGINT;
    }

    @Override
    public void setupTitleText() {
        TextView textView;
        ConsentDialogBinding dialogBinding = getDialogBinding();
        if (!(dialogBinding == null || (textView = dialogBinding.titleText) == null)) {
            textView.setText(getModel().getLegIntTitle());
        }
    }

    @Override
    public void setupDescriptionText() {
        TextView textView;
        ConsentDialogBinding dialogBinding = getDialogBinding();
        if (!(dialogBinding == null || (textView = dialogBinding.descriptionText) == null)) {
            // Upper-cases using the localizer's locale rather than the device default, so
            // language-specific case rules follow the selected language.
            String upperCase = getModel().getLocalizer().getHeaderText().toUpperCase(getModel().getLocalizer().getLocale());
            rc.k_2.e(upperCase, "this as java.lang.String).toUpperCase(locale)");
            textView.setText(upperCase);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(rc.g_2 constructorMarker) {
            this();
        }
    }
}
