/*
 * Stores a four-character US privacy string in SharedPreferences under "IABUSPrivacy_String" and
 * reads it back. saveConsent builds the string from the version digit, then two Y/N flags from the
 * consent token, then a Y/N flag from the app's US privacy configuration. clear and setOptedIn
 * defer to the ConsentStorage default implementations.
 */
package app.consent;

import android.content.SharedPreferences;

import io.didomi.sdk.ConsentToken;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class UsPrivacyIabStorage implements ConsentStorage {
    /**
     * The version is fixed at 1, so the first character of the stored string is always "1".
     */
    private final int version = 1;

    @Override // consent.ConsentStorage
    public int getVersion() {
        return this.version;
    }

    @Override // consent.ConsentStorage
    public void clear(SharedPreferences sharedPreferences) {
        ConsentStorage.DefaultImpls.clear(this, sharedPreferences);
    }

    @Override // consent.ConsentStorage
    public void saveConsent(SharedPreferences sharedPreferences, int i, int j, ConsentToken consentToken, AppConfiguration appConfiguration, TcfVendorData tcfVendorData, List<PublisherRestriction> publisherRestrictions, String languageCode) {
        Intrinsics.checkNotNullParameter(sharedPreferences, "sharedPreferences");
        Intrinsics.checkNotNullParameter(consentToken, "consentToken");
        Intrinsics.checkNotNullParameter(appConfiguration, "appConfiguration");
        Intrinsics.checkNotNullParameter(tcfVendorData, "vendorList");
        Intrinsics.checkNotNullParameter(publisherRestrictions, "publisherRestrictions");
        Intrinsics.checkNotNullParameter(languageCode, "languageCode");
        // For example, a token with choices and none disabled, under an enabled US privacy config,
        // gives "1" + "Y" + "N" + "Y" = "1YNY".
        String anyChoices = ConsentTokenUtilsKt.hasAnyChoices(consentToken) ? "Y" : "N";
        String disabledChoices = ConsentTokenUtilsKt.hasDisabledChoices(consentToken) ? "Y" : "N";
        AppConfiguration.UsPrivacy.UsPrivacyConfiguration usPrivacy = appConfiguration.getUsPrivacy().getUsPrivacy();
        // A missing US privacy configuration counts the same as a disabled one and gives "N".
        String enabledFlag = (usPrivacy == null || !usPrivacy.isEnabled()) ? "N" : "Y";
        String usPrivacyString = getVersion() + anyChoices + disabledChoices + enabledFlag;
        // apply writes to disk in the background. An immediate readConsentString still sees the
        // new value, because the in-memory preferences update at once.
        sharedPreferences.edit().putString("IABUSPrivacy_String", usPrivacyString).apply();
    }

    @Override // consent.ConsentStorage
    public void setOptedIn(SharedPreferences sharedPreferences, boolean value) {
        ConsentStorage.DefaultImpls.setOptedIn(this, sharedPreferences, value);
    }

    @Override // consent.ConsentStorage
    public String readConsentString(SharedPreferences sharedPreferences) {
        Intrinsics.checkNotNullParameter(sharedPreferences, "sharedPreferences");
        // Returns null when saveConsent has never stored a value.
        return sharedPreferences.getString("IABUSPrivacy_String", null);
    }
}
