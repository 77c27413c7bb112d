/*
 * Reads and writes the additional consent string stored in SharedPreferences under
 * "IABTCF_AddtlConsent". The Google config is taken from the configuration repository once, at
 * construction. saveConsent writes the configured positive or negative string depending on the
 * consent status of the "google" vendor. It writes only when that vendor exists, is an IAB vendor
 * and is among the required vendors.
 */
package app.consent;

import android.content.SharedPreferences;

import io.didomi.sdk.ConsentStatus;
import io.didomi.sdk.Vendor;
import io.didomi.sdk.models.AdditionalConsent;
import io.didomi.sdk.models.GoogleConfig;

public final class GoogleAdditionalConsent {

    public static final Companion COMPANION = new Companion(null);

    private final VendorRepository vendorRepository;

    private final GoogleConfig googleConfig;

    /**
     * The config chain is read only here, so later changes to the app configuration do not reach
     * googleConfig.
     */
    public GoogleAdditionalConsent(ConfigLoader configurationRepository, VendorRepository vendorRepository) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(configurationRepository, "configurationRepository");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(vendorRepository, "vendorRepository");

        this.vendorRepository = vendorRepository;
        GoogleConfiguration googleConfiguration = configurationRepository.getAppConfig().getApp().getGoogleConfiguration();
        googleConfig = googleConfiguration.getConfig();
    }

    private final boolean isGoogleEnabled() {
        Vendor googleVendor = vendorRepository.getVendor("google");
        return googleVendor != null && googleVendor.isIABVendor() && vendorRepository.getRequiredVendors().contains(googleVendor);
    }

    /**
     * Returns null when no value is stored under the key.
     */
    public final String loadConsent(SharedPreferences sharedPreferences) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sharedPreferences, "sharedPreferences");
        return sharedPreferences.getString("IABTCF_AddtlConsent", (String) null);
    }

    public final void saveConsent(SharedPreferences preferences, ConsentTokenManager consentRepository) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(preferences, "preferences");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(consentRepository, "consentRepository");

        if (!isGoogleEnabled()) {
            return;
        }
        if (googleConfig != null) {
            AdditionalConsent additionalConsent = googleConfig.getAdditionalConsent();
            if (additionalConsent != null) {
                String additionalConsentVendorIds = null;
                // Only ConsentStatus.ENABLE picks the positive string; every other status picks
                // the negative one. A null chosen string leaves any stored value untouched rather
                // than removing it.
                if (consentRepository.getVendorConsentStatus("google") == ConsentStatus.ENABLE) {
                    additionalConsentVendorIds = additionalConsent.getPositive();
                } else {
                    additionalConsentVendorIds = additionalConsent.getNegative();
                }
                if (additionalConsentVendorIds != null) {
                    // apply updates the in-memory preferences at once and writes to disk in the
                    // background.
                    preferences.edit().putString("IABTCF_AddtlConsent", additionalConsentVendorIds).apply();
                }
            }
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }
}
