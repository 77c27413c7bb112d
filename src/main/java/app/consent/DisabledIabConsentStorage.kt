/*
 * ConsentStorage that stores nothing: it reports version 2, reads no consent string and ignores
 * saves. Clearing and opt-in changes still go to the interface's default implementations.
 */
package app.consent

import android.content.SharedPreferences
import io.didomi.sdk.ConsentToken
import io.didomi.sdk.Log

class DisabledIabConsentStorage : ConsentStorage {

    override fun getVersion(): Int = 2

    init {
        Log.d("Not enabling support for IAB consent storage")
    }

    override fun clear(preferences: SharedPreferences) {
        super.clear(preferences)
    }

    /**
     * Always null, so callers see no stored consent string.
     */
    override fun readConsentString(preferences: SharedPreferences): String? {
        return null
    }

    override fun saveConsent(
        sharedPreferences: SharedPreferences,
        cmpId: Int,
        cmpVersion: Int,
        consentToken: ConsentToken,
        appConfiguration: AppConfiguration,
        vendorList: TcfVendorData,
        publisherRestrictions: List<PublisherRestriction>,
        languageCode: String
    ) {
        // Not enabled, so no-op
    }

    override fun setOptedIn(preferences: SharedPreferences, optedIn: Boolean) {
        super.setOptedIn(preferences, optedIn)
    }
}
