/*
 * Loads the purpose, feature and stack texts for the selected language into translations. English
 * is built from the vendors configuration that is already loaded, with no network call. Any other
 * language is fetched as a remote JSON file and parsed with Gson.
 */
package app.consent

import com.google.gson.Gson
import io.didomi.sdk.Log

class PurposeTranslationsLoader(private val remoteFilesHelper: RemoteFilesHelper,
                                private val contextHelper: DidomiConfigUrls,
                                private val languagesHelper: LanguagesHelper,
                                private val configurationRepository: ConfigLoader) {
    private val gson: Gson = Gson()

    /**
     * Stays null until the first successful load, and only this class can set it.
     */
    var translations: PurposeTranslations? = null
        private set

    fun loadTranslations() {
        val selectedLanguageCode = languagesHelper.selectedLanguageCode
        if (selectedLanguageCode == "en") {
            val vendorsConfig = configurationRepository.vendorsConfig
            translations = PurposeTranslations(
                    vendorsConfig.specialPurposes,
                    vendorsConfig.features,
                    vendorsConfig.stacks,
                    vendorsConfig.purposes
            )
            return
        }
        // The URL, cache key and file name all include the language code, so each language is
        // fetched and stored separately.
        val remoteFile = RemoteFile(
                contextHelper.buildPurposesUrl(selectedLanguageCode),
                true,
                "didomi_iab_purposes_translations_$selectedLanguageCode",
                604800,
                "didomi_iab_purposes_v2_$selectedLanguageCode.json",
                true, 1000L, false)
        val translationsJson = remoteFilesHelper.fetch(remoteFile)
        // Both failure paths log and then throw, which leaves translations at its previous value.
        if (translationsJson == null) {
            Log.e("Unable to download the purpose translations for language $selectedLanguageCode")
            throw Exception("Unable to download the purpose translations for language $selectedLanguageCode")
        }
        try {
            translations = gson.fromJson(translationsJson, PurposeTranslations::class.java)
        } catch (e: Exception) {
            Log.e("Unable to load the purpose translations for language $selectedLanguageCode", e)
            throw Exception("Unable to load the purpose translations for language $selectedLanguageCode", e)
        }
    }
}
