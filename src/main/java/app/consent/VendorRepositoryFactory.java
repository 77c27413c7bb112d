/*
 * Provides a VendorRepository by taking the configuration loader, language helper and purpose
 * translations from their providers and passing them to the module's factory method. get() keeps
 * no instance of its own: each call fetches the three dependencies again and calls the module
 * again.
 */
package app.consent;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class VendorRepositoryFactory implements Provider<VendorRepository> {
    private final ConsentModuleFactory module;
    private final Provider<ConfigLoader> configurationProvider;
    private final Provider<LanguagesHelper> languageProvider;
    private final Provider<PurposeTranslationsLoader> translationsProvider;

    public VendorRepositoryFactory(ConsentModuleFactory module, Provider<ConfigLoader> configurationProvider,
                                   Provider<LanguagesHelper> languageProvider,
                                   Provider<PurposeTranslationsLoader> translationsProvider) {
        this.module = module;
        this.configurationProvider = configurationProvider;
        this.languageProvider = languageProvider;
        this.translationsProvider = translationsProvider;
    }

    /**
     * Static factory that only forwards its arguments to the constructor.
     */
    public static VendorRepositoryFactory create(ConsentModuleFactory module, Provider<ConfigLoader> configurationProvider,
                                                 Provider<LanguagesHelper> languageProvider,
                                                 Provider<PurposeTranslationsLoader> translationsProvider) {
        return new VendorRepositoryFactory(module, configurationProvider, languageProvider, translationsProvider);
    }

    @Override
    public VendorRepository get() {
        // checkNotNullFromProvides throws NullPointerException if the module method returns null,
        // so get() never returns null. The dependencies are fetched left to right, in the order
        // configuration, language, translations, before the module method runs.
        return Preconditions.checkNotNullFromProvides(module.createPurposesViewModel(
                configurationProvider.get(), languageProvider.get(), translationsProvider.get()));
    }
}
