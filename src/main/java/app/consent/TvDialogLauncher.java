package app.consent;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import io.didomi.sdk.notice.ctv.TVNoticeDialogActivity;
import io.didomi.sdk.preferences.ctv.TVPreferencesDialogActivity;

import kotlinx.coroutines.flow.b_2;

public final class TvDialogLauncher implements DidomiUiState {

    public static final Companion COMPANION = new Companion(null);

    /**
     * Both flows start at false, and their getters hand out these same instances.
     */
    private final b_2<Boolean> preferencesFlow = kotlinx.coroutines.flow.f_2.a(false);
    private final b_2<Boolean> noticeFlow = kotlinx.coroutines.flow.f_2.a(false);

    @Override
    public void showPreferences(FragmentActivity activity, boolean openToVendorsList) {
        rc.k_2.f(activity, "activity");
        // The application context only names the package for the component. The launch itself goes
        // through activity.startActivity, so no new-task flag is needed.
        Context applicationContext = activity.getApplicationContext();
        Class clz = TVPreferencesDialogActivity.class;
        // addFlags(0) leaves the flags unchanged. The "OPEN_VENDORS" key is a plain string, and
        // the receiving side must use the same name.
        Intent intent = (new Intent(applicationContext, clz)).addFlags(0).putExtra("OPEN_VENDORS", openToVendorsList);
        activity.startActivity(intent);
        // The default interface behaviour runs only after the activity has been started.
        DidomiUiState.DefaultImpls.showPreferences(this, activity, openToVendorsList);
    }

    @Override
    public void showNotice(FragmentActivity activity) {
        rc.k_2.f(activity, "activity");
        Intent intent = (new Intent(activity.getApplicationContext(), TVNoticeDialogActivity.class)).addFlags(0);
        activity.startActivity(intent);
        DidomiUiState.DefaultImpls.showNotice(this, activity);
    }

    @Override
    public boolean isNoticeDisplayed() {
        return DidomiUiState.DefaultImpls.isNoticeDisplayed(this);
    }

    @Override
    public void hideNotice() {
        DidomiUiState.DefaultImpls.hideNotice(this);
    }

    @Override
    public kotlinx.coroutines.flow.d_2<Boolean> getNoticeDisplayedFlow() {
        return DidomiUiState.DefaultImpls.getNoticeDisplayedFlow(this);
    }

    @Override
    public b_2<Boolean> getNoticeFlow() {
        return this.noticeFlow;
    }

    @Override
    public kotlinx.coroutines.flow.d_2<Boolean> getPreferencesDisplayedFlow() {
        return DidomiUiState.DefaultImpls.getPreferencesDisplayedFlow(this);
    }

    @Override
    public void hidePreferences() {
        DidomiUiState.DefaultImpls.hidePreferences(this);
    }

    @Override
    public boolean isPreferencesDisplayed() {
        return DidomiUiState.DefaultImpls.isPreferencesDisplayed(this);
    }

    @Override
    public b_2<Boolean> getPreferencesFlow() {
        return this.preferencesFlow;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(rc.g_2 marker) {
            this();
        }
    }
}
