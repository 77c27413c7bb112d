package app.consent;

import androidx.fragment.app.e_2;
import androidx.fragment.app.m_2;

import kotlinx.coroutines.flow.b_2;
import kotlinx.coroutines.flow.d_2;
import kotlinx.coroutines.flow.f_2;

/**
 * Opens the notice or preferences screen and keeps a Boolean visibility state for each, both
 * starting false.
 */
public final class ConsentDialogController implements DidomiUiState {
    private final ConfigLoader configurationRepository;
    private final b_2<Boolean> noticeVisibilityState;
    private final b_2<Boolean> preferencesVisibilityState;

    public ConsentDialogController(ConfigLoader configLoader) {
        rc.k_2.f(configLoader, "configurationRepository");
        this.configurationRepository = configLoader;
        Boolean boolValueOf = Boolean.FALSE;
        this.noticeVisibilityState = f_2.a(boolValueOf);
        this.preferencesVisibilityState = f_2.a(boolValueOf);
    }

    @Override
    public void showPreferences(e_2 activity, boolean onboardingMode) {
        rc.k_2.f(activity, "activity");
        if (isNoticeVisible()) {
            return;
        }
        PurposesFragment.Companion companion = PurposesFragment.Companion;
        m_2 fragmentManager = activity.N();
        rc.k_2.e(fragmentManager, "activity.supportFragmentManager");
        companion.newInstance(fragmentManager, onboardingMode);
        DidomiUiState.DidomiUiStateHelper.showPreferences(this, activity, onboardingMode);
    }

    @Override
    public void showNotice(e_2 activity) {
        rc.k_2.f(activity, "activity");
        if (isPreferencesVisible()) {
            return;
        }
        // The configuration decides which fragment shows the notice: ConsentNoticeFragment when
        // the banner is at the bottom, PreferencesFragment otherwise.
        if (RegulationKt.isBannerAtBottom(this.configurationRepository)) {
            ConsentNoticeFragment.Launcher launcher = ConsentNoticeFragment.launcher;
            m_2 fragmentManager = activity.N();
            rc.k_2.e(fragmentManager, "activity.supportFragmentManager");
            launcher.show(fragmentManager);
        } else {
            PreferencesFragment.Launcher launcher2 = PreferencesFragment.launcher;
            m_2 fragmentManager2 = activity.N();
            rc.k_2.e(fragmentManager2, "activity.supportFragmentManager");
            launcher2.show(fragmentManager2);
        }
        // The helper runs only after the fragment has been shown.
        DidomiUiState.DidomiUiStateHelper.showNotice(this, activity);
    }

    @Override
    public boolean isNoticeVisible() {
        return DidomiUiState.DidomiUiStateHelper.isPreferencesVisible(this);
    }

    @Override
    public void hideNotice() {
        DidomiUiState.DidomiUiStateHelper.hideNotice(this);
    }

    @Override
    public d_2<Boolean> noticeVisibilityFlow() {
        return DidomiUiState.DidomiUiStateHelper.noticeVisibilityFlow(this);
    }

    @Override
    public b_2<Boolean> noticeVisibilityState() {
        return this.preferencesVisibilityState;
    }

    @Override
    public d_2<Boolean> preferencesVisibilityFlow() {
        return DidomiUiState.DidomiUiStateHelper.preferencesVisibilityFlow(this);
    }

    @Override
    public void hidePreferences() {
        DidomiUiState.DidomiUiStateHelper.hidePreferences(this);
    }

    @Override
    public boolean isPreferencesVisible() {
        return DidomiUiState.DidomiUiStateHelper.isNoticeVisible(this);
    }

    @Override
    public b_2<Boolean> preferencesVisibilityState() {
        return this.noticeVisibilityState;
    }
}
