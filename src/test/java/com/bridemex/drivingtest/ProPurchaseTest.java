/*
 * Walks one home screen through ad display, a full-version tap that the test store leaves unpaid,
 * and a resume in pro state. The pro flag and analytics consent are set directly after setup. The
 * main looper is then idled on virtual time so queued work runs before each check.
 */
package com.bridemex.drivingtest;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.bridemex.cdlusafreemium.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home's banner and full-version button, and a purchase that the store leaves unpaid. */
@RunWith(RobolectricTestRunner.class)
public class ProPurchaseTest {

    /**
     * idleFor advances the looper's virtual clock and runs posts due within that span, without a
     * real wait.
     */
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void anUnpaidPurchaseLeavesTheBannerAndButtonAndLogsTheCancel() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = controller.get();
        AppHelper.setProUpgrade(false); // what the start's check finds: nothing bought
        FirebaseAnalytics.getInstance(home).setAnalyticsCollectionEnabled(true); // the user consented
        idle(1);
        View banner = home.findViewById(R.id.bannerView);
        assertTrue(banner.isShown());
        // The ad container holds exactly one child view.
        assertEquals(1, ((ViewGroup) home.findViewById(R.id.adContainer)).getChildCount());

        home.findViewById(R.id.Bt_Fullversion).performClick();
        idle(2);
        // Pro state 2 is what remains after the unpaid purchase.
        assertEquals(2, AppHelper.getProState());
        assertTrue(banner.isShown());
        assertTrue(home.findViewById(R.id.Bt_Fullversion).isShown());
        boolean logged = false;
        // The FA tag is scanned for a cancel_purchase event; it depends on collection being
        // enabled above.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FA"))
            logged |= item.msg.contains("cancel_purchase");
        assertTrue(logged);

        // Pro (as the start's check finds it after a purchase): no banner.
        AppHelper.setProUpgrade(true);
        // Pausing and resuming makes home apply the changed pro flag, which hides the banner.
        controller.pause().resume();
        assertEquals(View.GONE, banner.getVisibility());
    }
}
