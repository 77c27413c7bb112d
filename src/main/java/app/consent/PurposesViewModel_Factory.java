/*
 * Dependency-injection factory that builds a PurposesViewModel from eleven providers. The
 * constructor and create only store the providers, and nothing is resolved until get. get calls
 * each provider's get in constructor order and passes the results to newInstance, so every call
 * yields a new view model. Whether the dependencies inside are shared depends on what each
 * provider returns.
 */
package app.consent;

import javax.inject.Provider;

public final class PurposesViewModel_Factory implements Provider<PurposesViewModel> {

  /**
   * Providers are held rather than their values, so each get call fetches dependencies afresh from
   * them.
   */
  private final Provider<ApiEventsRepository> apiEventsRepository;

  private final Provider<ConfigLoader> configLoader;

  private final Provider<ConsentTokenManager> consentTokenManager;

  private final Provider<DidomiConfigUrls> configUrls;

  private final Provider<EventsRepository> eventsRepository;

  private final Provider<LanguagesHelper> translationManager;

  private final Provider<UserChoicesInfoProvider> userChoicesInfoProvider;

  private final Provider<UserStatusBuilder> userStatusBuilder;

  private final Provider<UiProvider> uiState;

  private final Provider<VendorRepository> vendorRepository;

  private final Provider<LogoProvider> logoProvider;

  public PurposesViewModel_Factory(Provider<ApiEventsRepository> apiEventsRepository,
      Provider<ConfigLoader> configLoader, Provider<ConsentTokenManager> consentTokenManager,
      Provider<DidomiConfigUrls> configUrls, Provider<EventsRepository> eventsRepository,
      Provider<LanguagesHelper> translationManager,
      Provider<UserChoicesInfoProvider> userChoicesInfoProvider,
      Provider<UserStatusBuilder> userStatusBuilder, Provider<UiProvider> uiState,
      Provider<VendorRepository> vendorRepository, Provider<LogoProvider> logoProvider) {
    this.apiEventsRepository = apiEventsRepository;
    this.configLoader = configLoader;
    this.consentTokenManager = consentTokenManager;
    this.configUrls = configUrls;
    this.eventsRepository = eventsRepository;
    this.translationManager = translationManager;
    this.userChoicesInfoProvider = userChoicesInfoProvider;
    this.userStatusBuilder = userStatusBuilder;
    this.uiState = uiState;
    this.vendorRepository = vendorRepository;
    this.logoProvider = logoProvider;
  }

  /**
   * Builds the view model from already resolved dependencies, bypassing the providers; the
   * argument order must match PurposesViewModel's constructor.
   */
  public static PurposesViewModel newInstance(ApiEventsRepository apiEventsRepository,
      ConfigLoader configLoader, ConsentTokenManager consentTokenManager, DidomiConfigUrls configUrls,
      EventsRepository eventsRepository, LanguagesHelper translationManager,
      UserChoicesInfoProvider userChoicesInfoProvider, UserStatusBuilder userStatusBuilder,
      UiProvider uiState, VendorRepository vendorRepository, LogoProvider logoProvider) {
    return new PurposesViewModel(apiEventsRepository, configLoader, consentTokenManager, configUrls,
        eventsRepository, translationManager, userChoicesInfoProvider, userStatusBuilder, uiState,
        vendorRepository, logoProvider);
  }

  /**
   * Static equivalent of the constructor, stores the providers without resolving them.
   */
  public static PurposesViewModel_Factory create(Provider<ApiEventsRepository> apiEventsRepository,
      Provider<ConfigLoader> configLoader, Provider<ConsentTokenManager> consentTokenManager,
      Provider<DidomiConfigUrls> configUrls, Provider<EventsRepository> eventsRepository,
      Provider<LanguagesHelper> translationManager,
      Provider<UserChoicesInfoProvider> userChoicesInfoProvider,
      Provider<UserStatusBuilder> userStatusBuilder, Provider<UiProvider> uiState,
      Provider<VendorRepository> vendorRepository, Provider<LogoProvider> logoProvider) {
    return new PurposesViewModel_Factory(apiEventsRepository, configLoader, consentTokenManager, configUrls, eventsRepository, translationManager, userChoicesInfoProvider, userStatusBuilder, uiState, vendorRepository, logoProvider);
  }

  @Override
  public PurposesViewModel get() {
    // Providers are resolved left to right on each call; if one throws, construction stops before
    // the view model exists.
    return newInstance(apiEventsRepository.get(), configLoader.get(), consentTokenManager.get(), configUrls.get(), eventsRepository.get(), translationManager.get(), userChoicesInfoProvider.get(), userStatusBuilder.get(), uiState.get(), vendorRepository.get(), logoProvider.get());
  }
}
