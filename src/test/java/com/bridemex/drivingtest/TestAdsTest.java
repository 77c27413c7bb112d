/*
 * Robolectric test that steps through a mock test using Next alone. Whenever a dialog that is not
 * an AlertDialog is showing, it records the index being left, counts the dialog as the
 * interstitial and dismisses it. With an interval of five, the ads must come when leaving indexes
 * 5 and 10. Item 1 of the length dialog picks a mock long enough to reach index 11.
 */
package com.bridemex.drivingtest;

import android.app.AlertDialog;
import android.app.Dialog;

import com.bridemex.cdlusafreemium.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A mock test shows its interstitial every interval_ad_test (5) questions. */
@RunWith(RobolectricTestRunner.class)
public class TestAdsTest {

    @Test
    public void aMockTestShowsItsInterstitialAtTheInterval() throws Exception {
        MainActivity main = Screens.home();
        main.findViewById(R.id.Bt_Mock).performClick();
        shadowOf(Screens.dialog()).clickOnItem(1);
        TestActivity test = (TestActivity) Screens.follow(main);
        Screens.dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.idle(100);

        List<Integer> adsLeaving = new ArrayList<>();
        while (test.questionIndex < 11) {
            int leaving = test.questionIndex;
            test.findViewById(R.id.NextQuestion).performClick();
            Screens.idle(100);
            Dialog latest = ShadowDialog.getLatestDialog();
            // AlertDialogs are excluded, so only another kind of dialog counts as the ad.
            if (latest != null && latest.isShowing() && !(latest instanceof AlertDialog)) {
                adsLeaving.add(leaving);
                latest.dismiss();
                Screens.idle(100);
            }
        }
        assertEquals(List.of(5, 10), adsLeaving);
    }
}
