package app.consent

/**
 * The privacy-policy link that the headers of the preference screens show (HTML, as HeaderView.bind takes it).
 */
object PrivacyPolicyHelper {
    /** "" when the app configures no privacy-policy URL. */
    @JvmStatic
    fun format(configurationRepository: ConfigLoader, languagesHelper: LanguagesHelper): String {
        val url = configurationRepository.appConfig.app.privacyPolicyUrl
        if (url.isNullOrBlank()) return ""
        return "<a href=\"$url\">${languagesHelper.getTranslatedText("our_privacy_policy")}</a>"
    }
}
