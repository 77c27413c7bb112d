package app.consent;

import android.content.Context;
import android.content.SharedPreferences;

import ec.a_2;

import io.didomi.sdk.Didomi;
import io.didomi.sdk.DidomiInitializeParameters;
import io.didomi.sdk.preferences.ctv.TVPreferencesDialogActivity;
import io.didomi.sdk.purpose.mobile.PurposeSaveView;
import io.didomi.sdk.view.mobile.DidomiToggle;
import io.didomi.sdk.view.mobile.HeaderView;

/**
 * Entry point for the consent object graph. Each call to builder() returns a new Builder, so
 * modules set on one builder never leak into another.
 */
public final class DidomiComponent {
  public static DidomiComponent.Builder builder() {
    return new DidomiComponent.Builder();
  }

  /**
   * Collects the modules for one component. Optional modules that are left unset get a default
   * instance in build(). contextModule, paramsModule and repositoryModule have no default.
   */
  public static final class Builder {
    private AppModule appModule;

    private ServiceFactory apiModule;

    private ContextModule contextModule;

    private DidomiConfig paramsModule;

    private ConsentModuleFactory networkModule;

    private ConfigurationModule configurationModule;

    private ConsentRepositoryFactory storageModule;

    private EventsRepositoryHolder repositoryModule;

    private ComponentFactory componentFactory;

    private SyncRepositoryFactory syncRepositoryFactory;

    /**
     * Private, so builder() is the only way to get a Builder.
     */
    private Builder() {
    }

    /**
     * Every setter passes its argument through qa.b_2.b before storing it. Calling a setter twice
     * keeps the last value.
     */
    public DidomiComponent.Builder repositoryModule(EventsRepositoryHolder repositoryModule) {
      this.repositoryModule = qa.b_2.b(repositoryModule);
      return this;
    }

    /**
     * Defaults are created only for fields that are still null, so a module set through a setter
     * is never replaced. The checks and the defaulting are interleaved: context, params and
     * repository are handed to qa.b_2.a, in that order, together with their class instead of
     * receiving a default.
     */
    public ConsentComponent build() {
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      if (apiModule == null) {
        this.apiModule = new ServiceFactory();
      }
      // Neither contextModule nor paramsModule is ever default-constructed here. A caller has to
      // supply both through their setters.
      qa.b_2.a(contextModule, ContextModule.class);
      qa.b_2.a(paramsModule, DidomiConfig.class);
      if (networkModule == null) {
        this.networkModule = new ConsentModuleFactory();
      }
      if (configurationModule == null) {
        this.configurationModule = new ConfigurationModule();
      }
      if (storageModule == null) {
        this.storageModule = new ConsentRepositoryFactory();
      }
      // repositoryModule gets the same treatment as contextModule and paramsModule: no default,
      // only qa.b_2.a with its class.
      qa.b_2.a(repositoryModule, EventsRepositoryHolder.class);
      // None of the Builder setters assigns componentFactory or syncRepositoryFactory, so build()
      // always creates default instances for them.
      if (componentFactory == null) {
        this.componentFactory = new ComponentFactory();
      }
      if (syncRepositoryFactory == null) {
        this.syncRepositoryFactory = new SyncRepositoryFactory();
      }
      // The arguments must follow the DidomiComponentImpl constructor's parameter order. All ten
      // types are distinct, so a swapped pair fails to compile rather than wiring the wrong
      // module.
      return new DidomiComponent.DidomiComponentImpl(appModule, apiModule, contextModule, paramsModule, networkModule, configurationModule, storageModule, repositoryModule, componentFactory, syncRepositoryFactory);
    }

    /**
     * This setter is named helperModule but stores configurationModule. There is no method named
     * configurationModule.
     */
    public DidomiComponent.Builder helperModule(ConfigurationModule configurationModule) {
      this.configurationModule = qa.b_2.b(configurationModule);
      return this;
    }

    public DidomiComponent.Builder networkModule(ConsentModuleFactory networkModule) {
      this.networkModule = qa.b_2.b(networkModule);
      return this;
    }

    public DidomiComponent.Builder appModule(AppModule appModule) {
      this.appModule = qa.b_2.b(appModule);
      return this;
    }

    public DidomiComponent.Builder storageModule(ConsentRepositoryFactory storageModule) {
      this.storageModule = qa.b_2.b(storageModule);
      return this;
    }

    public DidomiComponent.Builder apiModule(ServiceFactory apiModule) {
      this.apiModule = qa.b_2.b(apiModule);
      return this;
    }

    public DidomiComponent.Builder contextModule(ContextModule contextModule) {
      this.contextModule = qa.b_2.b(contextModule);
      return this;
    }

    public DidomiComponent.Builder paramsModule(DidomiConfig paramsModule) {
      this.paramsModule = qa.b_2.b(paramsModule);
      return this;
    }
  }

  /**
   * Holds one provider field per dependency. All of them are filled once by initialize() during
   * construction, and the inject methods below only read them.
   */
  private static final class DidomiComponentImpl implements ConsentComponent {
    private final DidomiComponent.DidomiComponentImpl component = this;

    private a_2<Context> provideContextProvider;

    private a_2<DidomiInitializeParameters> provideNoticeParametersProvider;

    private a_2<LocalPropertiesRepository> providePropertiesProvider;

    private a_2<DidomiConfigUrls> provideEnvironmentProvider;

    private a_2<ConnectivityHelper> provideConnectivityProvider;

    private a_2<UserAgentHolder> provideUserDataProvider;

    private a_2<HttpRequestHelper> provideRepositoryProvider;

    private a_2<RemoteFilesHelper> provideRemoteFilesProvider;

    private a_2<ConfigLoader> provideConfigurationProvider;

    private a_2<SharedPreferences> provideSharedPreferencesProvider;

    private a_2<LocalizedResources> provideResourcesProvider;

    private a_2<TranslationManager> provideLanguageProvider;

    private a_2<PurposeTranslationsLoader> provideConsentStoreProvider;

    private a_2<VendorRepository> provideDataPartnerProvider;

    private a_2<ConsentStorage> provideCacheHelperProvider;

    private a_2<ConsentTokenManager> provideConsentTrackerProvider;

    private a_2<ConsentDataSource> provideConsentStateRepositoryProvider;

    private a_2<UserIdStore> providePreferenceProvider;

    private a_2<CountryCodeProvider> provideCountryHelperProvider;

    private a_2<LegalRepository> legalRepositoryProvider;

    private a_2<ApiEventsRepository> provideApiEventsRepositoryProvider;

    private a_2<EventsRepository> provideEventsRepositoryProvider;

    private a_2<LocaleChangeReceiver> provideConfigurationChangeReceiverProvider;

    private a_2<SyncRepository> provideSyncRepositoryProvider;

    private a_2<ConsentPreferencesViewModel> providePurposesViewModelProvider;

    private a_2<UiStateRepository> provideUiStateRepositoryProvider;

    private a_2<UserChoicesInfoProvider> provideUserChoicesInfoProvider;

    private a_2<UrlBitmapFetcher> urlBitmapFetcherProvider;

    private a_2<PurposesViewModel> purposesViewModelProvider;

    private a_2<VendorListModel> vendorListModelProvider;

    private a_2<LogoProvider> logoProvider;

    private a_2<ConsentViewModel> consentViewModelProvider;

    private a_2<SelectedItemViewModel> purposeDetailModelProvider;

    private a_2<UserInformationViewModel> purposeItemsViewModelProvider;

    private a_2<DisclosureListViewModel> purposeListPageModelProvider;

    private a_2<DisclaimerViewModel> disclaimerViewModelProvider;

    private a_2<VendorPreferencesViewModel> vendorCategoryFilterModelProvider;

    private a_2<UserStatusBuilder> userStatusBuilderProvider;

    private a_2<DeviceStorageViewModel> vendorDetailModelProvider;

    /**
     * The constructor only calls initialize(). Every provider field stays null until that call
     * returns.
     */
    private DidomiComponentImpl(AppModule appModuleParam, ServiceFactory apiModuleParam,
        ContextModule contextModuleParam, DidomiConfig paramsModuleParam,
        ConsentModuleFactory networkModuleParam, ConfigurationModule configurationModuleParam,
        ConsentRepositoryFactory storageModuleParam, EventsRepositoryHolder repositoryModuleParam,
        ComponentFactory componentFactoryParam, SyncRepositoryFactory syncRepositoryFactoryParam) {
      initialize(appModuleParam, apiModuleParam, contextModuleParam, paramsModuleParam, networkModuleParam, configurationModuleParam, storageModuleParam, repositoryModuleParam, componentFactoryParam, syncRepositoryFactoryParam);
    }

    /**
     * Builds a new ThemeProvider on each call from the configuration and resources providers.
     * Every view or fragment that is injected gets its own instance.
     */
    private ThemeProvider themeProvider() {
      return new ThemeProvider(provideConfigurationProvider.get(), provideResourcesProvider.get());
    }

    /**
     * Builds a new ConsentNoticeModel on each call. ConsentFragment and ConsentNoticeFragment
     * therefore never share one, even though both inject it as their vendor listener.
     */
    private ConsentNoticeModel consentNoticeModel() {
      return new ConsentNoticeModel(provideApiEventsRepositoryProvider.get(), provideConfigurationProvider.get(), provideConsentTrackerProvider.get(), provideEventsRepositoryProvider.get(), provideResourcesProvider.get(), provideLanguageProvider.get(), logoProvider.get());
    }

    /**
     * Builds a new NoticePartnersViewModel on each call. VendorsFragment and ConsentInfoFragment
     * each receive a separate instance.
     */
    private NoticePartnersViewModel noticePartnersViewModel() {
      return new NoticePartnersViewModel(provideApiEventsRepositoryProvider.get(), provideConfigurationProvider.get(), provideConsentTrackerProvider.get(), provideEventsRepositoryProvider.get(), provideLanguageProvider.get(), provideResourcesProvider.get(), provideUiStateRepositoryProvider.get(), logoProvider.get());
    }

    /**
     * The order of assignments matters. Each factory receives the provider fields as they are at
     * that moment, so a field must be assigned before any line that passes it; moving a line above
     * one of its dependencies hands that factory a null. For example, provideConfigurationProvider
     * takes context, environment, properties, notice parameters and remote files, and all five are
     * assigned above it.
     */
    private void initialize(final AppModule appModuleParam, final ServiceFactory apiModuleParam,
        final ContextModule contextModuleParam, final DidomiConfig paramsModuleParam,
        final ConsentModuleFactory networkModuleParam,
        final ConfigurationModule configurationModuleParam,
        final ConsentRepositoryFactory storageModuleParam,
        final EventsRepositoryHolder repositoryModuleParam,
        final ComponentFactory componentFactoryParam,
        final SyncRepositoryFactory syncRepositoryFactoryParam) {
      this.provideContextProvider = qa.a_2.a(ContextFactory.create(contextModuleParam));
      this.provideNoticeParametersProvider = qa.a_2.a(InitParametersProvider.create(paramsModuleParam));
      this.providePropertiesProvider = qa.a_2.a(IdProvider.create(paramsModuleParam));
      // The environment provider depends on context, notice parameters and properties, so it has
      // to come after all three.
      this.provideEnvironmentProvider = qa.a_2.a(ConsentComponentProvider.create(apiModuleParam, provideContextProvider, provideNoticeParametersProvider, providePropertiesProvider));
      this.provideConnectivityProvider = qa.a_2.a(ContextProviderFactory.create(apiModuleParam, provideContextProvider));
      this.provideUserDataProvider = qa.a_2.a(ModelProvider.create(paramsModuleParam));
      this.provideRepositoryProvider = qa.a_2.a(PrivacyRepositoryFactory.create(apiModuleParam, provideUserDataProvider));
      // Remote files need connectivity and the HTTP repository, which in turn needs the user data
      // provider. All of these are set above this line.
      this.provideRemoteFilesProvider = qa.a_2.a(ModuleProviderFactory.create(apiModuleParam, provideContextProvider, provideConnectivityProvider, provideRepositoryProvider, CoroutineDispatcherFactory.create()));
      this.provideConfigurationProvider = qa.a_2.a(ConfigurationRepositoryFactory.create(configurationModuleParam, provideContextProvider, provideEnvironmentProvider, providePropertiesProvider, provideNoticeParametersProvider, provideRemoteFilesProvider));
      // Shared preferences are built from contextModuleParam directly, not from
      // provideContextProvider.
      this.provideSharedPreferencesProvider = qa.a_2.a(SharedPreferencesProvider.create(contextModuleParam));
      this.provideResourcesProvider = qa.a_2.a(ResourcesProviderFactory.create(apiModuleParam, provideContextProvider));
      this.provideLanguageProvider = qa.a_2.a(TranslationManagerFactory.create(provideConfigurationProvider, provideResourcesProvider, provideNoticeParametersProvider));
      this.provideConsentStoreProvider = qa.a_2.a(ConsentStoreFactory.create(networkModuleParam, provideContextProvider, provideRemoteFilesProvider, provideEnvironmentProvider, provideLanguageProvider, provideConfigurationProvider));
      this.provideDataPartnerProvider = qa.a_2.a(VendorRepositoryFactory.create(networkModuleParam, provideConfigurationProvider, provideLanguageProvider, provideConsentStoreProvider));
      this.provideCacheHelperProvider = qa.a_2.a(ConsentStorageFactory.create(networkModuleParam, provideConfigurationProvider));
      // The consent tracker needs the shared preferences, vendor, configuration, cache helper and
      // language providers. Keep it below all five.
      this.provideConsentTrackerProvider = qa.a_2.a(ConsentFactory.create(storageModuleParam, provideSharedPreferencesProvider, provideDataPartnerProvider, provideConfigurationProvider, provideCacheHelperProvider, provideLanguageProvider));
      this.provideConsentStateRepositoryProvider = qa.a_2.a(ProviderFactory.create(paramsModuleParam));
      this.providePreferenceProvider = qa.a_2.a(PreferencesProviderFactory.create(provideSharedPreferencesProvider));
      this.provideCountryHelperProvider = qa.a_2.a(CountryCodeProviderFactory.create(provideConfigurationProvider, provideConnectivityProvider, provideRepositoryProvider));
      // This one is stored as the bare factory and is not passed through qa.a_2.a like its
      // neighbours. Only SdkCoreFactory on the next line consumes it.
      this.legalRepositoryProvider = LegalRepositoryFactory.create(provideConfigurationProvider, provideConsentTrackerProvider, provideConsentStateRepositoryProvider, provideUserDataProvider, providePreferenceProvider, provideEnvironmentProvider, provideCountryHelperProvider);
      this.provideApiEventsRepositoryProvider = qa.a_2.a(SdkCoreFactory.create(appModuleParam, legalRepositoryProvider, provideConnectivityProvider, provideEnvironmentProvider, provideRepositoryProvider, CoroutineDispatcherFactory.create(), provideDataPartnerProvider, provideConfigurationProvider));
      this.provideConfigurationChangeReceiverProvider = qa.a_2.a(SessionManagerFactory.create(contextModuleParam));
      this.provideEventsRepositoryProvider = qa.a_2.a(PreferenceMapperFactory.create(repositoryModuleParam));
      // The sync repository takes the API events and events repository providers, so it must stay
      // after both of those assignments.
      this.provideSyncRepositoryProvider = qa.a_2.a(ConsentViewModelProvider.create(syncRepositoryFactoryParam, provideConfigurationProvider, provideRepositoryProvider, provideConsentTrackerProvider, provideApiEventsRepositoryProvider, provideEventsRepositoryProvider, provideConsentStateRepositoryProvider, CoroutineDispatcherFactory.create()));
      this.provideUiStateRepositoryProvider = qa.a_2.a(RepositoryProviderFactory.create(networkModuleParam));
      this.providePurposesViewModelProvider = qa.a_2.a(ConsentManagerProvider.create(componentFactoryParam, provideEnvironmentProvider, provideConfigurationProvider));
      this.provideUserChoicesInfoProvider = qa.a_2.a(StorageProvider.create(componentFactoryParam));
      this.userStatusBuilderProvider = qa.a_2.a(UserStatusBuilder_Factory.create(provideConfigurationProvider, provideConsentTrackerProvider, providePreferenceProvider, provideDataPartnerProvider));
      // The factory is kept in a local so that the same object is both stored in
      // urlBitmapFetcherProvider and passed straight to LogoProvider_Factory.
      UrlBitmapFetcher_Factory urlBitmapFetcherFactory = UrlBitmapFetcher_Factory.create(CoroutineDispatcherFactory.create());
      this.urlBitmapFetcherProvider = urlBitmapFetcherFactory;
      // logoProvider must be assigned before every view-model provider below, because each of them
      // takes it.
      this.logoProvider = qa.a_2.a(LogoProvider_Factory.create(componentFactoryParam, provideConfigurationProvider, provideEnvironmentProvider, urlBitmapFetcherFactory, CoroutineDispatcherFactory.create()));
      // purposesViewModelProvider and consentViewModelProvider receive the same eleven providers
      // in the same order.
      this.purposesViewModelProvider = qa.a_2.a(PurposesViewModelProvider.create(provideApiEventsRepositoryProvider, provideConfigurationProvider, provideConsentTrackerProvider, provideEnvironmentProvider, provideEventsRepositoryProvider, provideLanguageProvider, provideUserChoicesInfoProvider, userStatusBuilderProvider, providePurposesViewModelProvider, provideDataPartnerProvider, logoProvider));
      this.vendorListModelProvider = qa.a_2.a(VendorListModelProvider.create(provideApiEventsRepositoryProvider, provideConfigurationProvider, provideEventsRepositoryProvider, provideLanguageProvider, provideUserChoicesInfoProvider, provideDataPartnerProvider, logoProvider));
      this.purposeDetailModelProvider = qa.a_2.a(SelectedItemViewModel_Factory.create(provideConfigurationProvider, provideEventsRepositoryProvider, logoProvider, provideLanguageProvider));
      this.consentViewModelProvider = qa.a_2.a(ConsentViewModel_Factory.create(provideApiEventsRepositoryProvider, provideConfigurationProvider, provideConsentTrackerProvider, provideEnvironmentProvider, provideEventsRepositoryProvider, provideLanguageProvider, provideUserChoicesInfoProvider, userStatusBuilderProvider, providePurposesViewModelProvider, provideDataPartnerProvider, logoProvider));
      this.purposeListPageModelProvider = qa.a_2.a(DisclosureListViewModel_Factory.create(provideConfigurationProvider, provideEventsRepositoryProvider, logoProvider, provideLanguageProvider));
      this.disclaimerViewModelProvider = qa.a_2.a(DisclaimerViewModel_Factory.create(provideConfigurationProvider, provideLanguageProvider, provideDataPartnerProvider, logoProvider));
      this.purposeItemsViewModelProvider = qa.a_2.a(UserInformationViewModel_Factory.create(provideConfigurationProvider, provideConsentTrackerProvider, provideEnvironmentProvider, provideLanguageProvider, providePreferenceProvider, logoProvider));
      this.vendorDetailModelProvider = qa.a_2.a(DeviceStorageViewModel_Factory.create(provideApiEventsRepositoryProvider, provideConfigurationProvider, provideEventsRepositoryProvider, provideLanguageProvider, provideUserChoicesInfoProvider, provideDataPartnerProvider, logoProvider));
      this.vendorCategoryFilterModelProvider = qa.a_2.a(VendorPreferencesViewModel_Factory.create(provideConfigurationProvider, provideLanguageProvider, provideDataPartnerProvider, logoProvider));
    }

    /**
     * Each inject overload simply delegates to its matching injectX method. Supporting a new type
     * needs both an overload and an injectX method.
     */
    @Override
    public void inject(PurposeDetailFragment arg0) {
      injectPurposeDetailFragment(arg0);
    }

    @Override
    public void inject(DisclosureFragment arg0) {
      injectDisclosureFragment(arg0);
    }

    @Override
    public void inject(TVPreferencesDialogActivity arg0) {
      injectTVPreferencesDialogActivity(arg0);
    }

    @Override
    public void inject(DataProcessingDetailFragment arg0) {
      injectDataProcessingDetailFragment(arg0);
    }

    @Override
    public void inject(UserInfoDialogFragment arg0) {
      injectUserInfoDialogFragment(arg0);
    }

    @Override
    public void inject(ConsentInfoFragment arg0) {
      injectConsentInfoFragment(arg0);
    }

    @Override
    public void inject(NoticeFragment arg0) {
      injectNoticeFragment(arg0);
    }

    @Override
    public void inject(ConsentTextFragment arg0) {
      injectConsentTextFragment(arg0);
    }

    @Override
    public void inject(HeaderView arg0) {
      injectHeaderView(arg0);
    }

    @Override
    public void inject(Didomi arg0) {
      injectDidomi(arg0);
    }

    @Override
    public void inject(StorageDetailFragment arg0) {
      injectStorageDetailFragment(arg0);
    }

    @Override
    public void inject(DeviceStorageFragment arg0) {
      injectDeviceStorageFragment(arg0);
    }

    @Override
    public void inject(PurposesFragment arg0) {
      injectPurposesFragment(arg0);
    }

    @Override
    public void inject(ConsentToggleFragment arg0) {
      injectConsentToggleFragment(arg0);
    }

    @Override
    public void inject(ProcessingArguments arg0) {
      injectProcessingArguments(arg0);
    }

    @Override
    public void inject(PurposeCategoryDialog arg0) {
      injectPurposeCategoryDialog(arg0);
    }

    @Override
    public void inject(VendorConsentFragment arg0) {
      injectVendorConsentFragment(arg0);
    }

    @Override
    public void inject(VendorListFragment arg0) {
      injectVendorListFragment(arg0);
    }

    @Override
    public void inject(VendorFilterDialogFragment arg0) {
      injectVendorFilterDialogFragment(arg0);
    }

    @Override
    public void inject(VendorsFragment arg0) {
      injectVendorsFragment(arg0);
    }

    @Override
    public void inject(TvPurposeDetailFragment arg0) {
      injectTvPurposeDetailFragment(arg0);
    }

    @Override
    public void inject(ConsentListFragment arg0) {
      injectConsentListFragment(arg0);
    }

    @Override
    public void inject(VendorFilterFragment arg0) {
      injectVendorFilterFragment(arg0);
    }

    @Override
    public void inject(ConsentNoticeFragment arg0) {
      injectConsentNoticeFragment(arg0);
    }

    @Override
    public void inject(TvLegalTypeFragment arg0) {
      injectTvLegalTypeFragment(arg0);
    }

    @Override
    public void inject(ConsentFragment arg0) {
      injectConsentFragment(arg0);
    }

    @Override
    public void inject(DidomiToggle arg0) {
      injectDidomiToggle(arg0);
    }

    @Override
    public void inject(VendorDetailFragment arg0) {
      injectVendorDetailFragment(arg0);
    }

    @Override
    public void inject(PurposeSaveView arg0) {
      injectPurposeSaveView(arg0);
    }

    @Override
    public void inject(PurposeListDialogFragment arg0) {
      injectPurposeListDialogFragment(arg0);
    }

    @Override
    public void inject(VendorDeviceStorageFragment arg0) {
      injectVendorDeviceStorageFragment(arg0);
    }

    @Override
    public void inject(DeviceStorageDisclosureFragment arg0) {
      injectDeviceStorageDisclosureFragment(arg0);
    }

    /**
     * Calls get() on twenty-two providers at the moment of injection. This is only valid because
     * the constructor has already run initialize(). Returns the same instance it was given.
     */
    private Didomi injectDidomi(Didomi instance) {
      DidomiInjector.injectApiEventsRepository(instance, provideApiEventsRepositoryProvider.get());
      DidomiInjector.injectConfigurationRepository(instance, provideConfigurationProvider.get());
      DidomiInjector.injectPurposesTranslationsRepository(instance, provideConsentStoreProvider.get());
      DidomiInjector.injectConnectivityHelper(instance, provideConnectivityProvider.get());
      DidomiInjector.injectConsentRepository(instance, provideConsentTrackerProvider.get());
      DidomiInjector.injectContextHelper(instance, provideEnvironmentProvider.get());
      DidomiInjector.injectCountryHelper(instance, provideCountryHelperProvider.get());
      DidomiInjector.injectDidomiInitializeParameters(instance, provideNoticeParametersProvider.get());
      DidomiInjector.injectHttpRequestHelper(instance, provideRepositoryProvider.get());
      DidomiInjector.injectLanguagesHelper(instance, provideLanguageProvider.get());
      DidomiInjector.injectLanguageReceiver(instance, provideConfigurationChangeReceiverProvider.get());
      DidomiInjector.injectRemoteFilesHelper(instance, provideRemoteFilesProvider.get());
      DidomiInjector.injectResourcesHelper(instance, provideResourcesProvider.get());
      DidomiInjector.injectSharedPreferences(instance, provideSharedPreferencesProvider.get());
      DidomiInjector.injectSyncRepository(instance, provideSyncRepositoryProvider.get());
      DidomiInjector.injectIabStorageRepository(instance, provideCacheHelperProvider.get());
      DidomiInjector.injectUiStateRepository(instance, provideUiStateRepositoryProvider.get());
      DidomiInjector.injectUiProvider(instance, providePurposesViewModelProvider.get());
      DidomiInjector.injectUserChoicesInfoProvider(instance, provideUserChoicesInfoProvider.get());
      DidomiInjector.injectUserStatusRepository(instance, userStatusBuilderProvider.get());
      DidomiInjector.injectUserRepository(instance, providePreferenceProvider.get());
      DidomiInjector.injectVendorRepository(instance, provideDataPartnerProvider.get());
      return instance;
    }

    /**
     * HeaderView, PurposeSaveView and DidomiToggle each receive only a fresh ThemeProvider.
     */
    private HeaderView injectHeaderView(HeaderView instance) {
      HeaderView_MembersInjector.injectThemeProvider(instance, themeProvider());
      return instance;
    }

    private PurposeSaveView injectPurposeSaveView(PurposeSaveView instance) {
      PurposeSaveView_MembersInjector.injectThemeProvider(instance, themeProvider());
      return instance;
    }

    private DidomiToggle injectDidomiToggle(DidomiToggle instance) {
      DidomiToggle_MembersInjector.injectThemeProvider(instance, themeProvider());
      return instance;
    }

    /**
     * The listener comes from providePurposesViewModelProvider, while the vendor listener is a new
     * ConsentNoticeModel built on each injection.
     */
    private ConsentFragment injectConsentFragment(ConsentFragment instance) {
      ConsentFragment_MembersInjector.injectListener(instance, providePurposesViewModelProvider.get());
      ConsentFragment_MembersInjector.injectVendorListener(instance, consentNoticeModel());
      ConsentFragment_MembersInjector.injectThemeProvider(instance, themeProvider());
      return instance;
    }

    private ConsentNoticeFragment injectConsentNoticeFragment(ConsentNoticeFragment instance) {
      ConsentNoticeFragment_MembersInjector.injectListener(instance, providePurposesViewModelProvider.get());
      ConsentNoticeFragment_MembersInjector.injectVendorListener(instance, consentNoticeModel());
      ConsentNoticeFragment_MembersInjector.injectThemeProvider(instance, themeProvider());
      return instance;
    }

    private PurposesFragment injectPurposesFragment(PurposesFragment instance) {
      PurposesFragment_MembersInjector.injectViewModel(instance, consentViewModelProvider.get());
      PurposesFragment_MembersInjector.injectThemeProvider(instance, themeProvider());
      return instance;
    }

    /**
     * Gets a new NoticePartnersViewModel as the notice listener on each injection, but the
     * listener comes from the provider.
     */
    private VendorsFragment injectVendorsFragment(VendorsFragment instance) {
      VendorsFragment_MembersInjector.injectNoticeListener(instance, noticePartnersViewModel());
      VendorsFragment_MembersInjector.injectListener(instance, providePurposesViewModelProvider.get());
      return instance;
    }

    private UserInfoDialogFragment injectUserInfoDialogFragment(UserInfoDialogFragment instance) {
      UserInfoDialogFragment_MembersInjector.injectListener(instance, purposeItemsViewModelProvider.get());
      UserInfoDialogFragment_MembersInjector.injectThemeProvider(instance, themeProvider());
      return instance;
    }

    /**
     * The purpose listener and the vendor listener come from two different providers: purposes
     * view model and disclosure list model.
     */
    private ProcessingArguments injectProcessingArguments(ProcessingArguments instance) {
      ProcessingArguments_MembersInjector.injectPurposeListener(instance, purposesViewModelProvider.get());
      ProcessingArguments_MembersInjector.injectVendorListener(instance, purposeListPageModelProvider.get());
      return instance;
    }

    private DisclosureFragment injectDisclosureFragment(DisclosureFragment instance) {
      DisclosureFragment_MembersInjector.injectViewModel(instance, vendorListModelProvider.get());
      DisclosureFragment_MembersInjector.injectPurposeListener(instance, vendorCategoryFilterModelProvider.get());
      return instance;
    }

    private VendorDetailFragment injectVendorDetailFragment(VendorDetailFragment instance) {
      VendorDetailFragment_MembersInjector.injectViewModel(instance, vendorListModelProvider.get());
      VendorDetailFragment_MembersInjector.injectPurposeListener(instance, vendorCategoryFilterModelProvider.get());
      return instance;
    }

    private ConsentListFragment injectConsentListFragment(ConsentListFragment instance) {
      ConsentListFragment_MembersInjector.injectViewModel(instance, vendorListModelProvider.get());
      ConsentListFragment_MembersInjector.injectListener(instance, providePurposesViewModelProvider.get());
      return instance;
    }

    private NoticeFragment injectNoticeFragment(NoticeFragment instance) {
      NoticeFragment_MembersInjector.injectViewModel(instance, purposesViewModelProvider.get());
      return instance;
    }

    private StorageDetailFragment injectStorageDetailFragment(StorageDetailFragment instance) {
      StorageDetailFragment_MembersInjector.injectDisclaimerViewModel(instance, disclaimerViewModelProvider.get());
      StorageDetailFragment_MembersInjector.injectThemeProvider(instance, themeProvider());
      return instance;
    }

    private VendorDeviceStorageFragment injectVendorDeviceStorageFragment(
        VendorDeviceStorageFragment instance) {
      VendorDeviceStorageFragment_MembersInjector.injectDisclaimerViewModel(instance, disclaimerViewModelProvider.get());
      VendorDeviceStorageFragment_MembersInjector.injectViewModel(instance, vendorDetailModelProvider.get());
      VendorDeviceStorageFragment_MembersInjector.injectThemeProvider(instance, themeProvider());
      VendorDeviceStorageFragment_MembersInjector.injectListener(instance, providePurposesViewModelProvider.get());
      return instance;
    }

    /**
     * VendorListModelInjector, not a type-specific injector, serves VendorConsentFragment,
     * ConsentToggleFragment, VendorFilterDialogFragment and TvLegalTypeFragment.
     */
    private VendorConsentFragment injectVendorConsentFragment(VendorConsentFragment instance) {
      VendorListModelInjector.injectViewModel(instance, vendorListModelProvider.get());
      return instance;
    }

    private PurposeListDialogFragment injectPurposeListDialogFragment(
        PurposeListDialogFragment instance) {
      PurposeListDialogFragment_MembersInjector.injectViewModel(instance, purposesViewModelProvider.get());
      PurposeListDialogFragment_MembersInjector.injectPurposeListener(instance, providePurposesViewModelProvider.get());
      return instance;
    }

    private PurposeDetailFragment injectPurposeDetailFragment(PurposeDetailFragment instance) {
      PurposeDetailFragment_MembersInjector.injectViewModel(instance, consentViewModelProvider.get());
      PurposeDetailFragment_MembersInjector.injectThemeProvider(instance, themeProvider());
      return instance;
    }

    private ConsentToggleFragment injectConsentToggleFragment(ConsentToggleFragment instance) {
      VendorListModelInjector.injectViewModel(instance, vendorListModelProvider.get());
      return instance;
    }

    private ConsentInfoFragment injectConsentInfoFragment(ConsentInfoFragment instance) {
      ConsentInfoFragment_MembersInjector.injectViewModel(instance, noticePartnersViewModel());
      return instance;
    }

    private VendorListFragment injectVendorListFragment(VendorListFragment instance) {
      VendorListFragment_MembersInjector.injectViewModel(instance, vendorListModelProvider.get());
      return instance;
    }

    /**
     * The activity takes its view model, state and listener from three separate providers.
     */
    private TVPreferencesDialogActivity injectTVPreferencesDialogActivity(
        TVPreferencesDialogActivity instance) {
      TVPreferencesDialogActivity_MembersInjector.injectViewModel(instance, purposesViewModelProvider.get());
      TVPreferencesDialogActivity_MembersInjector.injectState(instance, vendorListModelProvider.get());
      TVPreferencesDialogActivity_MembersInjector.injectListener(instance, providePurposesViewModelProvider.get());
      return instance;
    }

    private DataProcessingDetailFragment injectDataProcessingDetailFragment(
        DataProcessingDetailFragment instance) {
      DataProcessingDetailFragment_MembersInjector.injectViewModel(instance, purposeDetailModelProvider.get());
      DataProcessingDetailFragment_MembersInjector.injectThemeProvider(instance, themeProvider());
      DataProcessingDetailFragment_MembersInjector.injectListener(instance, providePurposesViewModelProvider.get());
      return instance;
    }

    private DeviceStorageFragment injectDeviceStorageFragment(DeviceStorageFragment instance) {
      DeviceStorageFragment_MembersInjector.injectViewModel(instance, vendorDetailModelProvider.get());
      DeviceStorageFragment_MembersInjector.injectThemeProvider(instance, themeProvider());
      DeviceStorageFragment_MembersInjector.injectListener(instance, providePurposesViewModelProvider.get());
      return instance;
    }

    private ConsentTextFragment injectConsentTextFragment(ConsentTextFragment instance) {
      ConsentTextFragment_MembersInjector.injectViewModel(instance, vendorListModelProvider.get());
      return instance;
    }

    private PurposeCategoryDialog injectPurposeCategoryDialog(PurposeCategoryDialog instance) {
      PurposeCategoryDialog_MembersInjector.injectViewModel(instance, consentViewModelProvider.get());
      PurposeCategoryDialog_MembersInjector.injectThemeProvider(instance, themeProvider());
      return instance;
    }

    /**
     * Uses FieldInjector, which assigns the fragment's model field directly.
     */
    private TvPurposeDetailFragment injectTvPurposeDetailFragment(TvPurposeDetailFragment instance) {
      FieldInjector.injectViewModel(instance, purposesViewModelProvider.get());
      return instance;
    }

    private VendorFilterFragment injectVendorFilterFragment(VendorFilterFragment instance) {
      VendorFilterFragment_MembersInjector.injectViewModel(instance, vendorListModelProvider.get());
      return instance;
    }

    private VendorFilterDialogFragment injectVendorFilterDialogFragment(
        VendorFilterDialogFragment instance) {
      VendorListModelInjector.injectViewModel(instance, vendorListModelProvider.get());
      return instance;
    }

    private TvLegalTypeFragment injectTvLegalTypeFragment(TvLegalTypeFragment instance) {
      VendorListModelInjector.injectViewModel(instance, vendorListModelProvider.get());
      return instance;
    }

    private DeviceStorageDisclosureFragment injectDeviceStorageDisclosureFragment(
        DeviceStorageDisclosureFragment instance) {
      DeviceStorageDisclosureFragment_MembersInjector.injectViewModel(instance, disclaimerViewModelProvider.get());
      DeviceStorageDisclosureFragment_MembersInjector.injectThemeProvider(instance, themeProvider());
      DeviceStorageDisclosureFragment_MembersInjector.injectListener(instance, providePurposesViewModelProvider.get());
      return instance;
    }

  }
}
