/*
 * Wraps the app's default SharedPreferences in one object for the whole process, created lazily by
 * getInstance. ensureDefaults writes the default values only when the sound key is absent. The
 * getters read the same keys, each with its own fallback. The change-state index is stored as a
 * string and parsed back to an int.
 */
package app.main;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Variables de settings que se guardan en el almacenador del telefono
 */
public class AppSettings {

    /**
     * The Context passed to the first getInstance call decides which preferences every later
     * caller uses.
     */
    private static AppSettings instance = null;
    private SharedPreferences prefs = null;

    AppSettings(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    };

    public static AppSettings getInstance(Context context) {

        if (instance == null)
            instance = new AppSettings(context);

        return instance;
    }

    public void ensureDefaults() {

        // The sound key is the only marker checked, so if it exists, no other key is rewritten
        // even when that key is missing.
        if (!prefs.contains("pref_key_sound"))
            resetDefaults();
    }

    public void resetDefaults() {

        SharedPreferences.Editor editor = prefs.edit();

        editor.putString("pref_key_select_permission", "CDL");
        editor.putBoolean("pref_key_auto_advance", true);
        editor.putBoolean("pref_key_sound", false);
        editor.putInt("pref_key_order_by", 1);

        editor.putString("pref_key_select_permission", "CDL");

        editor.apply();
    }

    public boolean isAutoAdvance() {
        return prefs.getBoolean("pref_key_auto_advance", true);
    }

    public int getOrderBy() {
        return prefs.getInt("pref_key_order_by", 1);
    }

    public String getSelectPermission() {
        return prefs.getString("pref_key_select_permission", "CDL");
    }

    public int getChangeState() {
        // Returns -1 when nothing is stored. The string comes from the state list in
        // SettingsFragment, whose values are region indexes such as "2". A non-numeric string
        // makes parseInt throw.
        return Integer.parseInt(prefs.getString("pref_key_change_state", "-1"));
    }

    public void setChangeState(int index) {
        prefs.edit().putString("pref_key_change_state", String.valueOf(index)).apply();
    }

    public boolean isSoundEnabled() {
        // Falls back to true when the key is missing, while resetDefaults stores false, so the
        // result depends on whether defaults were written first.
        return prefs.getBoolean("pref_key_sound", true);
    }
}
