/*
 * Builds a SelectedItemViewModel from four providers. create and the constructor only store them,
 * and each get() asks every provider once and constructs a new view model, so two calls give two
 * instances.
 */
package app.consent;

import javax.inject.Provider;

public final class SelectedItemViewModel_Factory implements Provider<SelectedItemViewModel> {
    private final Provider<ConfigLoader> configurationProvider;
    private final Provider<EventsRepository> eventsProvider;
    private final Provider<LogoProvider> logoProvider;
    private final Provider<LanguagesHelper> languageProvider;

    public SelectedItemViewModel_Factory(Provider<ConfigLoader> configurationProvider, Provider<EventsRepository> eventsProvider,
                                         Provider<LogoProvider> logoProvider, Provider<LanguagesHelper> languageProvider) {
        this.configurationProvider = configurationProvider;
        this.eventsProvider = eventsProvider;
        this.logoProvider = logoProvider;
        this.languageProvider = languageProvider;
    }

    public static SelectedItemViewModel_Factory create(Provider<ConfigLoader> configurationProvider, Provider<EventsRepository> eventsProvider,
                                                       Provider<LogoProvider> logoProvider, Provider<LanguagesHelper> languageProvider) {
        return new SelectedItemViewModel_Factory(configurationProvider, eventsProvider, logoProvider, languageProvider);
    }

    @Override
    public SelectedItemViewModel get() {
        // Unlike the module-based factories, this one has no null check: the constructor receives
        // whatever the providers return, in configuration, events, logo, language order.
        return new SelectedItemViewModel(configurationProvider.get(), eventsProvider.get(), logoProvider.get(), languageProvider.get());
    }
}
