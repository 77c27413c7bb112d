/*
 * UiProvider for TV screens: showNotice and showPreferences start dedicated dialog activities and
 * then pass the call to UiProvider.UiProviderHelper. The two MutableStateFlow fields hold notice
 * and preferences visibility, start as false and are exposed through noticeVisibilityState and
 * preferencesVisibilityState. The visibility queries and hide calls are forwarded to the same
 * helper together with this instance.
 */
package app.consent;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import io.didomi.sdk.notice.ctv.TVNoticeDialogActivity;
import io.didomi.sdk.preferences.ctv.TVPreferencesDialogActivity;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class TvDialogLauncher implements UiProvider {

    public static final Companion COMPANION = new Companion(null);

    private final MutableStateFlow<Boolean> preferencesFlow = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(false);
    private final MutableStateFlow<Boolean> noticeFlow = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(false);

    @Override
    public void showPreferences(FragmentActivity activity, boolean openToVendorsList) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "activity");
        Context applicationContext = activity.getApplicationContext();
        Class clz = TVPreferencesDialogActivity.class;
        // The intent is built from the application context and carries openToVendorsList as the
        // boolean extra "OPEN_VENDORS"; addFlags(0) adds no flags.
        Intent intent = (new Intent(applicationContext, clz)).addFlags(0).putExtra("OPEN_VENDORS", openToVendorsList);
        activity.startActivity(intent);
        // The helper runs only after startActivity has been called.
        UiProvider.UiProviderHelper.showPreferences(this, activity, openToVendorsList);
    }

    @Override
    public void showNotice(FragmentActivity activity) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "activity");
        // Unlike showPreferences, this intent carries no extra.
        Intent intent = (new Intent(activity.getApplicationContext(), TVNoticeDialogActivity.class)).addFlags(0);
        activity.startActivity(intent);
        UiProvider.UiProviderHelper.showNotice(this, activity);
    }

    @Override
    public boolean isNoticeVisible() {
        return UiProvider.UiProviderHelper.isNoticeVisible(this);
    }

    @Override
    public void hideNotice() {
        UiProvider.UiProviderHelper.hideNotice(this);
    }

    @Override
    public kotlinx.coroutines.flow.StateFlow<Boolean> noticeVisibilityFlow() {
        return UiProvider.UiProviderHelper.noticeVisibilityFlow(this);
    }

    @Override
    public MutableStateFlow<Boolean> noticeVisibilityState() {
        return this.noticeFlow;
    }

    @Override
    public kotlinx.coroutines.flow.StateFlow<Boolean> preferencesVisibilityFlow() {
        return UiProvider.UiProviderHelper.preferencesVisibilityFlow(this);
    }

    @Override
    public void hidePreferences() {
        UiProvider.UiProviderHelper.hidePreferences(this);
    }

    @Override
    public boolean isPreferencesVisible() {
        return UiProvider.UiProviderHelper.isPreferencesVisible(this);
    }

    @Override
    public MutableStateFlow<Boolean> preferencesVisibilityState() {
        return this.preferencesFlow;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }
}
