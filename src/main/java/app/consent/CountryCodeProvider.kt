/*
 * Finds the device's country code once, at construction, by sending a GET request whose JSON reply
 * is handled by responseCallback. The callback stores a code in countryCode only when the value is
 * exactly two characters long; a failed request or an unreadable value clears it. getCountryCode
 * returns the stored value, which stays null when detection is disabled in the app config or no
 * network is available.
 */
package app.consent

import io.didomi.sdk.Log
import org.json.JSONException
import org.json.JSONObject

class CountryCodeProvider(
    private val configurationRepository: ConfigLoader,
    private val connectivityHelper: ConnectivityHelper,
    private val httpRequestHelper: HttpRequestHelper
) {

    private var countryCode: String? = null

    private val responseCallback = object : JsonEventListener {
        override fun onSendFailed(response: JSONObject?) {
            Log.e("Unable to get the country code from API response: $response")
            countryCode = null
        }

        override fun onSendSucceeded(json: JSONObject) {
            // A missing or JSON-null key leaves countryCode as it was.
            if (json.has(COUNTRY_CODE) && !json.isNull(COUNTRY_CODE)) {
                try {
                    val code = json.getString(COUNTRY_CODE)
                    // Keep the country code only if it has 2 characters
                    countryCode = when (code.length) {
                        COUNTRY_CODE_LENGTH -> code
                        else -> null
                    }
                } catch (ex: JSONException) {
                    Log.e("Unable to get the country code from API response", ex)
                    countryCode = null
                }
            }
        }
    }

    init {
        // With detection disabled no request is made at all.
        if (configurationRepository.appConfig.app.isCountryDetectionDisabled) {
            countryCode = null
        } else {
            fetchCountryCode()
        }
    }

    private fun fetchCountryCode() {
        // Offline, only a log line is written; this class never retries.
        if (connectivityHelper.isNetworkAvailable()) {
            httpRequestHelper.sendGetRequest(API_CURRENT_LOCATION_URL, responseCallback)
        } else {
            Log.i(CONNECTION_ERROR)
        }
    }

    fun getCountryCode(): String? = countryCode

    // Checking if countryCode is included in the configured country list
    fun matchesConfiguredCountry(): Boolean = configurationRepository.trackingConfig.supportedLanguages.contains(countryCode)

    companion object {
        private const val API_CURRENT_LOCATION_URL = "https://mobile-1710.api.privacy-center.org/locations/current"
        private const val COUNTRY_CODE = "country_code"
        private const val COUNTRY_CODE_LENGTH = 2

        private const val CONNECTION_ERROR = "No connection to API server."
    }
}
