/*
 * Drives the settings screen built from the preferences XML. onCreate inflates it and fills the
 * permission and state lists from QuestionRepository. The permission category is removed when
 * there is one permission or none, and the restore-purchases and social entries are removed in
 * every case. Clicks play a sound and then open help, about, privacy or the reset-scores dialog,
 * chosen by key. Changes to the permission and state values reach AppHelper through a listener
 * registered in onResume and removed in onPause.
 */
package app.main;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.preference.PreferenceGroup;
import android.preference.PreferenceScreen;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.bridemex.cdlusafreemium.R;
import com.bridemex.drivingtest.VisorActivity;
import com.bridemex.drivingtest.AppHelper;

import java.util.ArrayList;

import app.database.Permission;
import app.database.QuestionRepository;
import app.database.RegionInfo;
import consent.ConsentManager;

/**
 * Fragmento que controla la pantalla de settings
 */
public class SettingsFragment extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener
{
    /**
     * Assigned only in onActivityCreated; showAbout and confirmResetScores read it, so they must
     * not run before then.
     */
    Context context;

    void showAbout() {
        AppHelper.showMessage(context, AppHelper.getAboutTitle(), context.getString(R.string.about_text), context.getString(R.string.ok));
    }

    void setupLists() {

        int i;

        PreferenceGroup group = (PreferenceCategory) findPreference("pref_key_tests");
        ArrayList<Permission> permissions = QuestionRepository.getPermissions();
        ListPreference list = (ListPreference) group.findPreference("pref_key_select_permission");

        // With two or more permissions, each entry reads "name (code)" and stores the code.
        // Otherwise the whole tests category is taken off the screen, including its list.
        if (permissions.size() > 1) {

            String names[] = new String[permissions.size()];
            String values[] = new String[permissions.size()];
            Permission p;

            for (i = 0; i < permissions.size(); i++) {
                p = permissions.get(i);
                names[i] = String.format("%s (%s)", p.name, p.code);
                values[i] = p.code;
            }

            list.setEntries(names);
            list.setEntryValues(values);
        } else {
            PreferenceScreen ps = (PreferenceScreen) findPreference("pref_key_screen");

            ps.removePreference(group);
        }

        group = (PreferenceCategory) findPreference("pref_key_settings");

        ArrayList<RegionInfo> regions = QuestionRepository.getRegions();
        list = (ListPreference) group.findPreference("pref_key_change_state");

        // Each region's stored value is its position in the list, e.g. the third region is saved
        // as "2", which AppSettings.getChangeState parses back to an int.
        String names[] = new String[regions.size()];
        String values[] = new String[regions.size()];
        RegionInfo region;

        for (i = 0; i < regions.size(); i++) {
            region = regions.get(i);
            names[i] = region.name;
            values[i] = String.valueOf(i);
        }

        list.setEntries(names);
        list.setEntryValues(values);

        // Both removals run on every setup, whatever the list sizes.
        Preference pref = group.findPreference("pref_key_restore_purchases");
        group.removePreference(pref);

        pref = findPreference("pref_key_social");

        getPreferenceScreen().removePreference(pref);
    }

    void confirmResetScores()
    {
        // The first listener only cancels the dialog; the second calls
        // QuestionRepository.resetScores.
        AppHelper.showDialog(context, getString(R.string.opc_reset_scores), getString(R.string.msg_reset), getString(R.string.no), getString(R.string.yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        }, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                QuestionRepository.resetScores();
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        context = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The preferences must be loaded before setupLists, which finds them by key.
        addPreferencesFromResource(R.xml.preferences);

        setupLists();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Paired with the registration in onResume, so changes are handled only while the screen
        // is in the foreground.
        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, Preference preference) {

        String key = preference.getKey();

        Log.d("PREF", "click: " + key);

        // The click sound plays for every preference before the key is checked, and only if
        // AppSettings has sound enabled.
        SoundPlayer.play(R.raw.click, getActivity());

        if (key.equals("pref_key_reset_scores")) {
            confirmResetScores();
        } else if (key.equals("pref_key_restore_purchases")) {
            // Sin accion
        } else if (key.equals("pref_key_instructions")) {

            Intent intent = new Intent(getActivity(), VisorActivity.class);
            intent.putExtra("title", getActivity().getString(R.string.title_help));
            // The help page comes from the app's assets and is shown in VisorActivity;
            // QuestionRepository resolves its path.
            intent.putExtra("url", "file:///android_asset/" + QuestionRepository.getAssetPath("help.html"));
            startActivity(intent);

        } else if (key.equals("pref_key_about")) {
            showAbout();
        } else if (key.equals("pref_key_follow_us")) {
            // Sin accion
        } else if (key.equals("pref_key_privacy")) {
            // The callback run after the privacy options close does nothing.
            ConsentManager.showPrivacyOptions((FragmentActivity) getActivity(),() -> doNothing());
        }

        // The base implementation is still called for every key, including the ones handled above.
        return super.onPreferenceTreeClick(preferenceScreen, preference);
    }

    private static void doNothing() {

    }

    @Override
    public void onResume() {
        super.onResume();

        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {

        Log.d("PREF", "change: " + key);

        switch (key) {

            case "pref_key_select_permission":
                // Falls back to CDL, the same default AppSettings uses.
                AppHelper.setPermission(prefs.getString(key, "CDL"));
                break;

            case "pref_key_change_state":
                Integer.parseInt(prefs.getString(key, "0"));
                QuestionRepository.getRegions();
                // AppHelper.onStateChanged reacts to the new state; the stored value is a region
                // index string, as set up in setupLists.
                AppHelper.onStateChanged();
                break;

            default:
                break;
        }
    }

}
