/*
 * Loads one interstitial for the unit named splash and shows it through the ad manager, first
 * asking for another unit and then for splash. The events list records the order in which the load
 * callback and the listener are heard from. The ad shows as a dialog, and the test closes it by
 * clicking the first button found in the dialog's view tree.
 */
package com.renroren.ads;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import adlisteners.AdListener;
import adlisteners.InterstitialCallback;
import ads.AdManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InterstitialTest {

    /**
     * Shared by the load callback and the listener, so its order is the order of calls across
     * both.
     */
    private final List<String> events = new ArrayList<>();

    private final AdListener listener = new AdListener() {
        @Override
        public void onAdShown() {
            events.add("shown");
        }

        @Override
        public void onAdClosed(boolean shown) {
            events.add("closed " + shown);
        }
    };

    /**
     * Depth-first search that returns the first Button in the tree, or null if there is none.
     */
    private static Button button(View view) {
        if (view instanceof Button) return (Button) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = button(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void anInterstitialLoadsShowsOnceAndReportsItsClosing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdManager.loadInterstitial(activity, "splash", "", "", new InterstitialCallback() {
            @Override
            public void onAdLoaded(Object interstitial) {
                events.add("loaded");
            }

            @Override
            public void onAdFailed() {
                events.add("failed");
            }
        }, false);
        // Runs the main looper so the load completes and the callback fires before readiness is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AdManager.isInterstitialReady());

        // An ad of another unit is not shown, and the caller hears so at once.
        AdManager.showInterstitial(activity, "other", "", listener);
        // Still ready: the splash ad was not used for the other unit.
        assertTrue(AdManager.isInterstitialReady());

        AdManager.showInterstitial(activity, "splash", "", listener);
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        assertTrue(InterstitialAdHelper.isShowing());
        // Showing the ad consumes it.
        assertFalse(AdManager.isInterstitialReady());

        button(ad.getWindow().getDecorView()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ad.isShowing());
        assertFalse(InterstitialAdHelper.isShowing());
        // The other unit's request is closed at once without showing (closed false), before the
        // splash ad shows and is then closed by the click (closed true).
        assertEquals(List.of("loaded", "closed false", "shown", "closed true"), events);
        // The unit that had none to show has loaded one for its next turn.
        assertEquals("other", InterstitialAdHelper.cachedAd.getAdUnitId());
    }
}
