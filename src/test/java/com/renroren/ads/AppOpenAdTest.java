package com.renroren.ads;

import android.app.Dialog;
import android.os.Looper;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.android.billingclient.api.BillingClient;
import com.bridemex.cdlusafreemium.R;
import com.bridemex.drivingtest.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs in a sandbox of its own (instrumentedPackages), so the process-wide ad manager starts as it
 * does in a new process.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.renroren.ads")
public class AppOpenAdTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void theAppOpenAdShowsWhenTheAppReturnsToTheForegroundUntilTheUserBuys() {
        // The device starts the manifest's providers (Robolectric does not); DrivingApp has set the
        // manager up; the start chain initializes the ads and preloads one.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        InterstitialAdHelper.initialize(RuntimeEnvironment.getApplication(), "");
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        AppOpenAdsManager.getInstance().fetchAd();
        idle();
        assertNull(ShadowDialog.getLatestDialog());

        screen.pause().stop();
        idle();
        screen.restart().resume();
        idle();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertNotNull(ad);
        assertTrue(ad.isShowing());

        ad.dismiss();
        idle();
        // Once closed, the next one is fetched, and shows on the next return.
        screen.pause().stop();
        idle();
        screen.restart().resume();
        idle();
        assertTrue(ShadowDialog.getLatestDialog() != ad && ShadowDialog.getLatestDialog().isShowing());

        // Once the user buys the full version, a return shows no ad.
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        BillingClient.approveNextPurchaseForTest();
        screen.get().findViewById(R.id.Bt_Fullversion).performClick();
        idle();
        Dialog congratulation = ShadowDialog.getLatestDialog();
        screen.pause().stop();
        idle();
        screen.restart().resume();
        idle();
        assertSame(congratulation, ShadowDialog.getLatestDialog());
    }
}
