/*
 * Builds and holds the consent SDK's dependency graph. Builder collects module instances, and
 * build fills in defaults and rejects missing required ones. DidomiComponentImpl then wires every
 * provider once in initialize and serves the inject overloads, which assign dependencies into the
 * SDK entry point, views, fragments and one TV activity. Most bindings are wrapped in DoubleCheck,
 * so each one is created on its first get and shared by every later injection from the same
 * component. ThemeProvider, ConsentNoticeModel and NoticePartnersViewModel are built fresh on each
 * use. Each provider in initialize captures fields assigned above it, so the statement order there
 * is load-bearing.
 */
package app.consent;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Provider;

import io.didomi.sdk.Didomi;
import io.didomi.sdk.DidomiInitializeParameters;
import io.didomi.sdk.preferences.ctv.TVPreferencesDialogActivity;
import io.didomi.sdk.purpose.mobile.PurposeSaveView;
import io.didomi.sdk.view.mobile.DidomiToggle;
import io.didomi.sdk.view.mobile.HeaderView;

public final class DidomiComponent {
  /**
   * Each call returns a new, empty Builder; because the constructor is private, this is the only
   * way to get one.
   */
  public static DidomiComponent.Builder builder() {
    return new DidomiComponent.Builder();
  }

  /**
   * Collects module instances for one component. build may run more than once. Each call returns a
   * separate DidomiComponentImpl with its own cached bindings, while module objects already stored
   * in the Builder are shared between those components.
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

    /**
     * No setter assigns this field or syncRepositoryFactory, so build always supplies new default
     * instances for both.
     */
    private ComponentFactory componentFactory;

    private SyncRepositoryFactory syncRepositoryFactory;

    private Builder() {
    }

    /**
     * Every setter passes its argument through dagger.internal.Preconditions.checkNotNull before storing it. Calling a setter twice
     * keeps the last value.
     */
    public DidomiComponent.Builder repositoryModule(EventsRepositoryHolder repositoryModule) {
      this.repositoryModule = dagger.internal.Preconditions.checkNotNull(repositoryModule);
      return this;
    }

    /**
     * Defaults are created only for fields that are still null, so a module set through a setter
     * is never replaced. The checks and the defaulting are interleaved: context, params and
     * repository are handed to dagger.internal.Preconditions.checkBuilderRequirement, in that order, together with their class instead of
     * receiving a default.
     */
    public ConsentComponent build() {
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      if (apiModule == null) {
        this.apiModule = new ServiceFactory();
      }
      // checkBuilderRequirement throws IllegalStateException naming the class when the field is
      // null. By then appModule and apiModule defaults are already stored, so a failed build
      // leaves them set and a later retry reuses them.
      dagger.internal.Preconditions.checkBuilderRequirement(contextModule, ContextModule.class);
      dagger.internal.Preconditions.checkBuilderRequirement(paramsModule, DidomiConfig.class);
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
      // only dagger.internal.Preconditions.checkBuilderRequirement with its class.
      dagger.internal.Preconditions.checkBuilderRequirement(repositoryModule, EventsRepositoryHolder.class);
      if (componentFactory == null) {
        this.componentFactory = new ComponentFactory();
      }
      if (syncRepositoryFactory == null) {
        this.syncRepositoryFactory = new SyncRepositoryFactory();
      }
      // The argument order must match the DidomiComponentImpl constructor parameters; every one of
      // the ten fields is non-null at this point.
      return new DidomiComponent.DidomiComponentImpl(appModule, apiModule, contextModule, paramsModule, networkModule, configurationModule, storageModule, repositoryModule, componentFactory, syncRepositoryFactory);
    }

    /**
     * Writes configurationModule despite the setter's name; once it is set, build no longer
     * creates a default ConfigurationModule.
     */
    public DidomiComponent.Builder helperModule(ConfigurationModule configurationModule) {
      this.configurationModule = dagger.internal.Preconditions.checkNotNull(configurationModule);
      return this;
    }

    public DidomiComponent.Builder networkModule(ConsentModuleFactory networkModule) {
      this.networkModule = dagger.internal.Preconditions.checkNotNull(networkModule);
      return this;
    }

    public DidomiComponent.Builder appModule(AppModule appModule) {
      this.appModule = dagger.internal.Preconditions.checkNotNull(appModule);
      return this;
    }

    public DidomiComponent.Builder storageModule(ConsentRepositoryFactory storageModule) {
      this.storageModule = dagger.internal.Preconditions.checkNotNull(storageModule);
      return this;
    }

    public DidomiComponent.Builder apiModule(ServiceFactory apiModule) {
      this.apiModule = dagger.internal.Preconditions.checkNotNull(apiModule);
      return this;
    }

    public DidomiComponent.Builder contextModule(ContextModule contextModule) {
      this.contextModule = dagger.internal.Preconditions.checkNotNull(contextModule);
      return this;
    }

    public DidomiComponent.Builder paramsModule(DidomiConfig paramsModule) {
      this.paramsModule = dagger.internal.Preconditions.checkNotNull(paramsModule);
      return this;
    }
  }

  /**
   * Holds one provider per binding. initialize assigns every field once, and afterwards the fields
   * are only read. Several inject overloads pass the same scoped instance to different targets,
   * while themeProvider, consentNoticeModel and noticePartnersViewModel give each target its own
   * object.
   */
  private static final class DidomiComponentImpl implements ConsentComponent {
    private final DidomiComponent.DidomiComponentImpl component = this;

    private Provider<Context> provideContextProvider;

    private Provider<DidomiInitializeParameters> provideNoticeParametersProvider;

    private Provider<LocalPropertiesRepository> providePropertiesProvider;

    private Provider<DidomiConfigUrls> provideEnvironmentProvider;

    private Provider<ConnectivityHelper> provideConnectivityProvider;

    private Provider<UserAgentHolder> provideUserDataProvider;

    private Provider<HttpRequestHelper> provideRepositoryProvider;

    private Provider<RemoteFilesHelper> provideRemoteFilesProvider;

    private Provider<ConfigLoader> provideConfigurationProvider;

    private Provider<SharedPreferences> provideSharedPreferencesProvider;

    private Provider<LocalizedResources> provideResourcesProvider;

    private Provider<LanguagesHelper> provideLanguageProvider;

    private Provider<PurposeTranslationsLoader> provideConsentStoreProvider;

    private Provider<VendorRepository> provideDataPartnerProvider;

    private Provider<ConsentStorage> provideCacheHelperProvider;

    private Provider<ConsentTokenManager> provideConsentTrackerProvider;

    private Provider<ConsentDataSource> provideConsentStateRepositoryProvider;

    private Provider<UserIdStore> providePreferenceProvider;

    private Provider<CountryCodeProvider> provideCountryHelperProvider;

    private Provider<ApiEventBuilder> legalRepositoryProvider;

    private Provider<ApiEventsRepository> provideApiEventsRepositoryProvider;

    private Provider<EventsRepository> provideEventsRepositoryProvider;

    private Provider<LocaleChangeReceiver> provideConfigurationChangeReceiverProvider;

    private Provider<SyncRepository> provideSyncRepositoryProvider;

    /**
     * Yields the UiProvider binding, not a PurposesViewModel; purposesViewModelProvider holds that
     * one. It reaches the SDK entry point and nine other injection targets.
     */
    private Provider<UiProvider> providePurposesViewModelProvider;

    private Provider<UiStateRepository> provideUiStateRepositoryProvider;

    private Provider<UserChoicesInfoProvider> provideUserChoicesInfoProvider;

    private Provider<UrlBitmapFetcher> urlBitmapFetcherProvider;

    private Provider<PurposesViewModel> purposesViewModelProvider;

    /**
     * Eleven injection sites read this provider, so every screen among them receives the same
     * VendorListModel instance from this component.
     */
    private Provider<VendorListModel> vendorListModelProvider;

    private Provider<LogoProvider> logoProvider;

    /**
     * Yields ConsentPreferencesViewModel, shared by PurposesFragment, PurposeDetailFragment and
     * PurposeCategoryDialog.
     */
    private Provider<ConsentPreferencesViewModel> consentViewModelProvider;

    private Provider<SelectedItemViewModel> purposeDetailModelProvider;

    private Provider<UserInformationViewModel> purposeItemsViewModelProvider;

    /**
     * Yields the DeviceStorageDisclosureFormatter used by VendorDetailFragment and
     * DisclosureFragment.
     */
    private Provider<DeviceStorageDisclosureFormatter> disclaimerViewModelProvider;

    /**
     * Yields VendorPreferencesViewModel, shared by VendorsFragment and VendorDetailSheetFragment.
     */
    private Provider<VendorPreferencesViewModel> vendorCategoryFilterModelProvider;

    private Provider<UserStatusBuilder> userStatusBuilderProvider;

    /**
     * Yields DeviceStorageViewModel for StorageDetailFragment, VendorDetailSheetFragment and
     * DeviceStorageDisclosureFragment.
     */
    private Provider<DeviceStorageViewModel> vendorDetailModelProvider;

    private DidomiComponentImpl(AppModule appModuleParam, ServiceFactory apiModuleParam,
        ContextModule contextModuleParam, DidomiConfig paramsModuleParam,
        ConsentModuleFactory networkModuleParam, ConfigurationModule configurationModuleParam,
        ConsentRepositoryFactory storageModuleParam, EventsRepositoryHolder repositoryModuleParam,
        ComponentFactory componentFactoryParam, SyncRepositoryFactory syncRepositoryFactoryParam) {
      // Only wires providers. DoubleCheck defers each scoped binding until an inject method first
      // calls get on it.
      initialize(appModuleParam, apiModuleParam, contextModuleParam, paramsModuleParam, networkModuleParam, configurationModuleParam, storageModuleParam, repositoryModuleParam, componentFactoryParam, syncRepositoryFactoryParam);
    }

    /**
     * Not cached: every call builds a new ThemeProvider over the shared configuration and
     * resources bindings, so each view or fragment gets its own instance reading the same data.
     */
    private ThemeProvider themeProvider() {
      return new ThemeProvider(provideConfigurationProvider.get(), provideResourcesProvider.get());
    }

    /**
     * Builds a new ConsentNoticeModel on each call. PreferencesFragment and ConsentNoticeFragment
     * therefore never share one, even though both inject it as their vendor listener.
     */
    private ConsentNoticeModel consentNoticeModel() {
      return new ConsentNoticeModel(provideApiEventsRepositoryProvider.get(), provideConfigurationProvider.get(), provideConsentTrackerProvider.get(), provideEventsRepositoryProvider.get(), provideResourcesProvider.get(), provideLanguageProvider.get(), logoProvider.get());
    }

    /**
     * Also built fresh per call, so ConsentDialogFragment and ConsentInfoFragment get separate
     * instances. It takes the same inputs as consentNoticeModel plus the UI state repository, with
     * language placed before resources rather than after.
     */
    private NoticePartnersViewModel noticePartnersViewModel() {
      return new NoticePartnersViewModel(provideApiEventsRepositoryProvider.get(), provideConfigurationProvider.get(), provideConsentTrackerProvider.get(), provideEventsRepositoryProvider.get(), provideLanguageProvider.get(), provideResourcesProvider.get(), provideUiStateRepositoryProvider.get(), logoProvider.get());
    }

    /**
     * Runs once, from the constructor. Each statement builds a factory over fields assigned
     * earlier, and most statements wrap that factory in DoubleCheck so the first get creates the
     * instance and later gets return it. Moving a statement below a consumer would hand that
     * consumer a field that is still null.
     */
    private void initialize(final AppModule appModuleParam, final ServiceFactory apiModuleParam,
        final ContextModule contextModuleParam, final DidomiConfig paramsModuleParam,
        final ConsentModuleFactory networkModuleParam,
        final ConfigurationModule configurationModuleParam,
        final ConsentRepositoryFactory storageModuleParam,
        final EventsRepositoryHolder repositoryModuleParam,
        final ComponentFactory componentFactoryParam,
        final SyncRepositoryFactory syncRepositoryFactoryParam) {
      // Context comes first because most later factories take provideContextProvider.
      this.provideContextProvider = dagger.internal.DoubleCheck.provider(ContextFactory.create(contextModuleParam));
      this.provideNoticeParametersProvider = dagger.internal.DoubleCheck.provider(InitParametersProvider.create(paramsModuleParam));
      this.providePropertiesProvider = dagger.internal.DoubleCheck.provider(IdProvider.create(paramsModuleParam));
      // The environment binding needs context, notice parameters and properties, so those three
      // must be assigned above it.
      this.provideEnvironmentProvider = dagger.internal.DoubleCheck.provider(ConsentComponentProvider.create(apiModuleParam, provideContextProvider, provideNoticeParametersProvider, providePropertiesProvider));
      this.provideConnectivityProvider = dagger.internal.DoubleCheck.provider(ContextProviderFactory.create(apiModuleParam, provideContextProvider));
      this.provideUserDataProvider = dagger.internal.DoubleCheck.provider(ModelProvider.create(paramsModuleParam));
      this.provideRepositoryProvider = dagger.internal.DoubleCheck.provider(PrivacyRepositoryFactory.create(apiModuleParam, provideUserDataProvider));
      // CoroutineDispatcherFactory.create() is called anew at each site that needs a dispatcher,
      // rather than being kept in a field.
      this.provideRemoteFilesProvider = dagger.internal.DoubleCheck.provider(ModuleProviderFactory.create(apiModuleParam, provideContextProvider, provideConnectivityProvider, provideRepositoryProvider, CoroutineDispatcherFactory.create()));
      // Configuration needs environment and remote files, and almost every later provider takes it
      // as input.
      this.provideConfigurationProvider = dagger.internal.DoubleCheck.provider(ConfigurationRepositoryFactory.create(configurationModuleParam, provideContextProvider, provideEnvironmentProvider, providePropertiesProvider, provideNoticeParametersProvider, provideRemoteFilesProvider));
      // Built straight from the context module, not through provideContextProvider.
      this.provideSharedPreferencesProvider = dagger.internal.DoubleCheck.provider(SharedPreferencesProvider.create(contextModuleParam));
      this.provideResourcesProvider = dagger.internal.DoubleCheck.provider(ResourcesProviderFactory.create(apiModuleParam, provideContextProvider));
      this.provideLanguageProvider = dagger.internal.DoubleCheck.provider(LanguagesHelper_Factory.create(provideConfigurationProvider, provideResourcesProvider, provideNoticeParametersProvider));
      // Because of DoubleCheck, ConsentModuleFactory.createConsentViewModel runs at most once per
      // component, even though both the vendor repository and the SDK entry point read this
      // binding.
      this.provideConsentStoreProvider = dagger.internal.DoubleCheck.provider(ConsentStoreFactory.create(networkModuleParam, provideContextProvider, provideRemoteFilesProvider, provideEnvironmentProvider, provideLanguageProvider, provideConfigurationProvider));
      this.provideDataPartnerProvider = dagger.internal.DoubleCheck.provider(VendorRepositoryFactory.create(networkModuleParam, provideConfigurationProvider, provideLanguageProvider, provideConsentStoreProvider));
      this.provideCacheHelperProvider = dagger.internal.DoubleCheck.provider(ProviderFactory2.create(networkModuleParam, provideConfigurationProvider));
      // The ConsentTokenManager needs shared preferences, the vendor repository, configuration,
      // the storage binding and language. Didomi receives it as its consent repository.
      this.provideConsentTrackerProvider = dagger.internal.DoubleCheck.provider(ConsentFactory.create(storageModuleParam, provideSharedPreferencesProvider, provideDataPartnerProvider, provideConfigurationProvider, provideCacheHelperProvider, provideLanguageProvider));
      this.provideConsentStateRepositoryProvider = dagger.internal.DoubleCheck.provider(ProviderFactory.create(paramsModuleParam));
      this.providePreferenceProvider = dagger.internal.DoubleCheck.provider(PreferencesProviderFactory.create(provideSharedPreferencesProvider));
      this.provideCountryHelperProvider = dagger.internal.DoubleCheck.provider(CountryCodeProviderFactory.create(provideConfigurationProvider, provideConnectivityProvider, provideRepositoryProvider));
      // This one is stored as the bare factory and is not passed through dagger.internal.DoubleCheck.a like its
      // neighbours. Only SdkCoreFactory on the next line consumes it.
      this.legalRepositoryProvider = LegalRepositoryFactory.create(provideConfigurationProvider, provideConsentTrackerProvider, provideConsentStateRepositoryProvider, provideUserDataProvider, providePreferenceProvider, provideEnvironmentProvider, provideCountryHelperProvider);
      // The API events repository is scoped even though its legal-repository input is the bare
      // factory.
      this.provideApiEventsRepositoryProvider = dagger.internal.DoubleCheck.provider(SdkCoreFactory.create(appModuleParam, legalRepositoryProvider, provideConnectivityProvider, provideEnvironmentProvider, provideRepositoryProvider, CoroutineDispatcherFactory.create(), provideDataPartnerProvider, provideConfigurationProvider));
      this.provideConfigurationChangeReceiverProvider = dagger.internal.DoubleCheck.provider(SessionManagerFactory.create(contextModuleParam));
      // The events repository comes only from repositoryModuleParam, which build requires to be
      // set.
      this.provideEventsRepositoryProvider = dagger.internal.DoubleCheck.provider(PreferenceMapperFactory.create(repositoryModuleParam));
      // Sync reads both the API events and events providers, so both must be assigned above it.
      this.provideSyncRepositoryProvider = dagger.internal.DoubleCheck.provider(ConsentViewModelProvider.create(syncRepositoryFactoryParam, provideConfigurationProvider, provideRepositoryProvider, provideConsentTrackerProvider, provideApiEventsRepositoryProvider, provideEventsRepositoryProvider, provideConsentStateRepositoryProvider, CoroutineDispatcherFactory.create()));
      // Depends only on the network module. Didomi and every NoticePartnersViewModel read the same
      // instance.
      this.provideUiStateRepositoryProvider = dagger.internal.DoubleCheck.provider(RepositoryProviderFactory.create(networkModuleParam));
      this.providePurposesViewModelProvider = dagger.internal.DoubleCheck.provider(ConsentManagerProvider.create(componentFactoryParam, provideEnvironmentProvider, provideConfigurationProvider));
      this.provideUserChoicesInfoProvider = dagger.internal.DoubleCheck.provider(StorageProvider.create(componentFactoryParam));
      this.userStatusBuilderProvider = dagger.internal.DoubleCheck.provider(UserStatusBuilder_Factory.create(provideConfigurationProvider, provideConsentTrackerProvider, providePreferenceProvider, provideDataPartnerProvider));
      // Kept in a local so the very same unscoped factory is both stored and passed to
      // LogoProviderFactory.
      ConsentStateProvider urlBitmapFetcherFactory = ConsentStateProvider.create(CoroutineDispatcherFactory.create());
      this.urlBitmapFetcherProvider = urlBitmapFetcherFactory;
      // The scoped logo provider feeds every view-model provider below it.
      this.logoProvider = dagger.internal.DoubleCheck.provider(LogoProviderFactory.create(componentFactoryParam, provideConfigurationProvider, provideEnvironmentProvider, urlBitmapFetcherFactory, CoroutineDispatcherFactory.create()));
      // PurposesViewModel and ConsentPreferencesViewModel take the same eleven providers in the
      // same order; changing one list usually means checking the other.
      this.purposesViewModelProvider = dagger.internal.DoubleCheck.provider(PurposesViewModel_Factory.create(provideApiEventsRepositoryProvider, provideConfigurationProvider, provideConsentTrackerProvider, provideEnvironmentProvider, provideEventsRepositoryProvider, provideLanguageProvider, provideUserChoicesInfoProvider, userStatusBuilderProvider, providePurposesViewModelProvider, provideDataPartnerProvider, logoProvider));
      // Takes the same seven providers as StorageViewModelFactory, but in a different order.
      this.vendorListModelProvider = dagger.internal.DoubleCheck.provider(ViewModelFactory.create(provideApiEventsRepositoryProvider, provideLanguageProvider, provideConfigurationProvider, provideEventsRepositoryProvider, provideUserChoicesInfoProvider, provideDataPartnerProvider, logoProvider));
      this.purposeDetailModelProvider = dagger.internal.DoubleCheck.provider(SelectedItemViewModel_Factory.create(provideConfigurationProvider, provideEventsRepositoryProvider, logoProvider, provideLanguageProvider));
      this.consentViewModelProvider = dagger.internal.DoubleCheck.provider(ConsentPreferencesViewModel_Factory.create(provideApiEventsRepositoryProvider, provideConfigurationProvider, provideConsentTrackerProvider, provideEnvironmentProvider, provideEventsRepositoryProvider, provideLanguageProvider, provideUserChoicesInfoProvider, userStatusBuilderProvider, providePurposesViewModelProvider, provideDataPartnerProvider, logoProvider));
      // Takes the same four providers, in the same order, as ConfigurationViewModelFactory.
      this.disclaimerViewModelProvider = dagger.internal.DoubleCheck.provider(ModelProviderFactory.create(provideConfigurationProvider, provideLanguageProvider, provideDataPartnerProvider, logoProvider));
      this.purposeItemsViewModelProvider = dagger.internal.DoubleCheck.provider(UserInformationViewModel_Factory.create(provideConfigurationProvider, provideConsentTrackerProvider, provideEnvironmentProvider, provideLanguageProvider, providePreferenceProvider, logoProvider));
      this.vendorCategoryFilterModelProvider = dagger.internal.DoubleCheck.provider(StorageViewModelFactory.create(provideApiEventsRepositoryProvider, provideConfigurationProvider, provideEventsRepositoryProvider, provideLanguageProvider, provideUserChoicesInfoProvider, provideDataPartnerProvider, logoProvider));
      this.vendorDetailModelProvider = dagger.internal.DoubleCheck.provider(ConfigurationViewModelFactory.create(provideConfigurationProvider, provideLanguageProvider, provideDataPartnerProvider, logoProvider));
    }

    @Override
    public void inject(ConsentDialogFragment arg0) {
      // The dialog gets the shared UiProvider and a new NoticePartnersViewModel.
      ConsentFieldAccessor.setPrimaryAdapter(arg0, providePurposesViewModelProvider.get());
      ConsentFieldAccessor.setSecondaryAdapter(arg0, noticePartnersViewModel());
    }

    @Override
    public void inject(ScreenPresenter arg0) {
      PresenterInjector.injectState(arg0, vendorListModelProvider.get());
    }

    @Override
    public void inject(PurposeDetailFragment arg0) {
      injectPurposeDetailFragment(arg0);
    }

    @Override
    public void inject(DisclosureFragment arg0) {
      injectDisclosureFragment(arg0);
    }

    @Override
    public void inject(VendorDetailFragment arg0) {
      // Receives the shared disclosure formatter and the shared VendorListModel.
      VendorDetailFragment_MembersInjector.injectDisclosuresModel(arg0, disclaimerViewModelProvider.get());
      VendorDetailFragment_MembersInjector.injectModel(arg0, vendorListModelProvider.get());
    }

    /** The TV vendor list and the vendor menu's additional data page share the TV vendors' model. */
    @Override
    public void inject(ConsentListFragment arg0) {
      arg0.viewModel = vendorListModelProvider.get();
    }

    @Override
    public void inject(VendorAdditionalDataFragment arg0) {
      arg0.model = vendorListModelProvider.get();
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
    public void inject(PurposesFragment arg0) {
      injectPurposesFragment(arg0);
    }

    @Override
    public void inject(ConsentToggleFragment arg0) {
      injectConsentToggleFragment(arg0);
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
    public void inject(VendorsFragment arg0) {
      injectVendorsFragment(arg0);
    }

    @Override
    public void inject(TvPurposeDetailFragment arg0) {
      injectTvPurposeDetailFragment(arg0);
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
    public void inject(PreferencesFragment arg0) {
      injectPreferencesFragment(arg0);
    }

    @Override
    public void inject(DidomiToggle arg0) {
      injectDidomiToggle(arg0);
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
    public void inject(VendorDetailSheetFragment arg0) {
      injectVendorDetailFragment2(arg0);
    }

    @Override
    public void inject(DeviceStorageDisclosureFragment arg0) {
      injectDeviceStorageDisclosureFragment(arg0);
    }

    /**
     * Sets twenty-two members on the SDK entry point. Each get here forces first creation of that
     * binding and of the scoped chain behind it, such as configuration, remote files and the HTTP
     * helper.
     */
    private Didomi injectDidomi(Didomi instance) {
      SdkInjector.setApiEventsRepository(instance, provideApiEventsRepositoryProvider.get());
      SdkInjector.setConfigurationRepository(instance, provideConfigurationProvider.get());
      SdkInjector.setPurposesTranslationsRepository(instance, provideConsentStoreProvider.get());
      SdkInjector.setConnectivityHelper(instance, provideConnectivityProvider.get());
      SdkInjector.setConsentRepository(instance, provideConsentTrackerProvider.get());
      SdkInjector.setContextHelper(instance, provideEnvironmentProvider.get());
      SdkInjector.setCountryHelper(instance, provideCountryHelperProvider.get());
      SdkInjector.setDidomiInitializeParameters(instance, provideNoticeParametersProvider.get());
      SdkInjector.setHttpRequestHelper(instance, provideRepositoryProvider.get());
      SdkInjector.setLanguagesHelper(instance, provideLanguageProvider.get());
      // The language receiver is the LocaleChangeReceiver built from the context module.
      SdkInjector.setLanguageReceiver(instance, provideConfigurationChangeReceiverProvider.get());
      SdkInjector.setRemoteFilesHelper(instance, provideRemoteFilesProvider.get());
      SdkInjector.setResourcesHelper(instance, provideResourcesProvider.get());
      SdkInjector.setSharedPreferences(instance, provideSharedPreferencesProvider.get());
      SdkInjector.setSyncRepository(instance, provideSyncRepositoryProvider.get());
      // The IAB storage repository slot takes the ConsentStorage binding.
      SdkInjector.setIabStorageRepository(instance, provideCacheHelperProvider.get());
      SdkInjector.setUiStateRepository(instance, provideUiStateRepositoryProvider.get());
      SdkInjector.setUiProvider(instance, providePurposesViewModelProvider.get());
      SdkInjector.setUserChoicesInfoProvider(instance, provideUserChoicesInfoProvider.get());
      // User status comes from UserStatusBuilder and the user repository from the UserIdStore
      // binding.
      SdkInjector.setUserStatusRepository(instance, userStatusBuilderProvider.get());
      SdkInjector.setUserRepository(instance, providePreferenceProvider.get());
      SdkInjector.setVendorRepository(instance, provideDataPartnerProvider.get());
      return instance;
    }

    /**
     * HeaderView, PurposeSaveView and DidomiToggle each receive only a new ThemeProvider.
     */
    private HeaderView injectHeaderView(HeaderView instance) {
      HeaderViewKt.setThemeProvider(instance, themeProvider());
      return instance;
    }

    private PurposeSaveView injectPurposeSaveView(PurposeSaveView instance) {
      PurposeSaveViewSetter.setThemeProvider(instance, themeProvider());
      return instance;
    }

    private DidomiToggle injectDidomiToggle(DidomiToggle instance) {
      instance.themeProvider = themeProvider();
      return instance;
    }

    private PreferencesFragment injectPreferencesFragment(PreferencesFragment instance) {
      // The purpose listener slot takes the UiProvider binding.
      PreferencesFragment_MembersInjector.injectPurposeListener(instance, providePurposesViewModelProvider.get());
      PreferencesFragment_MembersInjector.injectVendorListener(instance, consentNoticeModel());
      PreferencesFragment_MembersInjector.injectThemeProvider(instance, themeProvider());
      return instance;
    }

    /**
     * Fields are set directly, with the same three kinds of value that PreferencesFragment
     * receives.
     */
    private ConsentNoticeFragment injectConsentNoticeFragment(ConsentNoticeFragment instance) {
      instance.uiProvider = providePurposesViewModelProvider.get();
      instance.model = consentNoticeModel();
      instance.themeProvider = themeProvider();
      return instance;
    }

    private PurposesFragment injectPurposesFragment(PurposesFragment instance) {
      // Shares its ConsentPreferencesViewModel with PurposeDetailFragment and
      // PurposeCategoryDialog.
      ActivityInjector.injectViewModel(instance, consentViewModelProvider.get());
      ActivityInjector.injectThemeProvider(instance, themeProvider());
      return instance;
    }

    /**
     * The vendors view model and the listener come from their providers; the theme is new on each
     * injection.
     */
    private VendorsFragment injectVendorsFragment(VendorsFragment instance) {
      // Secondary is VendorPreferencesViewModel, tertiary a ThemeProvider, primary the UiProvider.
      CallbackSetters.setSecondaryCallback(instance, vendorCategoryFilterModelProvider.get());
      CallbackSetters.setTertiaryCallback(instance, themeProvider());
      CallbackSetters.setPrimaryCallback(instance, providePurposesViewModelProvider.get());
      return instance;
    }

    private UserInfoDialogFragment injectUserInfoDialogFragment(UserInfoDialogFragment instance) {
      // UserInformationViewModel has no other injection target.
      UserInfoDialogFragment_MembersInjector.injectModel(instance, purposeItemsViewModelProvider.get());
      UserInfoDialogFragment_MembersInjector.injectThemeProvider(instance, themeProvider());
      return instance;
    }

    private DisclosureFragment injectDisclosureFragment(DisclosureFragment instance) {
      instance.model = vendorListModelProvider.get();
      instance.disclosuresModel = disclaimerViewModelProvider.get();
      return instance;
    }

    private StorageDetailFragment injectStorageDetailFragment(StorageDetailFragment instance) {
      // Shares the DeviceStorageViewModel with the vendor detail sheet and the disclosure
      // fragment.
      instance.model = vendorDetailModelProvider.get();
      instance.themeProvider = themeProvider();
      return instance;
    }

    private VendorDetailSheetFragment injectVendorDetailFragment2(
        VendorDetailSheetFragment instance) {
      // Model is VendorPreferencesViewModel and dependency is DeviceStorageViewModel, both shared
      // with other screens.
      PageInjector.injectModel(instance, vendorCategoryFilterModelProvider.get());
      PageInjector.injectDependency(instance, vendorDetailModelProvider.get());
      PageInjector.injectThemeProvider(instance, themeProvider());
      PageInjector.injectListener(instance, providePurposesViewModelProvider.get());
      return instance;
    }

    /**
     * ConsentFragment_MembersInjector, not a type-specific injector, serves VendorConsentFragment,
     * ConsentToggleFragment and TvLegalTypeFragment.
     */
    private VendorConsentFragment injectVendorConsentFragment(VendorConsentFragment instance) {
      ConsentFragment_MembersInjector.injectModel(instance, vendorListModelProvider.get());
      return instance;
    }

    private PurposeListDialogFragment injectPurposeListDialogFragment(
        PurposeListDialogFragment instance) {
      // The same scoped PurposesViewModel also goes to TVPreferencesDialogActivity and
      // TvPurposeDetailFragment.
      instance.model = purposesViewModelProvider.get();
      instance.uiProvider = providePurposesViewModelProvider.get();
      return instance;
    }

    private PurposeDetailFragment injectPurposeDetailFragment(PurposeDetailFragment instance) {
      instance.model = consentViewModelProvider.get();
      instance.themeProvider = themeProvider();
      return instance;
    }

    private ConsentToggleFragment injectConsentToggleFragment(ConsentToggleFragment instance) {
      ConsentFragment_MembersInjector.injectModel(instance, vendorListModelProvider.get());
      return instance;
    }

    private ConsentInfoFragment injectConsentInfoFragment(ConsentInfoFragment instance) {
      // Gets a NoticePartnersViewModel separate from the one ConsentDialogFragment received.
      DependencyInjector.injectDependency(instance, noticePartnersViewModel());
      return instance;
    }

    private VendorListFragment injectVendorListFragment(VendorListFragment instance) {
      VendorListFragment_MembersInjector.bindModel(instance, vendorListModelProvider.get());
      return instance;
    }

    private TVPreferencesDialogActivity injectTVPreferencesDialogActivity(
        TVPreferencesDialogActivity instance) {
      // The TV activity's three members come from three different scoped bindings.
      instance.viewModel = purposesViewModelProvider.get();
      instance.state = vendorListModelProvider.get();
      instance.listener = providePurposesViewModelProvider.get();
      return instance;
    }

    private DataProcessingDetailFragment injectDataProcessingDetailFragment(
        DataProcessingDetailFragment instance) {
      // The only consumer of SelectedItemViewModel.
      instance.model = purposeDetailModelProvider.get();
      instance.themeProvider = themeProvider();
      instance.uiProvider = providePurposesViewModelProvider.get();
      return instance;
    }

    private ConsentTextFragment injectConsentTextFragment(ConsentTextFragment instance) {
      ConsentTextFragment_MembersInjector.bindModel(instance, vendorListModelProvider.get());
      return instance;
    }

    private PurposeCategoryDialog injectPurposeCategoryDialog(PurposeCategoryDialog instance) {
      ConsentSheetInjector.injectHandler(instance, consentViewModelProvider.get());
      ConsentSheetInjector.injectThemeProvider(instance, themeProvider());
      return instance;
    }

    private TvPurposeDetailFragment injectTvPurposeDetailFragment(TvPurposeDetailFragment instance) {
      // FieldInjector writes the fragment's model field.
      FieldInjector.injectViewModel(instance, purposesViewModelProvider.get());
      return instance;
    }

    private TvLegalTypeFragment injectTvLegalTypeFragment(TvLegalTypeFragment instance) {
      ConsentFragment_MembersInjector.injectModel(instance, vendorListModelProvider.get());
      return instance;
    }

    private DeviceStorageDisclosureFragment injectDeviceStorageDisclosureFragment(
        DeviceStorageDisclosureFragment instance) {
      // Same pattern as DataProcessingDetailFragment, but with DeviceStorageViewModel as the
      // model.
      instance.model = vendorDetailModelProvider.get();
      instance.themeProvider = themeProvider();
      instance.uiProvider = providePurposesViewModelProvider.get();
      return instance;
    }

  }
}
