/*
 * Checks that each of the five dependencies is non-null and builds a new ConsentTokenManager from
 * them on every call, passing them in the same order they arrive. The class is not final and holds
 * no state, so a subclass can return a different manager.
 */
package app.consent;

import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

public class ConsentRepositoryFactory {
    public ConsentTokenManager createConsentRepository(SharedPreferences sharedPreferences, VendorRepository vendorRepository, ConfigLoader configLoader, ConsentStorage consentStorage, LanguagesHelper translationManager) {
        // A null argument makes Intrinsics throw a NullPointerException that carries the label
        // string, not the Java parameter name. For example, a null consentStorage is reported as
        // iabStorageRepository.
        Intrinsics.checkNotNullParameter(sharedPreferences, "sharedPreferences");
        Intrinsics.checkNotNullParameter(vendorRepository, "vendorRepository");
        Intrinsics.checkNotNullParameter(configLoader, "configurationRepository");
        Intrinsics.checkNotNullParameter(consentStorage, "iabStorageRepository");
        Intrinsics.checkNotNullParameter(translationManager, "languagesHelper");
        return new ConsentTokenManager(sharedPreferences, vendorRepository, configLoader, consentStorage, translationManager);
    }
}
