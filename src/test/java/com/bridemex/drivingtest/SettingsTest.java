/*
 * Robolectric tests that reach the settings screen from home and act on its preferences through
 * the SettingsFragment. Each test checks that a change takes effect at once: AppHelper for the
 * permission and its categories, AppSettings for the state, QuestionRepository for saved scores,
 * and the started intent and dialog for help and about. openSettings runs before each test and
 * clears the AppSettings singleton first, so no test starts from an earlier test's settings
 * object.
 */
package com.bridemex.drivingtest;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.Preference;

import com.bridemex.cdlusafreemium.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import app.database.QuestionRepository;
import app.database.Sample;
import app.main.AppSettings;
import app.main.SettingsFragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Settings, reached from home: each change applies at once. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private SettingsActivity activity;
    private SettingsFragment settings;

    @Before
    public void openSettings() {
        // Clears the cached singleton field by reflection, so this test's settings are read
        // afresh.
        ReflectionHelpers.setStaticField(AppSettings.class, "instance", null);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.Bt_Settings).performClick();
        // Robolectric only records the intent that the home button asks for. The settings activity
        // is then built from that intent here.
        activity = Robolectric.buildActivity(SettingsActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // The fragment sits in the content container. click drives it directly through
        // onPreferenceTreeClick, the call a tap on a preference row leads to.
        settings = (SettingsFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
    }

    private void click(String key) {
        settings.onPreferenceTreeClick(settings.getPreferenceScreen(), settings.findPreference(key));
    }

    @Test
    public void aPermissionPickChangesThePracticeCategories() {
        ListPreference permissions = (ListPreference) settings.findPreference("pref_key_select_permission");
        assertArrayEquals(new CharSequence[] {"CDL", "P"}, permissions.getEntryValues());
        // Setting the value alone is enough: the permission and its category list in AppHelper are
        // expected to follow without reopening anything.
        permissions.setValue("P");
        assertEquals("P", AppHelper.permission);
        assertEquals(2, AppHelper.categories.size());
        assertEquals("Passengers", AppHelper.categories.get(0).name);
    }

    @Test
    public void aStatePickChangesTheState() {
        ListPreference states = (ListPreference) settings.findPreference("pref_key_change_state");
        assertEquals("Arizona", states.getEntries()[0].toString());
        // "3" is the stored entry value. getChangeState reports it back as the int 3.
        states.setValue("3");
        assertEquals(3, AppSettings.getInstance(activity).getChangeState());
    }

    @Test
    public void resetEmptiesTheStatsOnlyWhenConfirmed() {
        // One saved result gives the stats one test taken, so the effect of the reset shows as 1
        // against 0.
        Sample result = new Sample();
        result.index = 40;
        QuestionRepository.saveResult(AppHelper.permission, result);

        // In this dialog the positive button leaves the score in place and only the negative one
        // empties it, so both are clicked, positive first.
        click("pref_key_reset_scores");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs any work the button posted to the main looper before the count is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, QuestionRepository.getTestStats(AppHelper.permission).testsTaken);

        click("pref_key_reset_scores");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, QuestionRepository.getTestStats(AppHelper.permission).testsTaken);
    }

    @Test
    public void instructionsOpenHelpAndAboutShowsTheVersion() {
        click("pref_key_instructions");
        Intent help = shadowOf(activity).getNextStartedActivity();
        assertEquals(VisorActivity.class.getName(), help.getComponent().getClassName());
        // Help opens in VisorActivity, with the bundled help page passed as the url extra.
        assertEquals("file:///android_asset/help.html", help.getStringExtra("url"));

        click("pref_key_about");
        assertEquals("CDL Practice Test 3.3", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle().toString());
    }
}
