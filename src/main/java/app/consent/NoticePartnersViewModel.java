package app.consent;

import android.graphics.Bitmap;

import io.didomi.sdk.events.NoticeClickPrivacyPolicyEvent;

public final class NoticePartnersViewModel extends ConsentNoticeModel {
    private final UiStateRepository uiState;

    public NoticePartnersViewModel(ApiEventsRepository apiEventsRepository, ConfigLoader configurationRepository, ConsentTokenManager consentRepository, EventsRepository eventsRepository, TranslationManager languagesHelper, LocalizedResources resourcesHelper, UiStateRepository uiStateRepository, LogoProvider logoProvider) {
        super(apiEventsRepository, configurationRepository, consentRepository, eventsRepository, resourcesHelper, languagesHelper, logoProvider);
        this.uiState = uiStateRepository;
    }

    public String getPartnersTitle() {
        // Uses the configured partners title, with the our_partners_title key as the default.
        return TranslationManager.getCustomTranslationOrDefault$default(getLanguagesHelper(), getConfigurationRepository().getAppConfig().getNoticeConfig().getContent().getPartnersTitle(), "our_partners_title", null, 4, null);
    }

    public final String getExternalLinkDescription() {
        // Any {url} placeholder is replaced with the configured privacy policy URL.
        return TranslationManager.translate$default(getLanguagesHelper(), "external_link_description", null, gc.z_2.b(fc.p_2.a("{url}", getConfigurationRepository().getAppConfig().getApp().getPrivacyPolicyUrl())), 2, null);
    }

    public final String getPrivacyPolicyLabel() {
        // The label is always returned upper-cased.
        return getLanguagesHelper().getCustomTranslationOrDefault(getConfigurationRepository().getAppConfig().getNoticeConfig().getContent().getPrivacyPolicyTitle(), "our_privacy_policy", TextCase.UPPER_CASE);
    }

    public final String getSelectColonLabel() {
        return TranslationManager.translate$default(getLanguagesHelper(), "select_colon", null, null, 6, null);
    }

    /**
     * Always sets true, so repeated calls change nothing further.
     */
    public final void toggleUiState() {
        this.uiState.setNoticeWasHidden(true);
    }

    /**
     * Only sends the click event.
     */
    public final void openPrivacyPolicy() {
        sendEvent(new NoticeClickPrivacyPolicyEvent());
    }

    /**
     * Returns a QR code of the privacy policy URL, sized by qrCodeSize, rather than an image
     * asset.
     */
    public final Bitmap getLogo(int qrCodeSize) {
        return QrCodeGenerator.INSTANCE.createQrBitmap(getConfigurationRepository().getAppConfig().getApp().getPrivacyPolicyUrl(), qrCodeSize);
    }
}
