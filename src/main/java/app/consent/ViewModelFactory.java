/*
 * Injection provider that builds a VendorListModel from seven dependency providers. get asks each
 * provider for a value and passes them through newInstance to the model constructor, so every call
 * produces a new model. create, the constructor and newInstance all take the dependencies in the
 * same order.
 */
package app.consent;

import javax.inject.Provider;

public final class ViewModelFactory implements Provider {
    private final Provider<ApiEventsRepository> consentRepository;
    private final Provider<LanguagesHelper> dataSource;
    private final Provider<LogoProvider> eventBus;
    private final Provider<EventsRepository> preferences;
    private final Provider<ConfigLoader> purposeRepository;
    private final Provider<VendorRepository> themeProvider;
    private final Provider<UserChoicesInfoProvider> vendorRepository;

    /**
     * The argument order is by type: ApiEventsRepository, LanguagesHelper, ConfigLoader,
     * EventsRepository, UserChoicesInfoProvider, VendorRepository, LogoProvider. All seven types
     * differ, so swapping two arguments fails to compile.
     */
    public ViewModelFactory(Provider<ApiEventsRepository> consentRepository, Provider<LanguagesHelper> dataSource, Provider<ConfigLoader> purposeRepository, Provider<EventsRepository> preferences, Provider<UserChoicesInfoProvider> vendorRepository, Provider<VendorRepository> themeProvider, Provider<LogoProvider> eventBus) {
        this.consentRepository = consentRepository;
        this.dataSource = dataSource;
        this.purposeRepository = purposeRepository;
        this.preferences = preferences;
        this.vendorRepository = vendorRepository;
        this.themeProvider = themeProvider;
        this.eventBus = eventBus;
    }

    public static ViewModelFactory create(Provider<ApiEventsRepository> consentRepository, Provider<LanguagesHelper> dataSource, Provider<ConfigLoader> purposeRepository, Provider<EventsRepository> preferences, Provider<UserChoicesInfoProvider> vendorRepository, Provider<VendorRepository> themeProvider, Provider<LogoProvider> eventBus) {
        return new ViewModelFactory(consentRepository, dataSource, purposeRepository, preferences, vendorRepository, themeProvider, eventBus);
    }

    public static VendorListModel newInstance(ApiEventsRepository consentRepository, LanguagesHelper dataSource, ConfigLoader purposeRepository, EventsRepository preferences, UserChoicesInfoProvider vendorRepository, VendorRepository themeProvider, LogoProvider eventBus) {
        return new VendorListModel(consentRepository, dataSource, purposeRepository, preferences, vendorRepository, themeProvider, eventBus);
    }

    @Override // javax.inject.Provider
    public VendorListModel get() {
        // Each provider's get is called once per model, in constructor order. Whether it returns a
        // shared or a new object is up to that provider.
        return newInstance(this.consentRepository.get(), this.dataSource.get(), this.purposeRepository.get(), this.preferences.get(), this.vendorRepository.get(), this.themeProvider.get(), this.eventBus.get());
    }
}
