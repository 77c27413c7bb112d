/*
 * Shows one additional data-processing item as a bottom sheet, using the purpose-detail layout
 * with its consent and legitimate-interest groups, bottom separator and save view hidden.
 * Companion.show packs the item into the arguments and shows the sheet. onAttach injects the view
 * model, theme and UI provider, and onCreateView inflates and keeps the binding. onViewCreated
 * then reads the item back, stores it in the view model and fills the back button, header and
 * three texts from the model. The binding exists only between onCreateView and onDestroyView, and
 * onResume and onPause call the helper's showDialog and dismissDialog.
 */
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

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DataProcessingDetailFragment extends BaseBottomSheetFragment {
    public static final Companion Companion = new Companion(null);
    /**
     * Set in onCreateView and cleared in onDestroyView. onViewCreated and onResume null-check it
     * before touching views.
     */
    private PurposeDetailBinding binding;
    private final ConsentHelper helper = new ConsentHelper();
    /**
     * Public so that the component's inject call in onAttach can set it, like themeProvider and
     * uiProvider. Read through getModel.
     */
    public SelectedItemViewModel model;
    public ThemeProvider themeProvider;
    public UiProvider uiProvider;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final void show(FragmentManager fragmentManager, DataProcessing dataProcessing) {
            Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
            Intrinsics.checkNotNullParameter(dataProcessing, "dataProcessing");
            DataProcessingDetailFragment dataProcessingDetailFragment = new DataProcessingDetailFragment();
            Bundle bundle = new Bundle();
            // The item travels as a Parcelable under the key that onViewCreated reads back. The
            // string passed to show is the fragment's tag in the FragmentManager.
            bundle.putParcelable("data_processing", dataProcessing);
            dataProcessingDetailFragment.setArguments(bundle);
            dataProcessingDetailFragment.show(fragmentManager, "io.didomi.dialog.ADDITIONAL_DATA_PROCESSING_DETAIL");
        }
    }

    /** Kotlin callers' form of Companion.show. */
    public static void show(FragmentManager fragmentManager, DataProcessing dataProcessing) {
        Companion.show(fragmentManager, dataProcessing);
    }

    private static final void onBackClick(DataProcessingDetailFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes logo observers owned by the view lifecycle owner, the same owner passed to
        // headerView.bind in onViewCreated. This runs before binding is cleared.
        LogoProvider logoProvider = getModel().getLogoProvider();
        LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(lifecycleOwner, "viewLifecycleOwner");
        logoProvider.removeObservers(lifecycleOwner);
        this.binding = null;
    }

    @Override
    public void onPause() {
        // dismissDialog runs before super.onPause, mirroring onResume, which calls showDialog
        // after super.onResume.
        this.helper.dismissDialog();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.helper.showDialog(this, getUiProvider());
        ScrollView scrollView;
        PurposeDetailBinding purposeDetailBinding = this.binding;
        // Each resume scrolls the content back to the top. The null check skips this when no view
        // binding is held.
        if (purposeDetailBinding != null && (scrollView = purposeDetailBinding.scrollView) != null) {
            scrollView.scrollTo(0, 0);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        SelectedItemViewModel model = getModel();
        Bundle arguments = getArguments();
        DataProcessing dataProcessing = arguments != null ? (DataProcessing) arguments.getParcelable("data_processing") : null;
        // A missing arguments bundle or a missing item dismisses the sheet before any view is
        // filled. In that case the view model's selection is left unchanged.
        if (dataProcessing == null) {
            dismiss();
            return;
        }
        // The item is stored in the view model before any model getter is read to fill the views
        // below.
        model.setSelectedItem(dataProcessing);
        PurposeDetailBinding purposeDetailBinding = this.binding;
        if (purposeDetailBinding != null) {
            AppCompatImageButton appCompatImageButton = purposeDetailBinding.backButton;
            String closeLabel = getModel().getCloseLabel();
            Intrinsics.checkNotNullExpressionValue(appCompatImageButton, "onViewCreated$lambda$7$lambda$3");
            // closeLabel is passed as both text arguments of the back button's accessibility
            // description.
            AccessibilityUtils.applyAccessibilityDescription(appCompatImageButton, closeLabel, closeLabel, null, false, 0, null, 60, null);
            // The back icon takes the theme's text color, as do the three text views filled below.
            ImageViewUtilsKt.applyTint(appCompatImageButton, getStyleConfig().getTextColor());
            appCompatImageButton.setOnClickListener(clickedView -> onBackClick(this, clickedView));
            HeaderView headerView = purposeDetailBinding.headerView;
            LogoProvider logoProvider = getModel().getLogoProvider();
            LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
            Intrinsics.checkNotNullExpressionValue(lifecycleOwner, "viewLifecycleOwner");
            // The header gets the logo provider, the view lifecycle owner and the model's privacy
            // policy link.
            headerView.bind(logoProvider, lifecycleOwner, getModel().getPrivacyPolicyLink());
            ThemeProvider theme = getStyleConfig();
            TextView textView = purposeDetailBinding.detailText;
            textView.setTextColor(theme.getTextColor());
            textView.setText(getModel().getName2());
            TextView descriptionView = purposeDetailBinding.descriptionText;
            descriptionView.setTextColor(theme.getTextColor());
            descriptionView.setText(getModel().getDescription2());
            // The long description and the legal-basis label are hidden when their
            // text is empty.
            descriptionView.setVisibility(descriptionView.length() > 0 ? View.VISIBLE : View.GONE);
            TextView consentLabel = purposeDetailBinding.consentLabel;
            consentLabel.setTextColor(theme.getTextColor());
            consentLabel.setText(getModel().getDescriptionLegal2());
            consentLabel.setVisibility(consentLabel.length() <= 0 ? View.GONE : View.VISIBLE);
            View consentGroup = purposeDetailBinding.consentGroup;
            Intrinsics.checkNotNullExpressionValue(consentGroup, "binding.consentGroup");
            // These four areas are hidden on every successful onViewCreated. The sheet therefore
            // shows only the back button, header, name, description and legal-basis text.
            consentGroup.setVisibility(View.GONE);
            View legitimateInterestGroup = purposeDetailBinding.legitimateInterestGroup;
            Intrinsics.checkNotNullExpressionValue(legitimateInterestGroup, "binding.legitimateInterestGroup");
            legitimateInterestGroup.setVisibility(View.GONE);
            View bottomDivider = purposeDetailBinding.separatorBottom;
            Intrinsics.checkNotNullExpressionValue(bottomDivider, "binding.separatorBottom");
            bottomDivider.setVisibility(View.GONE);
            View saveView = purposeDetailBinding.saveView;
            Intrinsics.checkNotNullExpressionValue(saveView, "binding.saveView");
            saveView.setVisibility(View.GONE);
        }
    }

    /**
     * Injection runs before super.onAttach so the fields are set first. With no component, the fields
     * stay null and the getters reach Intrinsics.throwUninitializedPropertyAccessException.
     */
    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // If requireComponent yields null, inject is skipped and the later getters throw.
        ConsentComponent consentComponent = FragmentDidomiKt.requireComponent(this);
        if (consentComponent != null) {
            consentComponent.inject(this);
        }
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Inflated without attaching, because the fragment framework adds the returned root to the
        // container itself. The binding is stored for onViewCreated, onResume and onDestroyView.
        PurposeDetailBinding viewBinding = PurposeDetailBinding.inflate(layoutInflater, viewGroup, false);
        this.binding = viewBinding;
        ConstraintLayout root = viewBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "inflate(inflater, contai…g = it\n            }.root");
        return root;
    }

    /**
     * Reaches Intrinsics.throwUninitializedPropertyAccessException if injection never set the field. getModel and getUiProvider behave the same
     * way.
     */
    @Override
    public ThemeProvider getStyleConfig() {
        ThemeProvider themeProvider = this.themeProvider;
        if (themeProvider != null) {
            return themeProvider;
        }
        Intrinsics.throwUninitializedPropertyAccessException("themeProvider");
        // Not reached in practice, since throwUninitializedPropertyAccessException always throws.
        return null;
    }

    public final SelectedItemViewModel getModel() {
        SelectedItemViewModel selectedItemViewModel = this.model;
        if (selectedItemViewModel != null) {
            return selectedItemViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("model");
        return null;
    }

    public final UiProvider getUiProvider() {
        UiProvider didomiUiState = this.uiProvider;
        if (didomiUiState != null) {
            return didomiUiState;
        }
        Intrinsics.throwUninitializedPropertyAccessException("uiProvider");
        return null;
    }
}
