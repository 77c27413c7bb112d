/*
 * Picks which of a set of available locale codes best fits the device locale, and converts and
 * compares locale code strings. findBestMatch tries four rules in a fixed order and returns the
 * first hit: an exact tag match, the device language joined with a country from localeMap, a code
 * looked up in countryByLang, and finally a bare language entry. Code comparisons go through
 * localesMatch, which ignores case and treats anything separatorPattern matches as "-".
 */
package app.consent

import java.util.Locale

object LocaleUtils {

    fun findBestMatch(
        availableLocales: Set<String>?,
        localeMap: Map<String, String>?,
        countryByLang: Map<String, String>?,
        deviceLocale: Locale?,
    ): String? {
        // With no available codes or no device locale there is nothing to choose, so the result is
        // null.
        if (availableLocales.isNullOrEmpty() || deviceLocale == null) return null

        val deviceLang = deviceLocale.language
        val deviceCountry = localeMap?.get(deviceLang)
        val localeByDeviceLang = countryByLang?.get(deviceLang)

        val autoselectedLocale = when {
            availableLocales.any { it.localesMatch(LocaleUtilsKt.toLocaleTag(deviceLocale)) } -> {
                availableLocales.first { it.localesMatch(LocaleUtilsKt.toLocaleTag(deviceLocale)) }
            }
            // This branch returns the string it builds, not the set's own spelling. For example,
            // with localeMap mapping "fr" to "CA" and the set holding "FR-ca", it returns "fr-CA".
            localeMap?.isNotEmpty() == true &&
                !deviceCountry.isNullOrBlank() &&
                availableLocales.containsLocale("$deviceLang-$deviceCountry") -> {
                "$deviceLang-$deviceCountry"
            }
            !localeByDeviceLang.isNullOrBlank() && availableLocales.containsLocale(localeByDeviceLang) -> {
                localeByDeviceLang
            }
            else -> {
                // This is the last resort, and null is returned if it also fails.
                findMatchingLanguage(availableLocales, deviceLocale.language)
            }
        }
        return autoselectedLocale
    }

    /**
     * Splits only on "-", so "pt-BR" gives "pt", and a code without a dash comes back whole.
     */
    fun getLanguageCode(locale: String): String = locale.split("-")[0]

    private fun findMatchingLanguage(availableLocales: Set<String>, language: String): String? =
        availableLocales.find {
            // Each available entry is compared in full against the language's first segment, so
            // only a bare entry such as "fr" can match; "fr-CA" never does here.
            it.equals(HtmlPatterns.INSTANCE.separatorPattern.split(language, 0)[0], ignoreCase = true)
        }

    fun parseLocale(languageCode: String?): Locale {
        // Any code that isLocaleCode rejects falls back to the JVM default locale rather than
        // failing.
        if (!HtmlSanitizer.INSTANCE.isLocaleCode(languageCode)) {
            return Locale.getDefault()
        }
        return if (HtmlPatterns.INSTANCE.separatorPattern.containsMatchIn(languageCode!!)) {
            val parts = HtmlPatterns.INSTANCE.separatorPattern.split(languageCode, 0)
            // The language is lowercased and the country uppercased. Segments after the second are
            // dropped.
            Locale(parts[0].lowercase(Locale.ENGLISH), parts[1].uppercase(Locale.ENGLISH))
        } else {
            Locale(languageCode)
        }
    }

    // Compares two locale codes ignoring case and the kind of separator used
    fun String?.localesMatch(locale: String?): Boolean {
        return !this.isNullOrBlank() &&
            !locale.isNullOrBlank() &&
            (
                this.equals(locale, ignoreCase = true) ||
                    HtmlPatterns.INSTANCE.separatorPattern.replace(this, "-")
                        .equals(HtmlPatterns.INSTANCE.separatorPattern.replace(locale, "-"), ignoreCase = true)
                )
    }

    fun Set<String>?.containsLocale(locale: String?): Boolean {
        // Returns false for a null or empty set and for a null or blank code.
        return !this.isNullOrEmpty() && !locale.isNullOrBlank() && any { it.localesMatch(locale) }
    }
}
