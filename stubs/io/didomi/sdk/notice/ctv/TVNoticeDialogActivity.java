// Stand-in for the consent SDK's public API (io.didomi.sdk, not served by any registry), written from the tree's callers.
package io.didomi.sdk.notice.ctv;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.consent.ConsentDialogFragment;
import app.consent.ConsentInfoFragment;
import app.consent.FadingActivity;
import app.consent.R;

/**
 * The TV notice (started by TvDialogLauncher.showNotice): hosts the tree's ConsentDialogFragment;
 * its privacy button opens ConsentInfoFragment (the privacy policy as a QR code) at the end, and
 * the notice moves to the start, beside it.
 * The activity ends when the notice closes.
 */
public class TVNoticeDialogActivity extends FadingActivity implements ConsentDialogFragment.ConsentDialogListener {
    static final String NOTICE_TAG = "io.didomi.dialog.CONSENT_TV_NOTICE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tv_notice_activity);
        setBackground(findViewById(R.id.tv_background));
        if (savedInstanceState == null) {
            new ConsentDialogFragment().show(getSupportFragmentManager(), NOTICE_TAG);
        }
    }

    @Override
    public void onMoreOptions() {
        Fragment shown = getSupportFragmentManager().findFragmentById(R.id.tv_container);
        if (shown == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.tv_container, new ConsentInfoFragment()).commitAllowingStateLoss();
            Dialog notice = ((DialogFragment) getSupportFragmentManager().findFragmentByTag(NOTICE_TAG)).getDialog();
            if (notice != null) notice.getWindow().setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            fadeIn();
        }
    }

    @Override
    public void onClose() {
        finish();
    }
}
