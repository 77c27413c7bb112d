/*
 * Declares a versioned consent store over SharedPreferences: implementations save and read the
 * consent string, while clear and setOptedIn default to static bodies in DefaultImpls.
 */
package app.consent;

import android.content.SharedPreferences;

import io.didomi.sdk.ConsentToken;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public interface ConsentStorage {

    int getVersion();

    /**
     * The default removes nothing, so an implementation that keeps its own keys must override
     * this.
     */
    default void clear(SharedPreferences sharedPreferences) {
        DefaultImpls.clear(this, sharedPreferences);
    }

    void saveConsent(SharedPreferences sharedPreferences, int first, int second, ConsentToken consentToken, AppConfiguration configuration, TcfVendorData tcfVendorData, List<PublisherRestriction> restrictions, String value);

    String readConsentString(SharedPreferences sharedPreferences);

    default void setOptedIn(SharedPreferences sharedPreferences, boolean optedIn) {
        DefaultImpls.setOptedIn(this, sharedPreferences, optedIn);
    }

    /**
     * Static bodies of the default methods; each throws on null preferences and changes nothing
     * else.
     */
    final class DefaultImpls {

        public static void clear(ConsentStorage storageHelper, SharedPreferences sharedPreferences) {
            Intrinsics.checkNotNullParameter(sharedPreferences, "sharedPreferences");
        }

        public static void setOptedIn(ConsentStorage storageHelper, SharedPreferences sharedPreferences, boolean optedIn) {
            Intrinsics.checkNotNullParameter(sharedPreferences, "sharedPreferences");
        }
    }
}
