/*
 * Supplies a ConsentTokenManager to dependency injection. get() resolves five providers and hands
 * their values, with the module, to the static provide. provide calls
 * ConsentRepositoryFactory.createConsentRepository and rejects a null result through
 * Preconditions. The providers are stored unresolved and read on each get(), so each call asks the
 * module again; whether instances are reused depends on the module or an enclosing scope. create
 * is a static shortcut for the constructor.
 */
package app.consent;

import android.content.SharedPreferences;

import javax.inject.Provider;

import dagger.internal.Preconditions;

/**
 * Provider that builds a ConsentTokenManager from the module and five injected providers.
 */
public final class ConsentFactory implements Provider {
    private final ConsentRepositoryFactory module;
    private final Provider<SharedPreferences> preferencesProvider;
    private final Provider<VendorRepository> storageProvider;
    private final Provider<ConfigLoader> repositoryProvider;
    private final Provider<ConsentStorage> eventsProvider;
    private final Provider<LanguagesHelper> configProvider;

    /**
     * Only stores the providers; nothing is resolved until get(), so building this factory never
     * triggers construction of the dependencies themselves.
     */
    public ConsentFactory(ConsentRepositoryFactory module, Provider<SharedPreferences> preferencesProvider, Provider<VendorRepository> storageProvider, Provider<ConfigLoader> repositoryProvider, Provider<ConsentStorage> eventsProvider, Provider<LanguagesHelper> configProvider) {
        this.module = module;
        this.preferencesProvider = preferencesProvider;
        this.storageProvider = storageProvider;
        this.repositoryProvider = repositoryProvider;
        this.eventsProvider = eventsProvider;
        this.configProvider = configProvider;
    }

    public static ConsentFactory create(ConsentRepositoryFactory module, Provider<SharedPreferences> preferencesProvider, Provider<VendorRepository> storageProvider, Provider<ConfigLoader> repositoryProvider, Provider<ConsentStorage> eventsProvider, Provider<LanguagesHelper> configProvider) {
        return new ConsentFactory(module, preferencesProvider, storageProvider, repositoryProvider, eventsProvider, configProvider);
    }

    /**
     * Static path for callers that already hold resolved dependencies. The module's result passes
     * through Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static ConsentTokenManager provide(ConsentRepositoryFactory module, SharedPreferences preferences, VendorRepository vendorRepository, ConfigLoader repository, ConsentStorage eventsRepository, LanguagesHelper configurationRepository) {
        return Preconditions.checkNotNullFromProvides(module.createConsentRepository(preferences, vendorRepository, repository, eventsRepository, configurationRepository));
    }

    @Override 
    public ConsentTokenManager get() {
        // Field names do not match what they carry: storageProvider yields the VendorRepository,
        // repositoryProvider the ConfigLoader, eventsProvider the ConsentStorage and
        // configProvider the LanguagesHelper, so this argument order is what lines each value up
        // with createConsentRepository.
        return provide(module, preferencesProvider.get(), storageProvider.get(), repositoryProvider.get(), eventsProvider.get(), configProvider.get());
    }

}
