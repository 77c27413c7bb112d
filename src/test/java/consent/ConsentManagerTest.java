/*
 * Runs the start chain and the settings screen against the consent SDK's own screens, and checks
 * what each choice leaves stored and switched on. Each test starts as a new user, with both the
 * settings singleton and the SDK singleton cleared. splash builds the start screen, answers a list
 * dialog when asked to, and waits for the SDK to load. reachesHome lets the rest of the chain run
 * and looks for the home screen among the started activities. A second splash after newProcess
 * stands for a later start with the choice already stored.
 */
package consent;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bridemex.cdlusafreemium.R;
import com.bridemex.drivingtest.MainActivity;
import com.bridemex.drivingtest.SettingsActivity;
import com.bridemex.drivingtest.SplashActivity;
import com.google.firebase.messaging.FirebaseMessaging;
import com.onesignal.OneSignal;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import app.main.AppSettings;
import app.main.SettingsFragment;
import io.didomi.sdk.ConsentToken;
import io.didomi.sdk.Didomi;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The consent step of the start chain and the privacy options, through the SDK's screens. */
@RunWith(RobolectricTestRunner.class)
public class ConsentManagerTest {
    /**
     * The vendor ids whose consent each test checks one by one.
     */
    private static final String[] VENDORS = {"c:appsflyer-YrPdGF63", "c:googlefir-jQtPHL8g", "c:onesignal-w9NWTrcg"};

    @Before
    public void newUser() {
        // Cleared so that the settings singleton is built again for this test and not carried over
        // from the last one.
        ReflectionHelpers.setStaticField(AppSettings.class, "instance", null);
        ConsentTestSupport.newProcess();
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * pickState is the position clicked in the latest AlertDialog's list; null skips the click, as
     * on a later start.
     */
    private static SplashActivity splash(Integer pickState) throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(1);
        if (pickState != null) {
            ListView states = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
            states.performItemClick(null, pickState, pickState);
        }
        ConsentTestSupport.awaitSdk();
        return splash;
    }

    /** Lets the rest of the chain run (notification prompt allowed) and tells whether home opened. */
    private static boolean reachesHome(SplashActivity splash) {
        idle(1);
        ConsentTestSupport.answerPrompt(true);
        // Then 11 s of looper time lets the delayed steps run. After that, the started activities
        // are drained in order, and any that are not home are skipped.
        idle(11);
        for (Intent started; (started = shadowOf(splash).getNextStartedActivity()) != null; )
            if (started.getComponent() != null && MainActivity.class.getName().equals(started.getComponent().getClassName()))
                return true;
        return false;
    }

    @Test
    public void theFirstStartAsksOnceAndAgreeingGivesEachSdkItsConsent() throws Exception {
        SplashActivity splash = splash(0);
        assertNotNull(ConsentTestSupport.notice(splash));
        for (String vendor : VENDORS)
            assertFalse(ConsentManager.hasConsent(vendor));

        ConsentTestSupport.notice(splash).requireView().findViewById(R.id.button_notice_footer_agree).performClick();
        assertTrue(reachesHome(splash));
        for (String vendor : VENDORS)
            assertTrue(vendor, ConsentManager.hasConsent(vendor));
        // Agreeing also switches Firebase messaging auto-init on.
        assertTrue(FirebaseMessaging.getInstance().isAutoInitEnabled());

        ConsentTestSupport.newProcess();
        // null: a later start picks no item, and the stored agreement must keep the notice away.
        SplashActivity again = splash(null);
        assertNull(ConsentTestSupport.notice(again));
        assertTrue(reachesHome(again));
        for (String vendor : VENDORS)
            assertTrue(vendor, ConsentManager.hasConsent(vendor));
    }

    @Test
    public void disagreeingToAllOnTheNoticeStoresTheRefusalOnceAndKeepsEachSdkOff() throws Exception {
        // Firebase auto-init starts on, so the refusal must turn it off.
        FirebaseMessaging.getInstance().setAutoInitEnabled(true);
        OneSignal.provideUserConsent(false);
        SplashActivity splash = splash(0);
        View disagree = ConsentTestSupport.notice(splash).requireView().findViewById(R.id.button_notice_footer_disagree);
        assertTrue(disagree.isShown());
        disagree.performClick();
        assertTrue(reachesHome(splash));
        assertNull(ConsentTestSupport.notice(splash));
        for (String vendor : VENDORS)
            assertFalse(vendor, ConsentManager.hasConsent(vendor));
        ConsentToken token = Didomi.getInstance().consentRepository.getConsentToken();
        assertTrue(token.getEnabledPurposes().keySet().toString(), token.getEnabledPurposes().isEmpty());
        assertFalse(token.getDisabledPurposes().isEmpty());
        // The stored TCF purpose string must be non-empty and all zeros; an empty string fails the
        // match.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(splash).getString("IABTCF_PurposeConsents", "").matches("0+"));
        assertFalse(FirebaseMessaging.getInstance().isAutoInitEnabled());
        assertFalse(OneSignal.userProvidedPrivacyConsent());

        ConsentTestSupport.newProcess();
        // The refusal is stored, so a new start shows no notice.
        assertNull(ConsentTestSupport.notice(splash(null)));
    }

    @Test
    public void theSettingsPrivacyOptionOpensThePreferences() throws Exception {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        SettingsFragment settings = (SettingsFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
        // Simulates a tap on the privacy preference, then waits for the SDK before looking for its
        // purposes screen.
        settings.onPreferenceTreeClick(settings.getPreferenceScreen(), settings.findPreference("pref_key_privacy"));
        ConsentTestSupport.awaitSdk();
        Fragment purposes = activity.getSupportFragmentManager().findFragmentByTag("io.didomi.dialog.PURPOSES");
        assertNotNull(purposes);
        // A non-empty list shows that the purposes were loaded into the screen.
        assertTrue(((RecyclerView) purposes.requireView().findViewById(R.id.purposesList)).getChildCount() > 0);
    }
}
