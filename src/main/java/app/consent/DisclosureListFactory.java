/*
 * javax.inject provider that builds a new DisclosureListViewModel on each get call, pulling one
 * instance from each of its four providers at that moment. create wraps a set of providers into a
 * factory, and newInstance builds the model directly from ready instances.
 */
package app.consent;

import javax.inject.Provider;

public final class DisclosureListFactory implements Provider<DisclosureListViewModel> {
    private final Provider<ConfigLoader> repositoryProvider;
    private final Provider<EventsRepository> dataProvider;
    private final Provider<LogoProvider> logoProvider;
    private final Provider<LanguagesHelper> languagesProvider;

    /**
     * Only stores the providers; nothing is resolved until get, so a provider that fails does so
     * at get time.
     */
    public DisclosureListFactory(Provider<ConfigLoader> configLoaderProvider, Provider<EventsRepository> eventsRepositoryProvider, Provider<LogoProvider> logoProviderProvider, Provider<LanguagesHelper> translationManagerProvider) {
        this.repositoryProvider = configLoaderProvider;
        this.dataProvider = eventsRepositoryProvider;
        this.logoProvider = logoProviderProvider;
        this.languagesProvider = translationManagerProvider;
    }

    public static DisclosureListViewModel newInstance(ConfigLoader configLoader, EventsRepository eventsRepository, LogoProvider logoProvider, LanguagesHelper translationManager) {
        return new DisclosureListViewModel(configLoader, eventsRepository, logoProvider, translationManager);
    }

    public static DisclosureListFactory create(Provider<ConfigLoader> configLoaderProvider, Provider<EventsRepository> eventsRepositoryProvider, Provider<LogoProvider> logoProviderProvider, Provider<LanguagesHelper> translationManagerProvider) {
        return new DisclosureListFactory(configLoaderProvider, eventsRepositoryProvider, logoProviderProvider, translationManagerProvider);
    }

    @Override // javax.inject.Provider
    public DisclosureListViewModel get() {
        // The argument order matches the view model constructor: configuration loader, events
        // repository, logo provider, then translations.
        return DisclosureListFactory.newInstance(this.repositoryProvider.get(), this.dataProvider.get(), this.logoProvider.get(), this.languagesProvider.get());
    }
}
