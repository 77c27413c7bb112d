/*
 * View model for the notice's partners and privacy-policy screen, built on ConsentNoticeModel.
 * Titles and labels come from custom translations in the app configuration, with fixed translation
 * keys as fallback. The external-link text embeds the configured privacy-policy URL, and getLogo
 * encodes that same URL as a QR bitmap. toggleUiState records in the shared UI state that the
 * notice was hidden.
 */
package app.consent;

import android.graphics.Bitmap;

import io.didomi.sdk.events.NoticeClickPrivacyPolicyEvent;

public final class NoticePartnersViewModel extends ConsentNoticeModel {
    private final UiStateRepository uiState;

    public NoticePartnersViewModel(ApiEventsRepository apiEventsRepository, ConfigLoader configurationRepository, ConsentTokenManager consentRepository, EventsRepository eventsRepository, LanguagesHelper languagesHelper, LocalizedResources resourcesHelper, UiStateRepository uiStateRepository, LogoProvider logoProvider) {
        super(apiEventsRepository, configurationRepository, consentRepository, eventsRepository, resourcesHelper, languagesHelper, logoProvider);
        this.uiState = uiStateRepository;
    }

    public String getPartnersTitle() {
        // Falls back to the "our_partners_title" key when the configured partners title yields no
        // custom translation.
        return LanguagesHelper.getCustomTranslationOrDefault$default(getLanguagesHelper(), getConfigurationRepository().getAppConfig().getNotice().getContent().getPartnersTitle(), "our_partners_title", null, 4, null);
    }

    public final String getExternalLinkDescription() {
        // The "{url}" placeholder in the translated text is replaced with the configured
        // privacy-policy URL.
        return LanguagesHelper.translate$default(getLanguagesHelper(), "external_link_description", null, kotlin.collections.MapsKt.mapOf(kotlin.TuplesKt.to("{url}", getConfigurationRepository().getAppConfig().getApp().getPrivacyPolicyUrl())), 2, null);
    }

    public final String getPrivacyPolicyLabel() {
        return getLanguagesHelper().getCustomTranslationWithDefault(getConfigurationRepository().getAppConfig().getNotice().getContent().getPrivacyPolicyTitle(), "our_privacy_policy", TextCase.UPPER_CASE);
    }

    public final String getSelectColonLabel() {
        return LanguagesHelper.translate$default(getLanguagesHelper(), "select_colon", null, null, 6, null);
    }

    public final void toggleUiState() {
        // Only ever sets the flag to true; it does not alternate between values.
        this.uiState.setNoticeWasHidden(true);
    }

    public final void openPrivacyPolicy() {
        sendEvent(new NoticeClickPrivacyPolicyEvent());
    }

    /**
     * Returns a QR code of the privacy-policy URL, sized by qrCodeSize, rather than an image
     * loaded from configuration.
     */
    public final Bitmap getLogo(int qrCodeSize) {
        return QrCodeGenerator.INSTANCE.createQrBitmap(getConfigurationRepository().getAppConfig().getApp().getPrivacyPolicyUrl(), qrCodeSize);
    }
}
