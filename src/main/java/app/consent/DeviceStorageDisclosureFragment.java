/*
 * Bottom sheet that steps through device storage disclosures held by the injected view model.
 * onAttach injects dependencies before super runs. onCreateView inflates the binding, and
 * onViewCreated wires the header, the close button and the previous and next buttons, then adds
 * the first detail page if none exists. Previous and next first move the model's selection, then
 * replace the child page with direction-specific animations, or dismiss when nothing is selected.
 * onResume and onPause report the dialog to the tracker, and onDestroyView removes logo observers
 * and drops the binding.
 */
package app.consent;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleOwner;

import io.didomi.sdk.view.mobile.HeaderView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * A fragment that displays the device storage disclosures.
 *
 * It displays a header with a close button, as well as buttons to move between disclosures.
 */
public final class DeviceStorageDisclosureFragment extends BaseBottomSheetFragment {

    /**
     * Static entry point; callers open the dialog through companion.show.
     */
    public static final Companion companion = new Companion(null);
    /**
     * Non-null only between onCreateView and onDestroyView; onViewCreated skips view setup when it
     * is null.
     */
    private DisclosuresBinding binding;
    /**
     * Created in the constructor, so it exists before onResume and onPause use it.
     */
    private final ConsentHelper disclosureTracker;
    /**
     * Public so the component's inject can assign it; read only through the throwing getters
     * below.
     */
    public DeviceStorageViewModel model;
    public ThemeProvider themeProvider;
    public UiProvider uiProvider;

    public static final class Companion {
        private Companion() {
        }

        /**
         * Adds a new instance under a fixed tag and returns commit's result, which is negative
         * here because addToBackStack is not called; commit is asynchronous, so the fragment is
         * not yet attached on return.
         */
        public final int show(FragmentManager fragmentManager) {
            Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
            return fragmentManager.beginTransaction().add(new DeviceStorageDisclosureFragment(), "io.didomi.dialog.DEVICE_STORAGE_DISCLOSURE").commit();
        }

        /**
         * Ignores its marker argument and delegates to the private constructor; the static field
         * passes null.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Shows the selected disclosure, or dismisses the dialog when none is selected.
     *
     * @param fromPrevious Whether the change comes from the previous button; selects the animations.
     */
    private final void navigateToDisclosure(boolean fromPrevious) {
        // The caller has already moved the model, so when it reports no selection the dialog
        // closes instead of loading a new page.
        if (!getModel().hasSelectedDisclosure()) {
            dismiss();
            return;
        }

        FragmentTransaction beginTransaction = getChildFragmentManager().beginTransaction();
        // Custom animations apply only to operations added after them, so they must be set before
        // replace.
        if (fromPrevious) {
            beginTransaction.setCustomAnimations(R.anim.previous_enter, R.anim.previous_exit);
        } else {
            beginTransaction.setCustomAnimations(R.anim.next_enter, R.anim.next_exit);
        }
        // Reuses the tag that onViewCreated checks, so a recreated view finds the current page
        // instead of adding a second one.
        beginTransaction.replace(R.id.disclosure_container, new StorageDetailFragment(), "io.didomi.dialog.DISCLOSURE_CONTENT");
        beginTransaction.commit();
    }

    /**
     * Handles a click on the previous button.
     */
    private static final void onPreviousClick(DeviceStorageDisclosureFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // The model moves first because navigateToDisclosure decides from the model's updated
        // selection.
        fragment.getModel().previousDisclosure();
        fragment.navigateToDisclosure(true);
    }

    /**
     * Handles a click on the next button.
     */
    private static final void onNextClick(DeviceStorageDisclosureFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Same order as the previous button, with the forward animations chosen by passing false.
        fragment.getModel().nextDisclosure();
        fragment.navigateToDisclosure(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view lifecycle owner is still valid during onDestroyView, so observers tied to it
        // can be removed before the binding is dropped.
        LogoProvider logoProvider = getModel().getLogoProvider();
        LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(lifecycleOwner, "viewLifecycleOwner");
        logoProvider.removeObservers(lifecycleOwner);
        binding = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with showDialog in onResume, so the tracker is told the dialog is gone whenever
        // the fragment leaves the foreground.
        disclosureTracker.dismissDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the background registers the dialog with the
        // UiProvider again.
        disclosureTracker.showDialog(this, getUiProvider());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        // With a null binding all view wiring is skipped, but the first disclosure is still added
        // below.
        DisclosuresBinding binding = this.binding;
        if (binding != null) {
            HeaderView headerView = binding.headerDisclosures;
            LogoProvider logoProvider = getModel().getLogoProvider();
            LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
            Intrinsics.checkNotNullExpressionValue(lifecycleOwner, "viewLifecycleOwner");
            headerView.bind(logoProvider, lifecycleOwner, getModel().getStorageHeader());
            AppCompatImageButton appCompatImageButton = binding.buttonDisclosuresClose;
            String closeText = getModel().getCloseText();
            Intrinsics.checkNotNullExpressionValue(appCompatImageButton, "onViewCreated$lambda$7$lambda$2");
            AccessibilityUtils.applyAccessibilityDescription(appCompatImageButton, closeText, closeText, null, false, 16, null);
            ImageViewUtilsKt.applyTint(appCompatImageButton, getStyleConfig().getTextColor());
            // Close dismisses directly without touching the model's selection.
            appCompatImageButton.setOnClickListener(view1 -> onBackClick(DeviceStorageDisclosureFragment.this, view1));
            View view2 = binding.viewDisclosuresBottomDivider;
            Intrinsics.checkNotNullExpressionValue(view2, "binding.viewDisclosuresBottomDivider");
            ViewExtensionsKt.applyBackground(view2, getStyleConfig());

            // Buttons
            Button appCompatButton = binding.buttonDisclosuresPrevious;
            Intrinsics.checkNotNullExpressionValue(appCompatButton, "onViewCreated$lambda$7$lambda$4");
            // Previous and next both use the secondary button style.
            ButtonThemeKt.applyButtonTheme(appCompatButton, getStyleConfig(), AppConfiguration.Theme.Buttons.ButtonStyle.SECONDARY);
            appCompatButton.setOnClickListener(view1 -> onPreviousClick(DeviceStorageDisclosureFragment.this, view1));
            appCompatButton.setText(getModel().getPreviousText());

            Button appCompatButton2 = binding.buttonDisclosuresNext;
            Intrinsics.checkNotNullExpressionValue(appCompatButton2, "onViewCreated$lambda$7$lambda$6");
            ButtonThemeKt.applyButtonTheme(appCompatButton2, getStyleConfig(), AppConfiguration.Theme.Buttons.ButtonStyle.SECONDARY);
            appCompatButton2.setOnClickListener(view1 -> onNextClick(DeviceStorageDisclosureFragment.this, view1));
            appCompatButton2.setText(getModel().getNextText());
        }

        // Display the first disclosure
        if (getChildFragmentManager().findFragmentByTag("io.didomi.dialog.DISCLOSURE_CONTENT") == null) {
            getChildFragmentManager().beginTransaction().add(R.id.disclosure_container, new StorageDetailFragment(), "io.didomi.dialog.DISCLOSURE_CONTENT").commit();
        }
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // This runs before super.onAttach. If requireComponent returns null, the public fields
        // stay unassigned and the getters below reach Intrinsics.throwUninitializedPropertyAccessException.
        ConsentComponent requireComponent = FragmentDidomiKt.requireComponent(this);
        if (requireComponent != null) {
            requireComponent.inject(this);
        }
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated with attach set to false because the fragment framework adds the returned view
        // to container itself.
        DisclosuresBinding inflate = DisclosuresBinding.inflate(inflater, container, false);
        // Stored before returning so onViewCreated can read it.
        binding = inflate;
        ConstraintLayout root = inflate.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "inflate(inflater, contai\u2026g = it\n            }.root");
        return root;
    }

    /**
     * Handles a click on the close button.
     */
    private static final void onBackClick(DeviceStorageDisclosureFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.dismiss();
    }

    /**
     * This class never assigns its public fields itself. Each getter returns its field when set,
     * and otherwise calls Intrinsics.throwUninitializedPropertyAccessException and returns null.
     */
    @Override
    public ThemeProvider getStyleConfig() {
        ThemeProvider themeProvider = this.themeProvider;
        if (themeProvider != null) {
            return themeProvider;
        }
        Intrinsics.throwUninitializedPropertyAccessException("themeProvider");
        return null;
    }

    /**
     * Every model access in this class goes through this getter, so any use before injection
     * throws.
     */
    public final DeviceStorageViewModel getModel() {
        DeviceStorageViewModel deviceStorageViewModel = this.model;
        if (deviceStorageViewModel != null) {
            return deviceStorageViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("model");
        return null;
    }

    public final UiProvider getUiProvider() {
        UiProvider provider = this.uiProvider;
        if (provider != null) {
            return provider;
        }
        Intrinsics.throwUninitializedPropertyAccessException("uiProvider");
        return null;
    }

    public DeviceStorageDisclosureFragment() {
        // Each fragment instance gets its own tracker.
        this.disclosureTracker = new ConsentHelper();
    }
}
