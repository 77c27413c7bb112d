/*
 * Resolves which language the consent screens use and turns text keys into display strings. On
 * construction it picks a language from the device locale and the configured languages. It then
 * builds one lookup of per-key, per-language texts from the app configuration and applies any
 * language code passed in the initialize parameters. Lookups fall back from configured texts to
 * bundled resources, replacing macros and changing case along the way. selectLanguage and reset
 * recompute the language and reload texts, and the companion exposes static forms for Java callers
 * that pick defaults through a bit mask.
 */
package app.consent

import io.didomi.sdk.DidomiInitializeParameters
import io.didomi.sdk.Log
import java.util.Locale

open class LanguagesHelper(
    private val configurationRepository: ConfigLoader,
    private val resourcesHelper: LocalizedResources,
    initializeParameters: DidomiInitializeParameters
) {

    /**
     * Read lazily, so the configuration is read on first use. It is the last configured-text
     * fallback in getTranslatedText and the second choice when picking the starting language.
     */
    private val defaultLanguage: String by lazy {
        configurationRepository.appConfig.languages.defaultLanguage
    }

    /**
     * Maps a bare language such as "pt" to the region that addRegionCode appends, e.g. "BR". It
     * also decides isRegionalLanguage.
     */
    private val regionCodes: Map<String, String> = configurationRepository.trackingConfig.languages.defaultCountries
    private val enabledRegionCodes: Map<String, String> = configurationRepository.trackingConfig.languages.fallbackCodes

    private lateinit var distributedTexts: Map<String, Map<String, String>>
    private lateinit var textsConfiguration: Map<String, Map<String, String>>
    /**
     * Maps each key to its language-to-text map and is the only source getTexts reads, so
     * loadTexts must run before any lookup.
     */
    private lateinit var consolidatedTexts: Map<String, Map<String, String>>
    /**
     * Base macro values. mergeMacros copies them before adding call parameters, so per-call
     * parameters never change this map.
     */
    private lateinit var macros: Map<String, String>

    /**
     * Set only through applyLanguage, which the init block reaches before any read.
     */
    open lateinit var selectedLanguageCode: String

    /**
     * Enabled languages with their region added, kept only when the tracking configuration's
     * available list contains them. For example, enabled {"pt","fr"} with region "BR" for "pt"
     * gives {"pt-BR","fr"} before filtering.
     */
    private val supportedLanguages: Set<String> by lazy {
        val languages = addRegionCodes(configurationRepository.appConfig.languages.enabledLanguages)
        val enabledLocales = configurationRepository.trackingConfig.languages.available
        languages.filter {
            with(LocaleUtils) { enabledLocales.containsLocale(it) }
        }.toSet()
    }

    /**
     * In this class only applyLanguage changes it; getCurrentLanguage derives its tag from it.
     */
    open var locale: Locale = Locale.getDefault()
        protected set

    /**
     * Order matters here. The language is chosen before texts load, and an explicit languageCode
     * then overrides the device-based choice and reloads texts through selectLanguage.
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
        // textsConfiguration goes in last, so for a key present in both sources it replaces the
        // preference and notice texts.
        val tmp = distributedTexts.toMutableMap()
        tmp.putAll(textsConfiguration)
        consolidatedTexts = tmp

        macros = buildMacros()
    }

    private fun initializeSelectedLanguage() {
        // True when the configured default language is among the supported ones; only then is it
        // used as the second choice.
        val needsFallback = with(LocaleUtils) { supportedLanguages.containsLocale(defaultLanguage) }

        val determinedLocale = LocaleUtils.findBestMatch(
            supportedLanguages,
            regionCodes,
            enabledRegionCodes,
            Locale.getDefault()
        ) ?: ""

        // Choice order is a valid best match for the device locale, then the default language if
        // supported, then the first supported language, then the tracking default.
        when {
            HtmlSanitizer.INSTANCE.isLocaleCode(determinedLocale) -> applyLanguage(determinedLocale)
            needsFallback -> applyLanguage(defaultLanguage)
            supportedLanguages.isNotEmpty() -> applyLanguage(supportedLanguages.first())
            else -> applyLanguage(configurationRepository.trackingConfig.languages.defaultLanguage)
        }
    }

    // Replaces every macro (with and without a leading '%'), a blank value too, and then applies the case transform
    private fun processText(s: String?, macros: Map<String, String>, transform: TextCase): String? {
        var result: String? = null
        if (s != null) {
            // A blank input returns "" without macros or case change. A null input returns null,
            // which callers read as a miss.
            if (s.isBlank()) {
                result = ""
            } else {
                var replaced: String = s
                macros.forEach { entry ->
                    entry.value?.let {
                        // The '%'-prefixed form is replaced first so no stray '%' is left. For
                        // example, with "{websiteName}" set to "Example", "Visit %{websiteName}"
                        // becomes "Visit Example".
                        replaced = replaced.replace("%" + entry.key, it)
                        replaced = replaced.replace(entry.key, it)
                    }
                }
                result = replaced.changeCase(transform, locale)
            }
        }

        return result
    }

    /**
     * Collects preference and notice texts under dotted keys. Missing preference entries become
     * empty maps, so getTexts still finds the key but has no language to return.
     */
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

        val noticeTexts = configurationRepository.appConfig.notice.content
        result.putAll(
            mapOf(
                "notice.content.notice" to noticeTexts.notice,
                "notice.content.dismiss" to noticeTexts.dismiss,
                "notice.content.learnMore" to noticeTexts.learnMore
            )
        )

        return result
    }

    /**
     * Values are keyed by their literal placeholder text, including a quoted form of the website
     * name placeholder.
     */
    private fun buildMacros(): Map<String, String> {
        val config = configurationRepository.appConfig.general
        return mapOf(
            "{privacyPolicyURL}" to config.privacyPolicyUrl,
            "{websiteName}" to config.websiteName,
            "\"{website_name}\"" to config.websiteName
        )
    }

    /**
     * Call parameters are added after the base macros, so a parameter with the same key wins. Null
     * or empty parameters return a copy of the base macros.
     */
    private fun mergeMacros(parameters: Map<String, String>?): Map<String, String> {
        val result = macros.toMutableMap()
        if (!parameters.isNullOrEmpty()) {
            result.putAll(parameters)
        }
        return result
    }

    /**
     * Returns the text under the bare language only while the current language carries its
     * configured region, e.g. "en" for "en-GB". Otherwise it returns null.
     */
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

    /**
     * Re-runs the startup choice from the device locale, dropping any language picked through
     * selectLanguage, then reloads texts.
     */
    open fun reset() {
        initializeSelectedLanguage()
        loadTexts()
    }

    /**
     * Worked example: with current "pt-BR" and regionCodes["pt"] = "BR", the comparison is "pt-BR"
     * == "pt-BR", which is true. For "pt-PT", or a language with no region entry, it is false.
     */
    open fun isRegionalLanguage(): Boolean {
        val languageCode = LocaleUtils.getLanguageCode(getCurrentLanguage())
        val locales = regionCodes[languageCode]

        return getCurrentLanguage() == "$languageCode-$locales"
    }

    /**
     * For example, "pt" with region "BR" gives "pt-BR". A language with no region entry or an
     * empty one comes back unchanged.
     */
    open fun addRegionCode(language: String): String {
        val locales = regionCodes[language]

        return if (!locales.isNullOrEmpty()) {
            "$language-$locales"
        } else {
            language
        }
    }

    // Tries the current language, its primary language and the default language in the texts,
    // then the bundled resources for the current and the default language
    open fun getTranslatedText(key: String, transform: TextCase = TextCase.NONE, parameters: Map<String, String>? = null): String {
        // Every lookup step builds a fresh merged macro map, and a blank result counts as a miss
        // and moves on.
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

        // A resource string equal to the key counts as a miss here, but for the default language
        // only a blank result does.
        val translatedString = getTranslation(key, transform, parameters, getCurrentLanguage())
        if (!translatedString.isBlank() && translatedString != key) {
            return translatedString
        }

        val defaultString = getTranslation(key, transform, parameters, defaultLanguage)
        if (!defaultString.isBlank()) {
            return defaultString
        }

        // When nothing is found, the key itself is shown.
        return key
    }

    /**
     * An exact match on selectedLanguageCode wins. Otherwise the bare-language entry is tried, and
     * only for regional languages.
     */
    private fun getCustomText(texts: Map<String, String>?): String? {
        return texts?.get(selectedLanguageCode) ?: getTextForPrimaryLanguage(texts)
    }

    open fun getCustomTranslationWithDefault(texts: Map<String, String>?, key: String, transform: TextCase = TextCase.NONE): String {
        // Only the base macros apply here. A blank custom text yields "", and the key's
        // translation is used only when no custom text exists.
        val textsString = processText(getCustomText(texts), macros, transform)
        return textsString ?: getTranslation(key, transform)
    }

    /**
     * Case is changed but no macros are replaced; with no text for the language the result is "".
     */
    open fun getCustomTranslation(texts: Map<String, String>?, transform: TextCase = TextCase.NONE): String {
        return getCustomText(texts)?.let {
            it.changeCase(transform, locale)
        } ?: ""
    }

    open fun getTranslation(
        key: String?, transform: TextCase = TextCase.NONE, parameters: Map<String, String>? = null,
        language: String = getCurrentLanguage()
    ): String {
        // Null or blank keys give "" without touching resources, and a key with no resource in
        // language comes back as itself.
        if (key.isNullOrBlank()) {
            return ""
        }

        val resource = resourcesHelper.getLocalizedString(key, language)
        resource?.let {
            return processText(it, mergeMacros(parameters), transform) ?: key
        }

        return key
    }

    /**
     * Duplicates collapse, since results go into a set.
     */
    open fun addRegionCodes(languages: Set<String>): Set<String> {
        return languages.map { addRegionCode(it) }.toSet()
    }

    open fun getTexts(key: String): Map<String, String>? {
        return consolidatedTexts[key]
    }

    open fun getCurrentLanguage(): String = LocaleUtilsKt.toLocaleTag(locale)

    /**
     * Returns InvalidCode for a code that fails the format check and NotEnabled when no supported
     * language matches. It returns Success after applying the language and reloading texts.
     */
    open fun selectLanguage(languageCode: String): SyncResult {
        if (!HtmlSanitizer.INSTANCE.isLocaleCode(languageCode)) {
            Log.e("Error, language '$languageCode' doesn't fit the requested format")
            return SyncResult.InvalidCode
        }

        // Matches against supported languages only, so a well-formed but disabled code ends up
        // with no match here.
        val chosenLanguage = LocaleUtils.findBestMatch(
            supportedLanguages,
            configurationRepository.trackingConfig.languages.defaultCountries,
            configurationRepository.trackingConfig.languages.fallbackCodes,
            LocaleUtils.parseLocale(languageCode)
        ) ?: ""

        if (!HtmlSanitizer.INSTANCE.isLocaleCode(chosenLanguage)) {
            Log.e("Error, language '$languageCode' is not supported or not enabled.")
            return SyncResult.NotEnabled
        }

        return try {
            applyLanguage(chosenLanguage)
            loadTexts()
            SyncResult.Success
        } catch (e: Exception) {
            Log.e("Error, language '$chosenLanguage' is not supported.")
            reset()
            SyncResult.NotEnabled
        }
    }

    /** The language part of the selected language, e.g. "pt" for "pt-BR". */
    open fun getLanguageCode(): String = LocaleUtils.getLanguageCode(getCurrentLanguage())

    /**
     * The forms Java calls: the helper first, then the arguments, then a mask whose set bits
     * leave the matching argument at its default.
     */
    companion object {
        // Gives NONE when the transform's bit is set in mask or no transform was passed. For
        // example, mask 2 with bit 2 yields NONE, while mask 4 with bit 2 keeps transform.
        private fun t(transform: TextCase?, mask: Int, bit: Int) =
            if (mask and bit != 0 || transform == null) TextCase.NONE else transform

        // Turns a value into null when its bit is set, which the callee then treats as its
        // default.
        private fun <T> arg(value: T?, mask: Int, bit: Int): T? = if (mask and bit != 0) null else value

        // Bit 2 resets transform and bit 4 resets parameters; for example, mask 6 calls
        // getTranslatedText(key, NONE, null).
        @JvmStatic
        fun `translate$default`(lh: LanguagesHelper, key: String, transform: TextCase?, parameters: Map<String, String>?,
                                mask: Int, marker: Any?): String =
            lh.getTranslatedText(key, t(transform, mask, 2), arg(parameters, mask, 4))

        /** The same with the language argument of the translate form that takes one (its bit 8: default). */
        @JvmStatic
        fun `translate$default`(lh: LanguagesHelper, key: String, transform: TextCase?, parameters: Map<String, String>?,
                                language: String?, mask: Int, marker: Any?): String =
            `translate$default`(lh, key, transform, parameters, mask, marker)

        // Forwards to translate$default, so it goes through the full fallback chain of
        // getTranslatedText.
        @JvmStatic
        fun `translateLabel$default`(lh: LanguagesHelper, key: String, transform: TextCase?, parameters: Map<String, String>?,
                                     mask: Int, marker: Any?): String = `translate$default`(lh, key, transform, parameters, mask, marker)

        @JvmStatic
        fun getPlainTranslation(lh: LanguagesHelper, key: String, transform: TextCase?, parameters: Map<String, String>?,
                                mask: Int, marker: Any?): String = `translate$default`(lh, key, transform, parameters, mask, marker)

        // Bit 8 resets language, and a null language also falls back to the current language. For
        // example, mask 8 with language "de" still looks up in the current language.
        @JvmStatic
        fun getTranslation(lh: LanguagesHelper, key: String?, transform: TextCase?, parameters: Map<String, String>?,
                           language: String?, mask: Int, marker: Any?): String =
            lh.getTranslation(key, t(transform, mask, 2), arg(parameters, mask, 4),
                arg(language, mask, 8) ?: lh.getCurrentLanguage())

        // Forwards unchanged to getTranslation above, so it reads bundled resources only, not
        // configured texts.
        @JvmStatic
        fun `translateForLanguage$default`(lh: LanguagesHelper, key: String?, transform: TextCase?, parameters: Map<String, String>?,
                                           language: String?, mask: Int, marker: Any?): String =
            getTranslation(lh, key, transform, parameters, language, mask, marker)

        @JvmStatic
        fun getTranslationDefault(lh: LanguagesHelper, key: String?, transform: TextCase?, parameters: Map<String, String>?,
                                  language: String?, mask: Int, marker: Any?): String =
            getTranslation(lh, key, transform, parameters, language, mask, marker)

        @JvmStatic
        fun `translateWithDefault$default`(lh: LanguagesHelper, key: String?, transform: TextCase?, parameters: Map<String, String>?,
                                           language: String?, mask: Int, marker: Any?): String =
            getTranslation(lh, key, transform, parameters, language, mask, marker)

        // Here transform sits at bit 4, since texts and key come before it; for example, mask 4
        // calls getCustomTranslationWithDefault with NONE.
        @JvmStatic
        fun `translateFromMap$default`(lh: LanguagesHelper, texts: Map<String, String>?, key: String, transform: TextCase?,
                                       mask: Int, marker: Any?): String =
            lh.getCustomTranslationWithDefault(texts, key, t(transform, mask, 4))

        @JvmStatic
        fun `getCustomTranslationOrDefault$default`(lh: LanguagesHelper, texts: Map<String, String>?, key: String,
                                                    transform: TextCase?, mask: Int, marker: Any?): String =
            `translateFromMap$default`(lh, texts, key, transform, mask, marker)

        // In this form transform sits at bit 2, right after texts.
        @JvmStatic
        fun `translateText$default`(lh: LanguagesHelper, texts: Map<String, String>?, transform: TextCase?,
                                    mask: Int, marker: Any?): String =
            lh.getCustomTranslation(texts, t(transform, mask, 2))

        @JvmStatic
        fun getTranslationFromMap(lh: LanguagesHelper, texts: Map<String, String>?, transform: TextCase?,
                                  mask: Int, marker: Any?): String = `translateText$default`(lh, texts, transform, mask, marker)

        /** The translation of key when it has one, else that of defaultKey. */
        @JvmStatic
        fun getTranslationOrDefault(lh: LanguagesHelper, key: String?, defaultKey: String, transform: TextCase?,
                                    mask: Int, marker: Any?): String {
            // Transform uses bit 4 here, after key and defaultKey.
            val transformCase = t(transform, mask, 4)
            val text = if (key.isNullOrBlank()) null else lh.getTranslatedText(key, transformCase)
            // A result equal to key means getTranslatedText found nothing, so defaultKey is tried
            // with the same case change.
            return if (text == null || text == key) lh.getTranslatedText(defaultKey, transformCase) else text
        }
    }
}
