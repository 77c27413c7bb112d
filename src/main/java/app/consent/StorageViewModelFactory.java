/*
 * Provider that builds a new VendorPreferencesViewModel on every get call from seven dependency
 * providers. get resolves each provider and passes the results to newInstance, which calls the
 * view model constructor directly. create is the static entry point that wraps a set of providers
 * into a factory. The factory holds only providers, so each view model it yields gets whatever
 * instances those providers hand out at that moment.
 */
package app.consent;

import javax.inject.Provider;

public final class StorageViewModelFactory implements Provider<VendorPreferencesViewModel> {
    /**
     * Go by the field types, not the names: configurationProvider supplies the
     * ApiEventsRepository, repositoryProvider the ConfigLoader, dataProvider the EventsRepository,
     * languagesProvider the LanguagesHelper, and disclosuresProvider the
     * UserChoicesInfoProvider.
     */
    private final Provider<ApiEventsRepository> configurationProvider;
    private final Provider<ConfigLoader> repositoryProvider;
    private final Provider<EventsRepository> dataProvider;
    private final Provider<LanguagesHelper> languagesProvider;
    private final Provider<UserChoicesInfoProvider> disclosuresProvider;
    /**
     * These last two fields are named after what they supply.
     */
    private final Provider<VendorRepository> vendorProvider;
    private final Provider<LogoProvider> logoProvider;

    /**
     * Only stores the providers without resolving any of them; the parameter order here is the
     * order that newInstance and get must keep.
     */
    public StorageViewModelFactory(Provider<ApiEventsRepository> apiEventsRepositoryProvider,
                                   Provider<ConfigLoader> configLoaderProvider,
                                   Provider<EventsRepository> eventsRepositoryProvider,
                                   Provider<LanguagesHelper> translationManagerProvider,
                                   Provider<UserChoicesInfoProvider> userChoicesInfoProvider,
                                   Provider<VendorRepository> vendorRepositoryProvider,
                                   Provider<LogoProvider> logoProviderProvider) {
        this.configurationProvider = apiEventsRepositoryProvider;
        this.repositoryProvider = configLoaderProvider;
        this.dataProvider = eventsRepositoryProvider;
        this.languagesProvider = translationManagerProvider;
        this.disclosuresProvider = userChoicesInfoProvider;
        this.vendorProvider = vendorRepositoryProvider;
        this.logoProvider = logoProviderProvider;
    }

    /**
     * Every argument goes straight to the VendorPreferencesViewModel constructor in the same
     * order, so this signature must change together with that constructor.
     */
    public static VendorPreferencesViewModel newInstance(ApiEventsRepository apiEventsRepository, ConfigLoader configLoader,
                                                         EventsRepository eventsRepository, LanguagesHelper translationManager,
                                                         UserChoicesInfoProvider userChoicesInfoProvider, VendorRepository vendorRepository,
                                                         LogoProvider logoProvider) {
        return new VendorPreferencesViewModel(apiEventsRepository, configLoader, eventsRepository, translationManager,
                userChoicesInfoProvider, vendorRepository, logoProvider);
    }

    public static StorageViewModelFactory create(Provider<ApiEventsRepository> apiEventsRepositoryProvider,
                                                 Provider<ConfigLoader> configLoaderProvider,
                                                 Provider<EventsRepository> eventsRepositoryProvider,
                                                 Provider<LanguagesHelper> translationManagerProvider,
                                                 Provider<UserChoicesInfoProvider> userChoicesInfoProvider,
                                                 Provider<VendorRepository> vendorRepositoryProvider,
                                                 Provider<LogoProvider> logoProviderProvider) {
        return new StorageViewModelFactory(apiEventsRepositoryProvider, configLoaderProvider, eventsRepositoryProvider,
                translationManagerProvider, userChoicesInfoProvider, vendorRepositoryProvider, logoProviderProvider);
    }

    @Override
    public VendorPreferencesViewModel get() {
        // Each call pulls values from all seven providers in field order: configurationProvider,
        // repositoryProvider, dataProvider, languagesProvider, disclosuresProvider,
        // vendorProvider, then logoProvider. A provider that creates instances therefore gives
        // each view model its own.
        return StorageViewModelFactory.newInstance(this.configurationProvider.get(), this.repositoryProvider.get(),
                this.dataProvider.get(), this.languagesProvider.get(), this.disclosuresProvider.get(),
                this.vendorProvider.get(), this.logoProvider.get());
    }
}
