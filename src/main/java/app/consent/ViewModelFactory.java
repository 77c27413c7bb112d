package app.consent;

import ec.a_2;

/**
 * Field names do not match what the fields hold, so go by the type parameter. For example,
 * eventBus supplies LogoProvider and themeProvider supplies VendorRepository.
 */
public final class ViewModelFactory implements a_2 {
    private final a_2<ApiEventsRepository> consentRepository;
    private final a_2<TranslationManager> dataSource;
    private final a_2<LogoProvider> eventBus;
    private final a_2<EventsRepository> preferences;
    private final a_2<ConfigLoader> purposeRepository;
    private final a_2<VendorRepository> themeProvider;
    private final a_2<UserChoicesInfoProvider> vendorRepository;

    public ViewModelFactory(a_2<ApiEventsRepository> consentRepository, a_2<TranslationManager> dataSource, a_2<ConfigLoader> purposeRepository, a_2<EventsRepository> preferences, a_2<UserChoicesInfoProvider> vendorRepository, a_2<VendorRepository> themeProvider, a_2<LogoProvider> eventBus) {
        this.consentRepository = consentRepository;
        this.dataSource = dataSource;
        this.purposeRepository = purposeRepository;
        this.preferences = preferences;
        this.vendorRepository = vendorRepository;
        this.themeProvider = themeProvider;
        this.eventBus = eventBus;
    }

    public static ViewModelFactory create(a_2<ApiEventsRepository> consentRepository, a_2<TranslationManager> dataSource, a_2<ConfigLoader> purposeRepository, a_2<EventsRepository> preferences, a_2<UserChoicesInfoProvider> vendorRepository, a_2<VendorRepository> themeProvider, a_2<LogoProvider> eventBus) {
        return new ViewModelFactory(consentRepository, dataSource, purposeRepository, preferences, vendorRepository, themeProvider, eventBus);
    }

    /**
     * Argument order must follow the VendorListModel constructor. Every slot has a different type,
     * so a swap fails to compile.
     */
    public static VendorListModel newInstance(ApiEventsRepository consentRepository, TranslationManager dataSource, ConfigLoader purposeRepository, EventsRepository preferences, UserChoicesInfoProvider vendorRepository, VendorRepository themeProvider, LogoProvider eventBus) {
        return new VendorListModel(consentRepository, dataSource, purposeRepository, preferences, vendorRepository, themeProvider, eventBus);
    }

    /**
     * Each call builds a new VendorListModel and calls get() once on every provider, in
     * constructor order.
     */
    @Override // ec.a_2
    public VendorListModel get() {
        return newInstance(this.consentRepository.get(), this.dataSource.get(), this.purposeRepository.get(), this.preferences.get(), this.vendorRepository.get(), this.themeProvider.get(), this.eventBus.get());
    }
}
