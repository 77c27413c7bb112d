package app.consent;

import android.content.Context;

public class ConsentModuleFactory {
    /**
     * Translation loading starts before the model is returned. The context is only null-checked
     * and is not passed on.
     */
    public PurposeTranslationsLoader createConsentViewModel(Context context, RemoteFilesHelper remoteFilesHelper, ContextHelper contextHelper, TranslationManager languagesHelper, ConfigLoader configurationRepository) {
        rc.k_2.f(context, "context");
        rc.k_2.f(remoteFilesHelper, "remoteFilesHelper");
        rc.k_2.f(contextHelper, "contextHelper");
        rc.k_2.f(languagesHelper, "languagesHelper");
        rc.k_2.f(configurationRepository, "configurationRepository");
        PurposeTranslationsLoader model = new PurposeTranslationsLoader(remoteFilesHelper, contextHelper, languagesHelper, configurationRepository);
        model.loadTranslations();
        return model;
    }

    /**
     * Order matters here: CCPA applicability wins even when frameworks are configured. With no
     * frameworks the result is the disabled storage, otherwise TCF v2.
     */
    public ConsentStorage createStrategy(ConfigLoader configuration) {
        rc.k_2.f(configuration, "configuration");
        if (RegulationKt.isCcpaApplicable(configuration)) {
            return new UsPrivacyIabStorage();
        }
        if (!CollectionChecks.isNotEmpty(configuration.getAppConfig().getApp().getVendorConfig().getFrameworks())) {
            return new DisabledIabConsentStorage();
        }
        return new TcfV2Storage();
    }

    public UiStateRepository createUiState() {
        return new UiStateRepository(false, 1, null);
    }

    public VendorRepository createPurposesViewModel(ConfigLoader configurationRepository, TranslationManager languagesHelper, PurposeTranslationsLoader purposesTranslationsRepository) {
        rc.k_2.f(configurationRepository, "configurationRepository");
        rc.k_2.f(languagesHelper, "languagesHelper");
        rc.k_2.f(purposesTranslationsRepository, "purposesTranslationsRepository");
        return new VendorRepository(configurationRepository, languagesHelper, purposesTranslationsRepository);
    }
}
