/*
 * Builds consent components from their collaborators. createConsentViewModel constructs the
 * translations loader and starts its loading before returning it. createStrategy picks a consent
 * storage from the configuration. createPurposesViewModel takes such a loader as input and passes
 * it on to a VendorRepository.
 */
package app.consent;

import android.content.Context;

public class ConsentModuleFactory {
    public PurposeTranslationsLoader createConsentViewModel(Context context, RemoteFilesHelper remoteFilesHelper, DidomiConfigUrls contextHelper, LanguagesHelper languagesHelper, ConfigLoader configurationRepository) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(remoteFilesHelper, "remoteFilesHelper");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(contextHelper, "contextHelper");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(languagesHelper, "languagesHelper");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(configurationRepository, "configurationRepository");
        PurposeTranslationsLoader model = new PurposeTranslationsLoader(remoteFilesHelper, contextHelper, languagesHelper, configurationRepository);
        // Loading is started here, so callers receive a loader that has already begun loading
        // translations.
        model.loadTranslations();
        return model;
    }

    public ConsentStorage createStrategy(ConfigLoader configuration) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(configuration, "configuration");
        // The order of checks matters. CCPA applicability is tested first and wins even when
        // frameworks are configured. Only after that does an empty or missing framework list
        // select the disabled storage, and every other case gets the TCF v2 storage.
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

    public VendorRepository createPurposesViewModel(ConfigLoader configurationRepository, LanguagesHelper languagesHelper, PurposeTranslationsLoader purposesTranslationsRepository) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(configurationRepository, "configurationRepository");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(languagesHelper, "languagesHelper");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(purposesTranslationsRepository, "purposesTranslationsRepository");
        return new VendorRepository(configurationRepository, languagesHelper, purposesTranslationsRepository);
    }
}
