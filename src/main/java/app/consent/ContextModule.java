package app.consent;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

/**
 * Hands the application context, and what is built from it alone, to the consent graph.
 */
public class ContextModule {
    private final Context context;

    public ContextModule(Context context) {
        this.context = context;
    }

    public Context provideContext() {
        return context;
    }

    public SharedPreferences provideSharedPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public LocaleChangeReceiver provideLocaleChangeReceiver() {
        return new LocaleChangeReceiver(context);
    }
}
