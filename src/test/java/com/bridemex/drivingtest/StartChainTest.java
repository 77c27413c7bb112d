/*
 * Robolectric tests of the start chain. The splash screen asks a new user for a state, runs the
 * consent step and the notification prompt through ConsentTestSupport, and then starts home. Deep
 * links given to the splash are carried into home, which acts on them once its ad is closed.
 * splash drives one pass of that chain, link adds home and its ad on top, and started picks up the
 * TV screens launched during consent. newUser clears the AppSettings singleton and calls
 * ConsentTestSupport.newProcess before each test, so each test begins as a fresh user.
 */
package com.bridemex.drivingtest;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;

import com.android.billingclient.api.BillingClient;
import com.bridemex.cdlusafreemium.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.time.Duration;

import app.consent.ConfigServer;
import app.main.AppSettings;
import app.main.Defaults;
import consent.ConsentTestSupport;
import io.didomi.sdk.notice.ctv.TVNoticeDialogActivity;
import io.didomi.sdk.preferences.ctv.TVPreferencesDialogActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start chain from the launcher to home, and the deep links that home runs after its ad. */
@RunWith(RobolectricTestRunner.class)
public class StartChainTest {

    @Before
    public void newUser() {
        ReflectionHelpers.setStaticField(AppSettings.class, "instance", null);
        ConsentTestSupport.newProcess();
    }

    /**
     * Unlike Screens.idle, this advances the main looper clock by whole seconds, so the splash
     * screen's delayed steps get to run.
     */
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Runs the splash screen as a user who answers the notification prompt; returns what it starts. */
    private SplashActivity splash(Intent launch, Integer pickState, boolean allow) {
        // launch is null for a plain start and a VIEW intent carrying the deep link when called
        // from link.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        idle(1);
        // A null pickState means no state dialog is expected, as for a returning user. Otherwise
        // that row of the state list is tapped.
        if (pickState != null) {
            ListView states = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
            states.performItemClick(null, pickState, pickState);
            idle(1);
        }
        ConsentTestSupport.agreeIfAsked(splash);
        ConsentTestSupport.answerPrompt(allow);
        // Eleven seconds of looper time let the splash screen's delayed steps finish before the
        // caller reads what it started.
        idle(11);
        return splash;
    }

    @Test
    public void aNewUserPicksAStateDeniesNotificationsAndReachesHomeOnce() {
        SplashActivity splash = splash(null, 2, false);
        assertEquals(2, AppSettings.getInstance(splash).getChangeState());
        assertEquals(PackageManager.PERMISSION_DENIED, splash.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS));
        // The splash screen may have recorded several started intents. Those without a component
        // are skipped, only MainActivity ones are counted, and exactly one is required.
        int homes = 0;
        for (Intent started; (started = shadowOf(splash).getNextStartedActivity()) != null; )
            if (started.getComponent() != null && started.getComponent().getClassName().equals(MainActivity.class.getName()))
                homes++;
        assertEquals(1, homes);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aReturningUserIsNotAskedForTheStateAgain() {
        // The first run stores state 4. After ShadowDialog.reset, the second run must show no
        // dialog at all and start home directly.
        splash(null, 4, true);
        ShadowDialog.reset();
        SplashActivity again = splash(null, null, true);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    /** Follows a deep link from the splash screen into home and closes home's ad. */
    private MainActivity link(String uri) {
        // A state dialog is expected only while no state is saved (getChangeState of -1), and then
        // its first row is picked. This lets link be called several times in one test.
        Integer state = AppSettings.getInstance(RuntimeEnvironment.getApplication()).getChangeState() == -1 ? 0 : null;
        Intent launch = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        Intent main = shadowOf(splash(launch, state, true)).getNextStartedActivity();
        MainActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // Home may show an ad dialog on start. Dismissing it lets home go on to the deep link,
        // whose result the callers read as home's next started activity.
        Dialog ad = ShadowDialog.getLatestDialog();
        if (ad != null && ad.isShowing()) {
            ad.dismiss();
            idle(1);
        }
        return home;
    }

    /** Waits for the start chain to start an activity of the given class, and starts it. */
    private static <T extends Activity> ActivityController<T> started(Class<T> type) {
        // The TV screens show up among intents started on the application context, so the wait
        // polls the application's shadow. peek leaves the intent in place for the
        // getNextStartedActivity call that follows.
        ConsentTestSupport.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup();
    }

    @Test
    @Config(qualifiers = "television")
    public void onATvThePromptAnsweredAfterThePreferencesClosedStillReachesHome() throws IOException {
        Context app = RuntimeEnvironment.getApplication();
        // Both the television qualifier and the UiModeManager mode are set, so a check through
        // either one sees a TV.
        shadowOf((UiModeManager) app.getSystemService(Context.UI_MODE_SERVICE)).setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION);
        // The server serves the app's assets folder for the length of the test. It is stopped in
        // finally, so a failed assertion does not leave it running.
        ConfigServer server = new ConfigServer(new File("src/main/assets"));
        try {
            Robolectric.buildActivity(SplashActivity.class).setup();
            idle(1);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
            ConsentTestSupport.awaitSdk();
            ActivityController<TVNoticeDialogActivity> notice = started(TVNoticeDialogActivity.class);
            // The notice buttons live in a DialogFragment found by its tag inside the notice
            // activity. Learn more leads on to the preferences activity.
            DialogFragment buttons = (DialogFragment) notice.get().getSupportFragmentManager().findFragmentByTag("io.didomi.dialog.CONSENT_TV_NOTICE");
            buttons.requireView().findViewById(R.id.consent_button_learn_more).performClick();
            ActivityController<TVPreferencesDialogActivity> preferences = started(TVPreferencesDialogActivity.class);
            preferences.get().findViewById(R.id.tv_save).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The TV screens have closed by the time the user answers.
            assertTrue(notice.get().isFinishing() && preferences.get().isFinishing());
            // Both TV activities are taken through destroy before the prompt is answered. The
            // assertions below therefore check that home is still reached with those screens gone.
            preferences.pause().stop().destroy();
            notice.pause().stop().destroy();
            ConsentTestSupport.answerPrompt(true);
            idle(11);
            assertEquals(PackageManager.PERMISSION_GRANTED, app.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS));
            assertEquals(MainActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        } finally {
            server.stop();
        }
    }

    @Test
    public void makeTestLinksOpenTheirTest() {
        // nq sets the question count: 7 gives seven entries, and the test intent carries Mode 1.
        MainActivity home = link("cdlusafreemium://make_test?t=most_failed&nq=7");
        Intent test = shadowOf(home).getNextStartedActivity();
        assertEquals(TestActivity.class.getName(), test.getComponent().getClassName());
        assertEquals(1, test.getIntExtra("Mode", -1));
        assertEquals(7, AppHelper.entries.size());

        // A non-numeric nq falls back to 35 questions, capped at Defaults.maxQuestions.
        home = link("cdlusafreemium://make_test?t=most_failed&nq=seven");
        shadowOf(home).getNextStartedActivity();
        assertEquals(Math.min(Defaults.maxQuestions, 35), AppHelper.entries.size());

        home = link("cdlusafreemium://make_test?t=categories");
        assertEquals(CategoriesActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // The mock link does not start a test. It shows a list dialog with four items.
        link("cdlusafreemium://make_test?t=mock");
        assertEquals(4, ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getCount());
    }

    @Test
    public void goproLinkBuysTheFullVersion() {
        // The billing client is told to approve the next purchase, so the gopro link completes
        // without a user step. The app then reports pro state 1, hides the full-version button and
        // shows the congratulation dialog.
        BillingClient.approveNextPurchaseForTest();
        MainActivity home = link("cdlusafreemium://gopro");
        idle(1);
        assertEquals(1, AppHelper.getProState());
        assertFalse(home.findViewById(R.id.Bt_Fullversion).isShown());
        assertEquals(home.getString(R.string.congratulation), shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle().toString());
    }
}
