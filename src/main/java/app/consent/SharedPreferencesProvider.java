package app.consent;

import android.content.SharedPreferences;

import ec.a_2;

import qa.b_2;

/**
 * Every get call asks the module again and passes the result through qa.b_2.d; nothing is cached
 * here.
 */
public final class SharedPreferencesProvider implements a_2 {
    private final PreferencesModule module;

    public SharedPreferencesProvider(PreferencesModule module) {
        this.module = module;
    }

    public static SharedPreferencesProvider create(PreferencesModule module) {
        return new SharedPreferencesProvider(module);
    }

    public static SharedPreferences provideSharedPreferences(PreferencesModule module) {
        return b_2.d(module.provideSharedPreferences());
    }

    @Override
    public SharedPreferences get() {
        return provideSharedPreferences(module);
    }
}
