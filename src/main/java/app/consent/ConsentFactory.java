package app.consent;

import android.content.SharedPreferences;

import ec.a_2;

import qa.b_2;

/**
 * Provider that builds a ConsentRepository from the module and five injected providers.
 */
public final class ConsentFactory implements a_2 {
    private final ConsentRepositoryFactory module;
    private final a_2<SharedPreferences> preferencesProvider;
    private final a_2<VendorRepository> storageProvider;
    private final a_2<ConfigurationRepository> repositoryProvider;
    private final a_2<ConsentStorage> eventsProvider;
    private final a_2<LanguagesHelper> configProvider;

    public ConsentFactory(ConsentRepositoryFactory module, a_2<SharedPreferences> preferencesProvider, a_2<VendorRepository> storageProvider, a_2<ConfigurationRepository> repositoryProvider, a_2<ConsentStorage> eventsProvider, a_2<LanguagesHelper> configProvider) {
        this.module = module;
        this.preferencesProvider = preferencesProvider;
        this.storageProvider = storageProvider;
        this.repositoryProvider = repositoryProvider;
        this.eventsProvider = eventsProvider;
        this.configProvider = configProvider;
    }

    public static ConsentFactory create(ConsentRepositoryFactory module, a_2<SharedPreferences> preferencesProvider, a_2<VendorRepository> storageProvider, a_2<ConfigurationRepository> repositoryProvider, a_2<ConsentStorage> eventsProvider, a_2<LanguagesHelper> configProvider) {
        return new ConsentFactory(module, preferencesProvider, storageProvider, repositoryProvider, eventsProvider, configProvider);
    }

    /**
     * Static path for callers that already hold resolved dependencies. The module's result passes
     * through b_2.d before it is returned.
     */
    public static ConsentRepository provide(ConsentRepositoryFactory module, SharedPreferences preferences, VendorRepository vendorRepository, ConfigurationRepository repository, ConsentStorage eventsRepository, LanguagesHelper configurationRepository) {
        return b_2.d(module.createConsentRepository(preferences, vendorRepository, repository, eventsRepository, configurationRepository));
    }

    @Override 
    public ConsentRepository get() {
        return provide(module, preferencesProvider.get(), storageProvider.get(), repositoryProvider.get(), eventsProvider.get(), configProvider.get());
    }

}
