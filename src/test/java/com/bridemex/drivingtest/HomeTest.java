/*
 * Each test builds a fresh home screen after clearing the static settings instance, taps a
 * control, and reads either the intent home recorded as started or the dialog it showed. The
 * mock-test check follows a dialog choice into the static question count and the loaded questions.
 * The promotion check builds two more home screens to see the effect last exactly one start.
 */
package com.bridemex.drivingtest;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.widget.ListView;

import com.bridemex.cdlusafreemium.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import app.main.AppSettings;
import app.main.Defaults;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The home menu: each button reaches its screen, and the mock test asks for its size. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private MainActivity home;

    @Before
    public void openHome() {
        // Without this reset a settings object from an earlier test in the same process would be
        // reused.
        ReflectionHelpers.setStaticField(AppSettings.class, "instance", null);
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private String clickAndFollow(int id) {
        home.findViewById(id).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        // An intent aimed outside the app, such as notification settings, has no component, so its
        // action is returned instead.
        return next.getComponent() != null ? next.getComponent().getClassName() : next.getAction();
    }

    @Test
    public void eachButtonOpensItsScreen() {
        // Each click records one intent and clickAndFollow removes it, so each assertion sees only
        // its own button's result.
        assertEquals(CategoriesActivity.class.getName(), clickAndFollow(R.id.Bt_Practice));
        assertEquals(SearchActivity.class.getName(), clickAndFollow(R.id.Bt_Search));
        assertEquals(StatsActivity.class.getName(), clickAndFollow(R.id.Bt_Stats));
        assertEquals(IndexBookActivity.class.getName(), clickAndFollow(R.id.Bt_Book));
        assertEquals(SettingsActivity.class.getName(), clickAndFollow(R.id.Bt_Settings));
        assertEquals(MoreAppsActivity.class.getName(), clickAndFollow(R.id.Bt_SelectPermission));
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, clickAndFollow(R.id.btnActivate));
    }

    @Test
    public void mockAsksForTheCountAndStartsThatManyQuestions() {
        home.findViewById(R.id.Bt_Mock).performClick();
        // The mock button shows an AlertDialog whose list offers the question counts.
        ListView counts = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(4, counts.getCount());
        // Position 2 is "25 questions", and picking it makes 25 both the stored count and the
        // number of loaded questions.
        assertEquals("25 questions", counts.getItemAtPosition(2));

        counts.performItemClick(null, 2, 2);
        Intent test = shadowOf(home).getNextStartedActivity();
        assertEquals(TestActivity.class.getName(), test.getComponent().getClassName());
        // Mode 1 marks the mock test, against Mode 2 for a category practice.
        assertEquals(1, test.getIntExtra("Mode", -1));
        // The choice is stored in a static field, so it holds for any later code in the same
        // process.
        assertEquals(25, Defaults.maxQuestions);
        assertEquals(25, AppHelper.entries.size());
    }

    @Test
    public void aShownResultPromotesTheMoreAppsOnceOnTheNextStart() {
        // A shown result sets up the promotion. The next start opens MoreApps, and the start after
        // that opens nothing.
        MainActivity.handleActivityShown(home, true);
        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(MoreAppsActivity.class.getName(), shadowOf(next).getNextStartedActivity().getComponent().getClassName());
        MainActivity later = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(shadowOf(later).getNextStartedActivity());
    }

    @Test
    public void moreAppsOpensTheStorePageOfTheTappedApp() {
        home.findViewById(R.id.Bt_SelectPermission).performClick();
        MoreAppsActivity apps = Robolectric.buildActivity(MoreAppsActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ListView list = apps.findViewById(R.id.AppList);
        list.performItemClick(null, 0, 0);
        // Tapping the first app opens a market details URI carrying that app's package.
        assertEquals(Uri.parse("market://details?id=com.bridemex.cdlusafreemium"), shadowOf(apps).getNextStartedActivity().getData());
    }
}
