package app.consent;

import android.content.SharedPreferences;

import javax.inject.Provider;

import dagger.internal.Preconditions;

/**
 * Every get call asks the module again and passes the result through dagger.internal.Preconditions.checkNotNullFromProvides; nothing is cached
 * here.
 */
public final class SharedPreferencesProvider implements Provider {
    private final ContextModule module;

    public SharedPreferencesProvider(ContextModule module) {
        this.module = module;
    }

    public static SharedPreferencesProvider create(ContextModule module) {
        return new SharedPreferencesProvider(module);
    }

    public static SharedPreferences provideSharedPreferences(ContextModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideSharedPreferences());
    }

    @Override
    public SharedPreferences get() {
        return provideSharedPreferences(module);
    }
}
