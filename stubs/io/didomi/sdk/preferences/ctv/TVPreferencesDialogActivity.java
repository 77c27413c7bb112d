// Stand-in for the consent SDK's public API (io.didomi.sdk, not served by any registry), written from the tree's callers.
package io.didomi.sdk.preferences.ctv;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.consent.DialogRefresher;
import app.consent.FadingActivity;
import app.consent.PurposeListDialogFragment;
import app.consent.PurposesViewModel;
import app.consent.R;
import app.consent.UiProvider;
import app.consent.VendorListModel;
import app.consent.ViewLifecycleListener;
import io.didomi.sdk.Didomi;

/**
 * The TV preferences (started by TvDialogLauncher.showPreferences, extra "OPEN_VENDORS"): hosts the
 * tree's PurposeListDialogFragment; the detail pages it opens go into R.id.container. When a page
 * closes, the list refocuses its row; when the list closes, the activity ends.
 */
public class TVPreferencesDialogActivity extends FadingActivity implements ViewLifecycleListener {
    static final String PURPOSES_TAG = "io.didomi.dialog.PURPOSES";

    public PurposesViewModel viewModel;
    public VendorListModel state;
    public UiProvider listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Didomi.Companion.getInstance().getComponent$android_release().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tv_preferences_activity);
        setBackground(findViewById(R.id.tv_background));
        FragmentManager fm = getSupportFragmentManager();
        fm.addOnBackStackChangedListener(() -> {
            Fragment list = fm.findFragmentByTag(PURPOSES_TAG);
            if (fm.getBackStackEntryCount() == 0 && list instanceof DialogRefresher) {
                ((DialogRefresher) list).refreshList();
            }
        });
        if (savedInstanceState == null) {
            new PurposeListDialogFragment().show(fm, PURPOSES_TAG);
        }
    }

    /** The list is back in front (D-pad left from a row): the page background fades in behind it. */
    @Override
    public void onShow() {
        fadeIn();
    }

    /** The list was dismissed (preferences hidden or saved): the preferences end. */
    @Override
    public void onHide() {
        finish();
    }
}
