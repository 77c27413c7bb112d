package app.consent

import app.consent.AppConfiguration.Theme.Buttons.ButtonStyle
import io.didomi.sdk.Didomi
import io.didomi.sdk.events.Event
import io.didomi.sdk.exceptions.DidomiNotReadyException

/**
 * The notice's view model: its texts from the configuration (with the bundled translations as
 * defaults), the buttons it shows, and what agree, disagree and learn more do.
 */
open class ConsentNoticeModel(
    private val apiEventsRepository: ApiEventsRepository,
    val configurationRepository: ConfigLoader,
    private val consentRepository: ConsentTokenManager,
    private val eventsRepository: EventsRepository,
    private val resourcesHelper: LocalizedResources,
    val languagesHelper: LanguagesHelper,
    val logoProvider: LogoProvider
) {
    private val content get() = configurationRepository.appConfig.notice.content

    private val rejectOptions get() = configurationRepository.appConfig.notice.rejectOptions

    val logo: LogoProvider get() = logoProvider

    /** The configuration has no notice title: a blank title hides the title view. */
    val titleText: String get() = ""

    val contentText: String
        get() = languagesHelper.getCustomTranslationWithDefault(content.notice, "notice_banner_message")

    val agreeText: String
        get() = languagesHelper.getCustomTranslationWithDefault(content.dismiss, "agree_close_ea00d5ff")

    /** The link under the text opens the partners' list, and is labelled so. */
    val disagreeLinkText: String get() = languagesHelper.getTranslation("view_our_partners")

    /** The configured footer disagree button (NONE: none, and learn more takes the footer). */
    val disagreeButtonStyle: ButtonStyle get() = rejectOptions.button

    val hasCrossButton: Boolean get() = rejectOptions.isCross

    val hasLinkButton: Boolean get() = rejectOptions.isLink

    val hasExtraButtons: Boolean get() = false

    val isLinkHidden: Boolean get() = false

    val agreeAccessibility: AccessibilityInfo get() = AccessibilityInfo(agreeText, null, null, false, 0, null)

    val crossAccessibility: AccessibilityInfo get() = AccessibilityInfo(disagreeText(false), null, null, false, 0, null)

    val learnMoreAccessibility: AccessibilityInfo get() = AccessibilityInfo(learnMoreText(false), null, null, false, 0, null)

    fun disagreeText(isLink: Boolean): String = languagesHelper.getTranslation("disagree_to_all_c0355616")

    fun learnMoreText(isLink: Boolean): String =
        languagesHelper.getCustomTranslationWithDefault(content.learnMore, "learn_more_7a8d626")

    fun disagreeAccessibility(isLink: Boolean) = AccessibilityInfo(disagreeText(isLink), null, null, false, 0, null)

    /** A link in the notice text that opens the partners' list instead of a web page. */
    fun isConsentUrl(url: String): Boolean = url.contains(VENDORS_LINK)

    fun sendEvent(event: Event) {
        eventsRepository.post(event)
    }

    /** Agree to all: every purpose and vendor enabled, consent saved, then the notice closes. */
    fun onAgreeClicked() {
        consentRepository.updateAllConsent(true, true, true, true, "click", apiEventsRepository, eventsRepository)
        hideNotice()
    }

    /** Disagree to all and close (legitimate interest is kept unless the configuration denies it). */
    fun onDismissClicked() {
        val keepLegInt = !configurationRepository.appConfig.purposeSettings.shouldDenyLegIntOnDisagreeToAll()
        consentRepository.updateAllConsent(false, keepLegInt, false, keepLegInt, "click", apiEventsRepository, eventsRepository)
        hideNotice()
    }

    /** The preferences are about to open: the user is shown the purposes. */
    fun onLearnMoreClicked() {
        apiEventsRepository.sendPurposesShown()
    }

    private fun hideNotice() {
        try {
            Didomi.getInstance().hideNotice()
        } catch (e: DidomiNotReadyException) {
            e.printStackTrace()
        }
    }

    companion object {
        const val VENDORS_LINK = "consent://vendors"
    }
}
