/*
 * Consent dialog variant that shows a legitimate-interest toggle. bindAdditionalContent inflates a
 * checkable item into the dialog's stub, and the stub's inflate listener stores the item binding.
 * That binding is then used to set the checkbox, subtitle and title from the view model's
 * legitimate-interest state. Clicks on the item root are forwarded to the checkbox, which flips
 * itself, reports the new state to the view model and refreshes the title. onAttach injects
 * dependencies before the superclass attach runs.
 */
package app.consent;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import io.didomi.sdk.Didomi;
import io.didomi.sdk.vendors.ctv.model.TVVendorLegalType;
import io.didomi.sdk.view.mobile.DidomiToggle;

public final class ConsentToggleFragment extends ConsentFragment {
    public static final Companion companion = new Companion((kotlin.jvm.internal.DefaultConstructorMarker) null);

    /**
     * Flips the checkbox by hand, then passes the negated new checked state to toggleLegInt: a
     * checked box sends false and an unchecked box sends true. The title is read after the flip,
     * showing the enabled status text when checked and the disabled text otherwise.
     */
    private static final void onToggleClicked(CheckableItemBinding checkableItemBinding, ConsentToggleFragment fragment, View it) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(checkableItemBinding, "$this_apply");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
        checkableItemBinding.checkBox.setChecked(!checkableItemBinding.checkBox.isChecked());
        fragment.getViewModel().toggleLegInt(!checkableItemBinding.checkBox.isChecked());
        checkableItemBinding.title.setText(checkableItemBinding.checkBox.isChecked() ? fragment.getViewModel().getEnabledStatusText() : fragment.getViewModel().getDisabledStatusText());
    }

    /**
     * Runs synchronously inside ViewStub.inflate, so the item binding is set before
     * bindAdditionalContent reads it a few lines later.
     */
    private static final void onStubInflated(ConsentToggleFragment fragment, ViewStub stub, View view) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.setItemBinding(CheckableItemBinding.bind(view));
    }

    @Override
    public void bindAdditionalContent() {
        ViewStub viewStub;
        ConsentDialogBinding dialogBinding = getBinding();
        if (dialogBinding != null && (viewStub = dialogBinding.stubView) != null) {
            final ConsentToggleFragment consentToggleFragment = this;
            // The listener must be attached before inflate is called; otherwise the item binding
            // is never stored and the wiring block below is skipped.
            viewStub.setOnInflateListener((stub, view) -> onStubInflated(consentToggleFragment, stub, view));
            viewStub.setLayoutResource(LayoutRes.item_checkable);
            viewStub.inflate();
        }
        final CheckableItemBinding checkableItemBinding = getItemBinding();
        if (checkableItemBinding != null) {
            final ConsentToggleFragment consentToggleFragment2 = this;
            checkableItemBinding.checkBox.setOnClickListener(view -> onToggleClicked(checkableItemBinding, consentToggleFragment2, view));
            // The box is checked for any state other than ENABLED. A null state leaves the
            // checkbox at its layout default.
            DidomiToggle.State consentState = (DidomiToggle.State) getViewModel().getLegIntState().getValue();
            if (consentState != null) {
                checkableItemBinding.checkBox.setChecked(consentState != DidomiToggle.State.ENABLED);
            }
            checkableItemBinding.subtitle.setText(getViewModel().getToggleDescription());
            checkableItemBinding.title.setText(checkableItemBinding.checkBox.isChecked() ? getViewModel().getEnabledStatusText() : getViewModel().getDisabledStatusText());
            // Root clicks invoke the checkbox's click listener, so tapping anywhere on the item
            // behaves like tapping the checkbox.
            checkableItemBinding.getRoot().setOnClickListener(view -> onRootClicked(checkableItemBinding, view));
            ConstraintLayout root = checkableItemBinding.getRoot();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(root, "root");
            styleRoot(root);
        }
    }

    @Override
    public void onAttach(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        // The SDK component receives this fragment before super.onAttach runs.
        Didomi.Companion.getInstance().getComponent$android_release().inject(this);
        super.onAttach(context);
    }

    private static final void onRootClicked(CheckableItemBinding checkableItemBinding, View it) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(checkableItemBinding, "$this_apply");
        checkableItemBinding.checkBox.callOnClick();
    }

    @Override
    public TVVendorLegalType getLegalType() {
        // Identifies this fragment as the legitimate-interest variant of the shared consent
        // dialog.
        return TVVendorLegalType.LEGINT;
    }

    @Override
    public void bindTitle() {
        TextView textView;
        ConsentDialogBinding dialogBinding = getBinding();
        if (!(dialogBinding == null || (textView = dialogBinding.titleText) == null)) {
            textView.setText(getViewModel().getLegIntTitle());
        }
    }

    @Override
    public void bindDescription() {
        TextView textView;
        ConsentDialogBinding dialogBinding = getBinding();
        if (!(dialogBinding == null || (textView = dialogBinding.descriptionText) == null)) {
            // Uppercases with the labels' locale rather than the device default, so that
            // language's case rules apply.
            String upperCase = getViewModel().getLabels().getSectionTitle().toUpperCase(getViewModel().getLabels().getLocale());
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase(locale)");
            textView.setText(upperCase);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
