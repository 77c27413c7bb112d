/*
 * Opens the consent notice or preferences screens as fragments and keeps two boolean state flows
 * that both start false. Each show method first returns early when the other screen is reported
 * visible. Otherwise it launches a fragment on the activity's support fragment manager and then
 * calls the matching UiProvider.UiProviderHelper method. Hiding, the visibility checks and the
 * read-only flows all go through UiProvider.UiProviderHelper, with this controller passed in.
 */
package app.consent;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class ConsentDialogController implements UiProvider {
    /**
     * Read only by showNotice, to choose between the notice fragment and the preferences fragment.
     */
    private final ConfigLoader configurationRepository;
    private final MutableStateFlow<Boolean> noticeVisibilityState;
    private final MutableStateFlow<Boolean> preferencesVisibilityState;

    public ConsentDialogController(ConfigLoader configLoader) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(configLoader, "configurationRepository");
        this.configurationRepository = configLoader;
        Boolean boolValueOf = Boolean.FALSE;
        this.noticeVisibilityState = StateFlowKt.MutableStateFlow(boolValueOf);
        this.preferencesVisibilityState = StateFlowKt.MutableStateFlow(boolValueOf);
    }

    @Override
    public void showPreferences(FragmentActivity activity, boolean onboardingMode) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "activity");
        // Returns before any fragment is created, so a rejected call neither opens
        // PurposesFragment nor reaches the helper.
        if (isNoticeVisible()) {
            return;
        }
        PurposesFragment.Companion companion = PurposesFragment.Companion;
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(fragmentManager, "activity.supportFragmentManager");
        // onboardingMode is passed unchanged to both the fragment factory and the helper below.
        companion.newInstance(fragmentManager, onboardingMode);
        UiProvider.UiProviderHelper.showPreferences(this, activity, onboardingMode);
    }

    @Override
    public void showNotice(FragmentActivity activity) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "activity");
        if (isPreferencesVisible()) {
            return;
        }
        // When the configuration puts the banner at the bottom, ConsentNoticeFragment is shown;
        // otherwise PreferencesFragment is shown in its place.
        if (RegulationKt.isBannerAtBottom(this.configurationRepository)) {
            ConsentNoticeFragment.Launcher launcher = ConsentNoticeFragment.Launcher;
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(fragmentManager, "activity.supportFragmentManager");
            launcher.show(fragmentManager);
        } else {
            PreferencesFragment.Launcher launcher2 = PreferencesFragment.Launcher;
            FragmentManager fragmentManager2 = activity.getSupportFragmentManager();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(fragmentManager2, "activity.supportFragmentManager");
            launcher2.show(fragmentManager2);
        }
        // Runs after either launch, so the helper is told about the notice whichever fragment was
        // chosen.
        UiProvider.UiProviderHelper.showNotice(this, activity);
    }

    @Override
    public boolean isNoticeVisible() {
        return UiProvider.UiProviderHelper.isPreferencesVisible(this);
    }

    @Override
    public void hideNotice() {
        UiProvider.UiProviderHelper.hideNotice(this);
    }

    @Override
    public StateFlow<Boolean> noticeVisibilityFlow() {
        return UiProvider.UiProviderHelper.noticeVisibilityFlow(this);
    }

    @Override
    public MutableStateFlow<Boolean> noticeVisibilityState() {
        return this.preferencesVisibilityState;
    }

    @Override
    public StateFlow<Boolean> preferencesVisibilityFlow() {
        return UiProvider.UiProviderHelper.preferencesVisibilityFlow(this);
    }

    @Override
    public void hidePreferences() {
        UiProvider.UiProviderHelper.hidePreferences(this);
    }

    @Override
    public boolean isPreferencesVisible() {
        return UiProvider.UiProviderHelper.isNoticeVisible(this);
    }

    @Override
    public MutableStateFlow<Boolean> preferencesVisibilityState() {
        return this.noticeVisibilityState;
    }
}
