/*
 * Keeps the SDK's selected language in step with the device locale. The constructor registers this
 * receiver on the given context for locale-change broadcasts. Each matching broadcast passes the
 * default locale's language code to the SDK instance.
 */
package app.consent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import io.didomi.sdk.Didomi;
import io.didomi.sdk.Log;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class LocaleChangeReceiver extends BroadcastReceiver {
    public LocaleChangeReceiver(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        context.registerReceiver(this, new IntentFilter("android.intent.action.LOCALE_CHANGED"));
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        // Broadcasts with any other action return without changing anything.
        if (!Intrinsics.areEqual(intent.getAction(), "android.intent.action.LOCALE_CHANGED")) {
            return;
        }
        // getLanguage gives the language code only, e.g. fr for a France-French locale.
        String language = Locale.getDefault().getLanguage();
        try {
            // An exception from getting the instance or from updating the language is logged
            // together with the requested code and does not escape onReceive.
            Didomi instance = Didomi.Companion.getInstance();
            Intrinsics.checkNotNullExpressionValue(language, "preferredLanguage");
            instance.updateSelectedLanguage(language);
        } catch (Exception e) {
            Log.e("Unable to change language to " + language, e);
        }
    }
}
