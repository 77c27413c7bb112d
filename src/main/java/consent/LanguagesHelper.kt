package consent

import io.didomi.sdk.DidomiInitializeParameters
import io.didomi.sdk.Log
import java.util.Locale

internal open class LanguagesHelper(
    private val configurationRepository: ConfigurationRepository,
    private val resourcesHelper: ResourcesHelper,
    initializeParameters: DidomiInitializeParameters
) {

    private val defaultLanguage: String by lazy {
        configurationRepository.appConfig.languages.defaultLanguage
    }

    private val regionCodes: Map<String, String> = configurationRepository.masterConfig.locales.regionCodes
    private val enabledRegionCodes: Map<String, String> = configurationRepository.masterConfig.locales.enabledRegionCodes

    private lateinit var distributedTexts: Map<String, Map<String, String>>
    private lateinit var textsConfiguration: Map<String, Map<String, String>>
    private lateinit var consolidatedTexts: Map<String, Map<String, String>>
    private lateinit var macros: Map<String, String>

    open lateinit var selectedLanguageCode: String

    /**
     * Keeps the app's enabled languages, expanded with their region codes, that the master
     * configuration also enables; it is computed once, on first use.
     */
    private val supportedLanguages: Set<String> by lazy {
        val languages = addRegionCodes(configurationRepository.appConfig.languages.enabledLanguages)
        val enabledLocales = configurationRepository.masterConfig.locales.enabled
        languages.filter {
            LocaleUtils.containsLocale(enabledLocales, it)
        }.toSet()
    }

    open var locale: Locale = Locale.getDefault()
        protected set

    /**
     * Order matters: a language must be applied before texts load, and a language code passed at
     * initialization is matched only after both, overriding the device-based choice.
     */
    init {
        initializeSelectedLanguage()
        loadTexts()
        initializeParameters.languageCode?.let {
            selectLanguage(it)
        }
    }

    private fun loadTexts() {
        distributedTexts = buildDistributedTexts()

        textsConfiguration = configurationRepository.appConfig.textsConfiguration
        // A key in the texts configuration replaces the whole per-language map for that key; the
        // maps are not merged language by language.
        val tmp = distributedTexts.toMutableMap()
        tmp.putAll(textsConfiguration)
        consolidatedTexts = tmp

        macros = buildMacros()
    }

    /**
     * The choice order is a best match for the device locale, then the default language when it is
     * supported, then the first supported language, then the master default.
     */
    private fun initializeSelectedLanguage() {
        // True only when the default language is among the supported languages.
        val needsFallback = LocaleUtils.containsLocale(supportedLanguages, defaultLanguage)

        val determinedLocale = LocaleUtils.findBestMatch(
            supportedLanguages,
            regionCodes,
            enabledRegionCodes,
            Locale.getDefault()
        ) ?: ""

        when {
            HtmlSanitizer.isLocaleCode(determinedLocale) -> applyLanguage(determinedLocale)
            needsFallback -> applyLanguage(defaultLanguage)
            supportedLanguages.isNotEmpty() -> applyLanguage(supportedLanguages.first())
            else -> applyLanguage(configurationRepository.masterConfig.locales.default)
        }
    }

    // Replaces every non-blank macro (with and without a leading '%') and then applies the case transform
    private fun processText(s: String?, macros: Map<String, String>, transform: TextType): String? {
        var result: String? = null
        if (s != null) {
            // A blank text gives "" and a null text gives null, and no macro or case transform is
            // applied to either.
            if (s.isBlank()) {
                result = ""
            } else {
                var replaced: String = s
                macros.forEach { entry ->
                    entry.value?.let {
                        // Blank macro values are skipped, so their placeholders stay in the text.
                        if (!it.isBlank()) {
                            // The '%'-prefixed form is replaced first so no stray '%' is left,
                            // e.g. "Visit %{websiteName}" with "Shop" gives "Visit Shop".
                            replaced = replaced.replace("%" + entry.key, it)
                            replaced = replaced.replace(entry.key, it)
                        }
                    }
                }
                result = HtmlParser.changeCase(replaced, transform, locale)
            }
        }

        return result
    }

    private fun buildDistributedTexts(): Map<String, Map<String, String>> {
        val result = mutableMapOf<String, Map<String, String>>()

        val preferencesContent = configurationRepository.appConfig.preferences.content
        result.putAll(
            mapOf(
                "preferences.content.agreeToAll" to (preferencesContent.agreeToAll ?: emptyMap()),
                "preferences.content.disagreeToAll" to (preferencesContent.disagreeToAll ?: emptyMap()),
                "preferences.content.save" to (preferencesContent.save ?: emptyMap()),
                "preferences.content.text" to (preferencesContent.text ?: emptyMap()),
                "preferences.content.title" to (preferencesContent.title ?: emptyMap()),
                "preferences.content.textVendors" to (preferencesContent.textVendors ?: emptyMap()),
                "preferences.content.subTextVendors" to (preferencesContent.subTextVendors ?: emptyMap())
            )
        )

        val noticeTexts = configurationRepository.appConfig.notice.texts
        result.putAll(
            mapOf(
                "notice.content.notice" to noticeTexts.notice,
                "notice.content.dismiss" to noticeTexts.dismiss,
                "notice.content.learnMore" to noticeTexts.learnMore
            )
        )

        return result
    }

    private fun buildMacros(): Map<String, String> {
        val config = configurationRepository.appConfig.general
        return mapOf(
            "{privacyPolicyURL}" to config.privacyPolicyUrl,
            "{websiteName}" to config.websiteName,
            "\"{website_name}\"" to config.websiteName
        )
    }

    private fun mergeMacros(parameters: Map<String, String>?): Map<String, String> {
        val result = macros.toMutableMap()
        if (!parameters.isNullOrEmpty()) {
            // Caller parameters override the built-in macros that have the same key.
            result.putAll(parameters)
        }
        return result
    }

    private fun getTextForPrimaryLanguage(texts: Map<String, String>?): String? {
        return if (isRegionalLanguage()) {
            val languageCode = LocaleUtils.getLanguageCode(getCurrentLanguage())
            texts?.get(languageCode)
        } else {
            null
        }
    }

    private fun applyLanguage(languageTag: String) {
        locale = LocaleUtils.parseLocale(languageTag)
        selectedLanguageCode = languageTag
    }

    open fun reset() {
        initializeSelectedLanguage()
        loadTexts()
    }

    open fun isRegionalLanguage(): Boolean {
        val languageCode = LocaleUtils.getLanguageCode(getCurrentLanguage())
        val locales = regionCodes[languageCode]

        // True only when the current tag equals the language plus its configured region, e.g. "pt"
        // with region "BR" and a current tag of "pt-BR".
        return getCurrentLanguage() == "$languageCode-$locales"
    }

    open fun addRegionCode(language: String): String {
        val locales = regionCodes[language]

        // For example, "pt" becomes "pt-BR" when its region code is "BR"; a missing or empty code
        // leaves the language unchanged.
        return if (!locales.isNullOrEmpty()) {
            "$language-$locales"
        } else {
            language
        }
    }

    // Tries the current language, its primary language and the default language in the texts,
    // then the bundled resources for the current and the default language
    open fun getTranslatedText(key: String, transform: TextType = TextType.NONE, parameters: Map<String, String>? = null): String {
        // A missing or blank result at any step moves on to the next source, and the key itself is
        // returned when none has text.
        var value = processText(getTexts(key)?.get(getCurrentLanguage()), mergeMacros(parameters), transform)
        if (!value.isNullOrBlank()) {
            return value
        }

        if (isRegionalLanguage()) {
            val primaryLanguage = LocaleUtils.getLanguageCode(getCurrentLanguage())
            value = processText(getTexts(key)?.get(primaryLanguage), mergeMacros(parameters), transform)
            if (!value.isNullOrBlank()) {
                return value
            }
        }

        value = processText(getTexts(key)?.get(defaultLanguage), mergeMacros(parameters), transform)
        if (!value.isNullOrBlank()) {
            return value
        }

        val translatedString = getTranslation(key, transform, parameters, getCurrentLanguage())
        if (!translatedString.isBlank()) {
            return translatedString
        }

        val defaultString = getTranslation(key, transform, parameters, defaultLanguage)
        if (!defaultString.isBlank()) {
            return defaultString
        }

        return key
    }

    private fun getCustomText(texts: Map<String, String>?): String? {
        // Looks up the exact selected code first, then the primary language, but only for a
        // regional language.
        return texts?.get(selectedLanguageCode) ?: getTextForPrimaryLanguage(texts)
    }

    open fun getCustomTranslationWithDefault(texts: Map<String, String>?, key: String, transform: TextType = TextType.NONE): String {
        val textsString = processText(getCustomText(texts), macros, transform)
        // A blank custom text gives "", so it does not fall back to the resource translation.
        return textsString ?: getTranslation(key, transform)
    }

    open fun getCustomTranslation(texts: Map<String, String>?, transform: TextType = TextType.NONE): String {
        // No macros are applied here, and the result is "" when no text matches.
        return getCustomText(texts)?.let {
            HtmlParser.changeCase(it, transform, locale)
        } ?: ""
    }

    open fun getTranslation(
        key: String?, transform: TextType = TextType.NONE, parameters: Map<String, String>? = null,
        language: String = getCurrentLanguage()
    ): String {
        // A null or blank key gives "", while a missing resource gives the key itself.
        if (key.isNullOrBlank()) {
            return ""
        }

        val resource = resourcesHelper.getLocalizedString(key, language)
        resource?.let {
            return processText(it, mergeMacros(parameters), transform) ?: key
        }

        return key
    }

    open fun addRegionCodes(languages: Set<String>): Set<String> {
        return languages.map { addRegionCode(it) }.toSet()
    }

    open fun getTexts(key: String): Map<String, String>? {
        return consolidatedTexts[key]
    }

    open fun getCurrentLanguage(): String = locale.toLocaleTag()

    open fun selectLanguage(languageCode: String): SyncResult {
        if (!HtmlSanitizer.isLocaleCode(languageCode)) {
            Log.e("Error, language '$languageCode' doesn't fit the requested format")
            return SyncResult.InvalidCode
        }

        val chosenLanguage = LocaleUtils.findBestMatch(
            supportedLanguages,
            configurationRepository.masterConfig.locales.regionCodes,
            configurationRepository.masterConfig.locales.enabledRegionCodes,
            LocaleUtils.parseLocale(languageCode)
        ) ?: ""

        if (!HtmlSanitizer.isLocaleCode(chosenLanguage)) {
            Log.e("Error, language '$languageCode' is not supported or not enabled.")
            return SyncResult.NotEnabled
        }

        return try {
            applyLanguage(chosenLanguage)
            loadTexts()
            SyncResult.Success
        } catch (e: Exception) {
            Log.e("Error, language '$chosenLanguage' is not supported.")
            // Restores the device-based language and reloads its texts after a failure while
            // applying the match or loading texts.
            reset()
            SyncResult.NotEnabled
        }
    }
}
