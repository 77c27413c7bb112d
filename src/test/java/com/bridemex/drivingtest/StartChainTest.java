package com.bridemex.drivingtest;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;

import com.android.billingclient.api.BillingClient;
import com.bridemex.cdlusafreemium.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import app.main.AppSettings;
import app.main.Defaults;
import consent.ConsentTestSupport;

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

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Runs the splash screen as a user who allows notifications; returns what it starts. */
    private SplashActivity splash(Intent launch, Integer pickState) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        idle(1);
        if (pickState != null) {
            ListView states = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
            states.performItemClick(null, pickState, pickState);
            idle(1);
        }
        ConsentTestSupport.agreeIfAsked(splash);
        ShadowActivity.PermissionsRequest prompt = shadowOf(splash).getLastRequestedPermission();
        if (prompt != null)
            splash.onRequestPermissionsResult(prompt.requestCode, prompt.requestedPermissions, new int[prompt.requestedPermissions.length]);
        idle(11);
        return splash;
    }

    @Test
    public void aNewUserPicksAStateAndReachesHomeOnce() {
        SplashActivity splash = splash(null, 2);
        assertEquals(2, AppSettings.getInstance(splash).getChangeState());
        int homes = 0;
        for (Intent started; (started = shadowOf(splash).getNextStartedActivity()) != null; )
            if (started.getComponent() != null && started.getComponent().getClassName().equals(MainActivity.class.getName()))
                homes++;
        assertEquals(1, homes);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aReturningUserIsNotAskedForTheStateAgain() {
        splash(null, 4);
        ShadowDialog.reset();
        SplashActivity again = splash(null, null);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    /** Follows a deep link from the splash screen into home and closes home's ad. */
    private MainActivity link(String uri) {
        Integer state = AppSettings.getInstance(RuntimeEnvironment.getApplication()).getChangeState() == -1 ? 0 : null;
        Intent launch = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        Intent main = shadowOf(splash(launch, state)).getNextStartedActivity();
        MainActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        Dialog ad = ShadowDialog.getLatestDialog();
        if (ad != null && ad.isShowing()) {
            ad.dismiss();
            idle(1);
        }
        return home;
    }

    @Test
    public void makeTestLinksOpenTheirTest() {
        MainActivity home = link("cdlusafreemium://make_test?t=most_failed&nq=7");
        Intent test = shadowOf(home).getNextStartedActivity();
        assertEquals(TestActivity.class.getName(), test.getComponent().getClassName());
        assertEquals(1, test.getIntExtra("Mode", -1));
        assertEquals(7, AppHelper.entries.size());

        home = link("cdlusafreemium://make_test?t=most_failed&nq=seven");
        shadowOf(home).getNextStartedActivity();
        assertEquals(Math.min(Defaults.maxQuestions, 35), AppHelper.entries.size());

        home = link("cdlusafreemium://make_test?t=categories");
        assertEquals(CategoriesActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        link("cdlusafreemium://make_test?t=mock");
        assertEquals(4, ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getCount());
    }

    @Test
    public void goproLinkBuysTheFullVersion() {
        BillingClient.approveNextPurchaseForTest();
        MainActivity home = link("cdlusafreemium://gopro");
        idle(1);
        assertEquals(1, AppHelper.getProState());
        assertFalse(home.findViewById(R.id.Bt_Fullversion).isShown());
        assertEquals(home.getString(R.string.congratulation), shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle().toString());
    }
}
