/*
 * Home screen that routes the user to the app's sections and acts on deep-link extras. onCreate
 * applies stored settings and wires buttons that all funnel into onMenuItem by index. It may show
 * a promotion and schedules notifications, then passes the launching intent through
 * showInterstitialThen, so a ready interstitial is shown before handleDeepLink runs; onNewIntent
 * repeats that path for later intents. onResume and the permission launcher refresh the pro button
 * and the notification banner. handleDeepLink reads the "host", "test" and "num_questions" extras
 * that SplashActivity.openMain puts on its intent.
 */
package com.bridemex.drivingtest;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import com.bridemex.cdlusafreemium.R;
import com.bridemex.drivingtest.firebase.FirebaseHelper;
import com.bridemex.drivingtest.notifications.Notifications;

import adlisteners.AdListener;
import ads.AdManager;

import app.main.AppSettings;
import app.main.Defaults;
import app.main.SoundPlayer;

import app.database.QuestionRepository;

import promo.PromoHelper;

public class MainActivity  extends BaseActivity {

    // Activity Life cycle

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);

        // Runs before getSelectPermission on the next line, so that read happens only after
        // ensureDefaults has run.
        AppSettings.getInstance(this).ensureDefaults();
        AppHelper.setPermission(AppSettings.getInstance(this).getSelectPermission());
        setupButtons();

        // isFreshStart comes from BaseActivity; the promotion is shown only when it returns true.
        if (isFreshStart())
            PromoHelper.show(this);
        Notifications.scheduleAll(this);

        // Check if started by a deep-link
        if (savedInstanceState == null) {
            // Acting on the intent only when savedInstanceState is null keeps a recreated
            // activity, such as one rebuilt after rotation, from handling the same deep link a
            // second time.
            Log.d("deeplink", "checkDeepLink oncreate()");
            showInterstitialThen(getIntent());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent is passed on directly; setIntent is not called, so getIntent() would
        // still return the intent that first created the activity.
        showInterstitialThen(intent);
        Log.d("deeplink", "showInterstitial onNewIntent()");
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A pro state of 1 hides the full-version button and any other value shows it; this is
        // checked on every resume, so a purchase made on another screen shows up on return.
        int proState = AppHelper.getProState();

        if (proState == 1)
        {
            findViewById(R.id.Bt_Fullversion).setVisibility(View.GONE);
        }
        else
            findViewById(R.id.Bt_Fullversion).setVisibility(View.VISIBLE);

        // Refreshed on resume because openNotificationSettings sends the user to system settings,
        // where the permission can change while this screen is in the background.
        updateNotificationBanner();

        ((Button)findViewById(R.id.Bt_SelectPermission)).setText(R.string.more_apps);

        if (AppHelper.getProState() != 1)
            onResumeExtra();
    }

    /**
     * Registered in a field initializer so registration happens before the activity starts, as
     * registerForActivityResult requires; the result callback only re-reads the permission to
     * refresh the banner.
     */
    private final ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(), this::onPermissionResult);

    /**
     * Returns at once below API 33, where notifications need no runtime permission, or when the
     * permission is already granted. If the system asks for a rationale, a dialog explains it and
     * its accept button launches the request through onRationaleAccepted; otherwise the app's
     * notification settings page is opened instead.
     */
    private void requestNotificationPermission() {
        if (Build.VERSION.SDK_INT < 33 || ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED)
            return;

        if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
            // Show rationale then ask permission
            AppHelper.showMessageWithListener(
                    this,
                    getString(R.string.alert_notifications_permission_title),
                    getString(R.string.alert_notifications_permission_message),
                    getString(R.string.alert_notifications_permission_accept),
                    (dialog, which) -> onRationaleAccepted(dialog, which)
            );
        } else {
            // Otherwise open the app's notification settings
            openNotificationSettings();
        }
    }

    @Override
    void updateBanner(boolean proUpgrade) {
        // After the base handling, a pro upgrade also hides the full-version button, as onResume
        // does for pro state 1.
        super.updateBanner(proUpgrade);
        if (proUpgrade)
            ((Button)findViewById(R.id.Bt_Fullversion)).setVisibility(View.GONE);
    }

    private void onResumeExtra() {
    }

    private void onCountSelected(int[] counts, DialogInterface dialog, int which) {
        // which is the tapped row of the dialog built from counts, so the second row gives
        // counts[1] = 20; that value goes into the global Defaults.maxQuestions before launchTest
        // starts the test.
        Defaults.maxQuestions = counts[which];
        launchTest();
    }

    /**
     * Tapping the banner goes through the permission check and possible rationale, while the
     * activate button (onActivateClick) opens system settings directly.
     */
    private void onNotificationsClick(View v) {
        requestNotificationPermission();
    }

    private void onActivateClick(View v) {
        openNotificationSettings();
    }

    private void onPermissionResult(Boolean isGranted) {
        // isGranted is ignored because updateNotificationBanner checks the permission itself.
        updateNotificationBanner();
    }

    private void onRationaleAccepted(DialogInterface di, int whichButton) {
        permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
    }

    private void showInterstitialThen(Intent intent) {
        // With an interstitial already loaded, the deep link is handled only after the ad closes,
        // whatever success reports; otherwise it is handled at once. The listener captures the
        // intent passed in, so that intent is the one handled after the ad.
        if (AdManager.isInterstitialReady()) {
            AdManager.showInterstitial(this, getString(R.string.admob_splash_interstitial_id), "", new AdListener() {
                @Override
                public void onAdClosed(boolean success) {
                    super.onAdClosed(success);
                    handleDeepLink(intent);
                }
            });
        } else {
            handleDeepLink(intent);
        }
    }

    private void handleDeepLink(Intent intent) {
        // SplashActivity.openMain always puts its three keys, even as null values, so an ordinary
        // start with no deep link has extras but a null host and stops at the next check.
        if (intent == null || intent.getExtras() == null) return;
        String host = intent.getStringExtra("host");
        if (host == null) return;

        if (host.equals("gopro")) {
            // "gopro" starts the purchase flow unless the user is already pro, using the same
            // "main" source as the menu button.
            if (AppHelper.getProState() != 1) {
                AppHelper.purchaseProUpgrade(this, "main");
            }
        } else if (host.equals("make_test")) {
            String test = intent.getStringExtra("test");
            if (test == null) return;
            // "mock" opens the question-count dialog and "categories" opens practice only when
            // AppHelper.categories has entries; any other test value does nothing.
            switch (test) {
                case "mock":
                    onMenuItem(0);
                    break;
                case "categories":
                    if (!AppHelper.categories.isEmpty())
                        onMenuItem(1);
                    break;
                case "most_failed":
                    // If "num_questions" is missing or was stored as null, Defaults.maxQuestions
                    // is used as the count.
                    int numQuestions = intent.getIntExtra("num_questions", Defaults.maxQuestions);
                    // The most-failed questions are loaded into the repository before TestActivity
                    // starts in Mode 1 at question 0, and the zero transition skips the opening
                    // animation.
                    QuestionRepository.loadMostFailed(numQuestions);
                    Intent i = new Intent(this, TestActivity.class);
                    i.putExtra("Mode", 1);
                    i.putExtra("Question", 0);
                    startActivity(i);
                    overridePendingTransition(0, 0);
                    break;
            }
        }
    }

    private void updateNotificationBanner() {
        // Same test as the early return in requestNotificationPermission, so the banner is visible
        // exactly when tapping it would do something.
        if (Build.VERSION.SDK_INT < 33 ||
            ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED)
            findViewById(R.id.ctLyNotifications).setVisibility(View.GONE);
        else
            findViewById(R.id.ctLyNotifications).setVisibility(View.VISIBLE);
    }

    private void openNotificationSettings() {
        // ACTION_APP_NOTIFICATION_SETTINGS and EXTRA_APP_PACKAGE need API 26, so older devices get
        // no action; the package extra opens this app's own settings page.
        if (Build.VERSION.SDK_INT < 26)
            return;

        Intent intent = new Intent(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
        startActivity(intent);
    }

    void setupButtons()
    {
        // Each button passes a fixed index from 0 to 7 to onMenuItem, so this mapping must match
        // the cases of the switch there.
        findViewById(R.id.Bt_Mock).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) { onMenuItem(0); } });

        findViewById(R.id.Bt_Practice).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) { onMenuItem(1); } });

        findViewById(R.id.Bt_Search).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) { onMenuItem(2); } });

        findViewById(R.id.Bt_Stats).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) { onMenuItem(3); } });

        findViewById(R.id.Bt_Book).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) { onMenuItem(4); } });

        findViewById(R.id.Bt_Settings).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) { onMenuItem(5); } });

        findViewById(R.id.Bt_Fullversion).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) { onMenuItem(6); } });

        ((Button)findViewById(R.id.Bt_SelectPermission)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) { onMenuItem(7); } });

        findViewById(R.id.ctLyNotifications).setOnClickListener(this::onNotificationsClick);
        findViewById(R.id.btnActivate).setOnClickListener(this::onActivateClick);
    }

    /* Menu Items */

    public void onMenuItem(int index) {

        // The click sound plays for every index, including values outside 0–7, which match no case
        // and do nothing else.
        SoundPlayer.play(R.raw.click, this);

        Intent i;

        switch(index)
        {
            case 0:     // Mock Test
            {
                AppHelper.getProState();

                // Row n of the dialog shows getString(q_N, qCounts[n]), and the same array goes to
                // onCountSelected so the tapped row maps back to its count.
                final int[] qCounts = {10, 20, 25, 30};
                String[] items = new String[qCounts.length];
                for (int n = 0; n < qCounts.length; n++)
                    items[n] = getString(R.string.q_N, qCounts[n]);
                new AlertDialog.Builder(this)
                        .setTitle(getString(R.string.select_number_questions))
                        .setItems(items, (dialog, which) -> onCountSelected(qCounts, dialog, which))
                        .show();
            }
            break;
            case 1:		    // Practice
            {
                i = new Intent(this, CategoriesActivity.class);
                // Request codes 1 to 5 below equal the menu index of the screen being opened.
                startActivityForResult(i, 1);
            }
            break;
            case 2:         // Search
            {
                i = new Intent(this, SearchActivity.class);
                startActivityForResult(i, 2);
            }
            break;
            case 3:         // Stats
            {
                i = new Intent(this, StatsActivity.class);
                startActivityForResult(i, 3);
            }
            break;
            case 4:         // Book
            {
                i = new Intent(this, IndexBookActivity.class);
                startActivityForResult(i, 4);
            }
            break;
            case 5:         // Settings
            {
                i = new Intent(this, SettingsActivity.class);
                startActivityForResult(i, 5);
            }
            break;
            case 6:   // Buy Pro Upgrade
            {
                // The analytics event is logged before the purchase flow starts, so it counts taps
                // on the button rather than completed purchases.
                FirebaseHelper.logSimpleEvent("click_remove_ads");

                AppHelper.purchaseProUpgrade(this, "main");
            }
            break;
            case 7:       // More Apps
            {
                startActivity(new Intent(this, MoreAppsActivity.class));
            }
            break;
        }
    }

    private void launchTest()
    {
        AppHelper.startTestActivity(this, false);
    }

    /**
     * Called when a test's result is shown: sets whether home shows the promotion on its next
     * fresh start (PromoHelper).
     */
    public static void handleActivityShown(Activity activity, boolean showPromotion) {
        // The Activity is used only as the Context for the preference write.
        setShowPromotion(activity, showPromotion);
    }

    public static void setShowPromotion(Context ctx, boolean show) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        // Stored in the default SharedPreferences under "SHOW_PROMOTION_KEY"; apply() returns
        // before the write reaches disk, but later reads in this process already see the new
        // value.
        prefs.edit().putBoolean("SHOW_PROMOTION_KEY", show).apply();
    }

}
