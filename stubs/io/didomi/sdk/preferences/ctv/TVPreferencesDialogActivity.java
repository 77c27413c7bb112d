// Stand-in for the consent SDK's public API (io.didomi.sdk, not served by any registry), written from the tree's callers.
package io.didomi.sdk.preferences.ctv;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.consent.ConsentListFragment;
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
 * tree's PurposeListDialogFragment, or with "OPEN_VENDORS" the TV vendor list (ConsentListFragment);
 * the detail pages they open go into R.id.container and R.id.fragment_container. While a page is
 * open, the windows of the list and the vendor menu are hidden, so the page shows and takes the
 * keys; when it closes, they show again and refocus their row. D-pad left at a list's edge hands
 * the screen to the activity: those windows step aside the same way, the backdrop fades in and the
 * save button takes the keys; right or back on it brings the list back with its row focused. When
 * the list closes, the activity ends. Its save button saves the choices made on these pages as the
 * purposes' model saves the preferences, and closes.
 */
public class TVPreferencesDialogActivity extends FadingActivity implements ViewLifecycleListener {
    static final String PURPOSES_TAG = "io.didomi.dialog.PURPOSES";
    static final String VENDORS_TAG = "io.didomi.dialog.VENDORS";

    public PurposesViewModel viewModel;
    public VendorListModel state;
    public UiProvider listener;

    /** Whether the list has handed the screen to the activity (D-pad left at its edge). */
    private boolean listAside;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Didomi.Companion.getInstance().getComponent$android_release().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tv_preferences_activity);
        setBackground(findViewById(R.id.tv_background));
        FragmentManager fm = getSupportFragmentManager();
        boolean openVendors = getIntent().getBooleanExtra("OPEN_VENDORS", false);
        fm.addOnBackStackChangedListener(() -> {
            showWindows();
            Fragment list = fm.findFragmentByTag(openVendors ? VENDORS_TAG : PURPOSES_TAG);
            if (fm.getBackStackEntryCount() == 0 && list instanceof DialogRefresher) {
                ((DialogRefresher) list).refreshList();
            }
            // A vendor menu page closed: the vendor menu refocuses its row.
            Fragment menu = fm.findFragmentByTag("io.didomi.dialog.VENDOR_DETAIL");
            if (fm.getBackStackEntryCount() == 1 && menu instanceof DialogRefresher) {
                ((DialogRefresher) menu).refreshList();
            }
        });
        Button save = findViewById(R.id.tv_save);
        save.setText(viewModel.getSaveButtonText());
        save.setOnClickListener(view -> {
            viewModel.savePreferencesAndClose();
            finish();
        });
        // Right or back gives the screen back to the list; on key up, so the list gets no stray up.
        save.setOnKeyListener((view, keyCode, event) -> {
            if (!listAside || (keyCode != KeyEvent.KEYCODE_DPAD_RIGHT && keyCode != KeyEvent.KEYCODE_BACK)) return false;
            if (event.getAction() == KeyEvent.ACTION_UP) {
                listAside = false;
                fadeOut();
                showWindows();
            }
            return true;
        });
        if (savedInstanceState == null) {
            // As on a phone, the preferences start from the stored choices, not from unsaved ones.
            viewModel.saveSelections();
            if (openVendors) {
                new ConsentListFragment().show(fm, VENDORS_TAG);
            } else {
                new PurposeListDialogFragment().show(fm, PURPOSES_TAG);
            }
        }
    }

    /** DialogFragment shows its dialog again on start: one under an open page stays hidden. */
    @Override
    protected void onStart() {
        super.onStart();
        showWindows();
    }

    /**
     * While a page is open, the windows of the list and the vendor menu are hidden and the page (the
     * last one added) has the focus; while the list is aside, they are hidden and Save has the
     * focus; otherwise those windows show.
     */
    private void showWindows() {
        Fragment page = null;
        for (Fragment fragment : getSupportFragmentManager().getFragments())
            if (fragment.getId() == R.id.container || fragment.getId() == R.id.fragment_container) page = fragment;
        for (Fragment fragment : getSupportFragmentManager().getFragments())
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null)
                // Invisible, not gone, so that the window keeps its focused row for its return.
                ((DialogFragment) fragment).getDialog().getWindow().getDecorView().setVisibility(page != null || listAside ? View.INVISIBLE : View.VISIBLE);
        if (page != null && page.getView() != null && !page.getView().hasFocus()) page.getView().requestFocus();
        else if (listAside) findViewById(R.id.tv_save).requestFocus();
    }

    /**
     * D-pad left at the list's edge (once for its key down and again for its up): the activity comes
     * to the front, its backdrop fading in, and Save takes the keys.
     */
    @Override
    public void onShow() {
        if (listAside) return;
        listAside = true;
        fadeIn();
        showWindows();
    }

    /** The list was dismissed (preferences hidden or saved): the preferences end. */
    @Override
    public void onHide() {
        finish();
    }
}
