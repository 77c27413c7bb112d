package app.consent;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import io.didomi.sdk.view.mobile.HeaderView;

import rc.g_2;
import rc.k_2;

/**
 * Bottom sheet for one DataProcessing passed in its arguments. The consent, legitimate-interest,
 * divider and save sections are always hidden here.
 */
public final class DataProcessingDetailFragment extends BaseBottomSheetFragment {
    public static final Companion Companion = new Companion(null);
    private PurposeDetailBinding binding;
    private final ConsentDialogController2 helper = new ConsentDialogController2();
    public SelectedItemViewModel model;
    public ThemeProvider themeProvider;
    public DidomiUiState uiProvider;

    public static final class Companion {
        private Companion() {
        }

        public Companion(g_2 defaultConstructorMarker) {
            this();
        }

        /**
         * The "data_processing" key must match the key read back in U0.
         */
        public final void show(FragmentManager fragmentManager, DataProcessing dataProcessing) {
            k_2.f(fragmentManager, "fragmentManager");
            k_2.f(dataProcessing, "dataProcessing");
            DataProcessingDetailFragment dataProcessingDetailFragment = new DataProcessingDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("data_processing", dataProcessing);
            dataProcessingDetailFragment.D1(bundle);
            dataProcessingDetailFragment.f2(fragmentManager, "io.didomi.dialog.ADDITIONAL_DATA_PROCESSING_DETAIL");
        }
    }

    /**
     * This is the same S1 call that U0 makes when no DataProcessing argument is present.
     */
    private static final void onBackClick(DataProcessingDetailFragment this$0, View view) {
        k_2.f(this$0, "this$0");
        this$0.S1();
    }

    /**
     * Logo provider observers tied to the view lifecycle owner are removed before binding is
     * dropped. Later callbacks then see a null binding.
     */
    @Override
    public void C0() {
        super.C0();
        LogoProvider logoProvider = getModel().getLogoProvider();
        LifecycleOwner lifecycleOwner = Z();
        k_2.e(lifecycleOwner, "viewLifecycleOwner");
        logoProvider.removeObservers(lifecycleOwner);
        this.binding = null;
    }

    /**
     * Dismisses what Q0 showed through the same helper, before calling super.
     */
    @Override
    public void L0() {
        this.helper.dismissDialog();
        super.L0();
    }

    /**
     * Scroll resets to the top each time. binding may already be null, hence the guard.
     */
    @Override
    public void Q0() {
        super.Q0();
        this.helper.showDialog(this, getUiProvider());
        ScrollView scrollView;
        PurposeDetailBinding purposeDetailBinding = this.binding;
        if (purposeDetailBinding != null && (scrollView = purposeDetailBinding.scrollView) != null) {
            scrollView.scrollTo(0, 0);
        }
    }

    @Override
    public void U0(View view, Bundle bundle) {
        k_2.f(view, "view");
        super.U0(view, bundle);
        SelectedItemViewModel model = getModel();
        Bundle arguments = o();
        // Missing arguments and a missing parcelable both end here: S1 is called and nothing is
        // bound.
        DataProcessing dataProcessing = arguments != null ? (DataProcessing) arguments.getParcelable("data_processing") : null;
        if (dataProcessing == null) {
            S1();
            return;
        }
        model.setSelectedItem(dataProcessing);
        PurposeDetailBinding purposeDetailBinding = this.binding;
        // binding is set by z0. If it is null, the selected item is still stored but no view is
        // filled.
        if (purposeDetailBinding != null) {
            AppCompatImageButton appCompatImageButton = purposeDetailBinding.backButton;
            String closeLabel = getModel().getCloseLabel();
            k_2.e(appCompatImageButton, "onViewCreated$lambda$7$lambda$3");
            AccessibilityUtils.applyAccessibilityDescription$default(appCompatImageButton, closeLabel, closeLabel, null, false, 0, null, 60, null);
            ImageViewUtilsKt.applyTint(appCompatImageButton, getStyleConfig().getTextColor());
            appCompatImageButton.setOnClickListener(clickedView -> onBackClick(this, clickedView));
            HeaderView headerView = purposeDetailBinding.headerView;
            LogoProvider logoProvider = getModel().getLogoProvider();
            LifecycleOwner lifecycleOwner = Z();
            k_2.e(lifecycleOwner, "viewLifecycleOwner");
            headerView.g(logoProvider, lifecycleOwner, getModel().getPrivacyPolicyLink());
            ThemeProvider theme = getStyleConfig();
            TextView textView = purposeDetailBinding.detailText;
            textView.setTextColor(theme.getTextColor());
            textView.setText(getModel().getPurposeDescription());
            TextView descriptionView = purposeDetailBinding.descriptionText;
            descriptionView.setTextColor(theme.getTextColor());
            descriptionView.setText(getModel().getPurposeLongDescription());
            // The long description and the legal-basis label are hidden (8, View.GONE) when their
            // text is empty.
            descriptionView.setVisibility(descriptionView.length() > 0 ? 0 : 8);
            TextView consentLabel = purposeDetailBinding.consentLabel;
            consentLabel.setTextColor(theme.getTextColor());
            consentLabel.setText(getModel().getPurposeLegalBasisDescription());
            consentLabel.setVisibility(consentLabel.length() <= 0 ? 8 : 0);
            // These sections are hidden unconditionally, and nothing in this fragment shows them
            // again.
            View consentGroup = purposeDetailBinding.groupPurposeDetailConsent;
            k_2.e(consentGroup, "binding.groupPurposeDetailConsent");
            consentGroup.setVisibility(8);
            View legitimateInterestGroup = purposeDetailBinding.groupPurposeDetailLegitimateInterest;
            k_2.e(legitimateInterestGroup, "binding.groupPurposeDetailLegitimateInterest");
            legitimateInterestGroup.setVisibility(8);
            View bottomDivider = purposeDetailBinding.viewPurposeDetailBottomDivider;
            k_2.e(bottomDivider, "binding.viewPurposeDetailBottomDivider");
            bottomDivider.setVisibility(8);
            View saveView = purposeDetailBinding.savePurposeDetail;
            k_2.e(saveView, "binding.savePurposeDetail");
            saveView.setVisibility(8);
        }
    }

    /**
     * Injection runs before super.s0 so the fields are set first. With no component, the fields
     * stay null and the getters reach k_2.q.
     */
    @Override
    public void s0(Context context) {
        k_2.f(context, "context");
        ConsentComponent consentComponent = FragmentDidomiKt.requireComponent(this);
        if (consentComponent != null) {
            consentComponent.inject(this);
        }
        super.s0(context);
    }

    @Override
    public View z0(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        k_2.f(layoutInflater, "inflater");
        // Kept for U0, Q0 and C0; C0 sets it back to null.
        PurposeDetailBinding viewBinding = PurposeDetailBinding.inflate(layoutInflater, viewGroup, false);
        this.binding = viewBinding;
        ConstraintLayout root = viewBinding.getRoot();
        k_2.e(root, "inflate(inflater, contai…g = it\n            }.root");
        return root;
    }

    /**
     * Reaches k_2.q if injection never set the field. getModel and getUiProvider behave the same
     * way.
     */
    @Override
    public ThemeProvider getStyleConfig() {
        ThemeProvider themeProvider = this.themeProvider;
        if (themeProvider != null) {
            return themeProvider;
        }
        k_2.q("themeProvider");
        return null;
    }

    public final SelectedItemViewModel getModel() {
        SelectedItemViewModel selectedItemViewModel = this.model;
        if (selectedItemViewModel != null) {
            return selectedItemViewModel;
        }
        k_2.q("model");
        return null;
    }

    public final DidomiUiState getUiProvider() {
        DidomiUiState didomiUiState = this.uiProvider;
        if (didomiUiState != null) {
            return didomiUiState;
        }
        k_2.q("uiProvider");
        return null;
    }
}
