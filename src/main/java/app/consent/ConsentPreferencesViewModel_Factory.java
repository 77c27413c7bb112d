/*
 * A javax.inject Provider that builds a ConsentPreferencesViewModel from eleven dependency
 * Providers. The constructor and create only store the providers, and nothing is resolved until
 * get, which calls get on each provider in turn and passes the results to newInstance. Resolution
 * happens on every get call, so each call constructs a new view model, and whether its
 * dependencies are shared or fresh depends on how the supplied providers behave.
 */
package app.consent;

import javax.inject.Provider;

public final class ConsentPreferencesViewModel_Factory implements Provider<ConsentPreferencesViewModel> {
  private final Provider<ApiEventsRepository> apiEventsRepositoryProvider;

  private final Provider<ConfigLoader> configLoaderProvider;

  private final Provider<ConsentTokenManager> consentTokenManagerProvider;

  private final Provider<DidomiConfigUrls> didomiConfigUrlsProvider;

  private final Provider<UiProvider> didomiUiStateProvider;

  private final Provider<EventsRepository> eventsRepositoryProvider;

  private final Provider<LogoProvider> logoProviderProvider;

  private final Provider<LanguagesHelper> translationManagerProvider;

  private final Provider<UserChoicesInfoProvider> userChoicesInfoProviderProvider;

  private final Provider<UserStatusBuilder> userStatusBuilderProvider;

  private final Provider<VendorRepository> vendorRepositoryProvider;

  /**
   * Parameter order differs from the field declaration order: the UiProvider provider comes ninth,
   * after the UserStatusBuilder one. create, newInstance and the view model constructor all use
   * this same order, so callers must follow it rather than the field order.
   */
  public ConsentPreferencesViewModel_Factory(Provider<ApiEventsRepository> apiEventsRepositoryProvider,
      Provider<ConfigLoader> configLoaderProvider,
      Provider<ConsentTokenManager> consentTokenManagerProvider,
      Provider<DidomiConfigUrls> didomiConfigUrlsProvider,
      Provider<EventsRepository> eventsRepositoryProvider,
      Provider<LanguagesHelper> translationManagerProvider,
      Provider<UserChoicesInfoProvider> userChoicesInfoProviderProvider,
      Provider<UserStatusBuilder> userStatusBuilderProvider,
      Provider<UiProvider> didomiUiStateProvider,
      Provider<VendorRepository> vendorRepositoryProvider,
      Provider<LogoProvider> logoProviderProvider) {
    this.apiEventsRepositoryProvider = apiEventsRepositoryProvider;
    this.configLoaderProvider = configLoaderProvider;
    this.consentTokenManagerProvider = consentTokenManagerProvider;
    this.didomiConfigUrlsProvider = didomiConfigUrlsProvider;
    this.eventsRepositoryProvider = eventsRepositoryProvider;
    this.translationManagerProvider = translationManagerProvider;
    this.userChoicesInfoProviderProvider = userChoicesInfoProviderProvider;
    this.userStatusBuilderProvider = userStatusBuilderProvider;
    this.didomiUiStateProvider = didomiUiStateProvider;
    this.vendorRepositoryProvider = vendorRepositoryProvider;
    this.logoProviderProvider = logoProviderProvider;
  }

  @Override
  public ConsentPreferencesViewModel get() {
    // Dependencies are fetched in constructor-argument order, so any side effects of the
    // providers' get calls happen in that order, and an exception from any provider stops
    // construction.
    return newInstance(apiEventsRepositoryProvider.get(), configLoaderProvider.get(), consentTokenManagerProvider.get(), didomiConfigUrlsProvider.get(), eventsRepositoryProvider.get(), translationManagerProvider.get(), userChoicesInfoProviderProvider.get(), userStatusBuilderProvider.get(), didomiUiStateProvider.get(), vendorRepositoryProvider.get(), logoProviderProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, taking the providers in the same order.
   */
  public static ConsentPreferencesViewModel_Factory create(
      Provider<ApiEventsRepository> apiEventsRepositoryProvider,
      Provider<ConfigLoader> configLoaderProvider,
      Provider<ConsentTokenManager> consentTokenManagerProvider,
      Provider<DidomiConfigUrls> didomiConfigUrlsProvider,
      Provider<EventsRepository> eventsRepositoryProvider,
      Provider<LanguagesHelper> translationManagerProvider,
      Provider<UserChoicesInfoProvider> userChoicesInfoProviderProvider,
      Provider<UserStatusBuilder> userStatusBuilderProvider,
      Provider<UiProvider> didomiUiStateProvider,
      Provider<VendorRepository> vendorRepositoryProvider,
      Provider<LogoProvider> logoProviderProvider) {
    return new ConsentPreferencesViewModel_Factory(apiEventsRepositoryProvider, configLoaderProvider, consentTokenManagerProvider, didomiConfigUrlsProvider, eventsRepositoryProvider, translationManagerProvider, userChoicesInfoProviderProvider, userStatusBuilderProvider, didomiUiStateProvider, vendorRepositoryProvider, logoProviderProvider);
  }

  /**
   * Builds the view model directly from already resolved dependencies, bypassing the providers;
   * get delegates here, so this is the one place in this class where the view model constructor is
   * called.
   */
  public static ConsentPreferencesViewModel newInstance(ApiEventsRepository apiEventsRepository,
      ConfigLoader configLoader, ConsentTokenManager consentTokenManager,
      DidomiConfigUrls didomiConfigUrls, EventsRepository eventsRepository,
      LanguagesHelper translationManager, UserChoicesInfoProvider userChoicesInfoProvider,
      UserStatusBuilder userStatusBuilder, UiProvider didomiUiState,
      VendorRepository vendorRepository, LogoProvider logoProvider) {
    return new ConsentPreferencesViewModel(apiEventsRepository, configLoader, consentTokenManager, didomiConfigUrls, eventsRepository, translationManager, userChoicesInfoProvider, userStatusBuilder, didomiUiState, vendorRepository, logoProvider);
  }
}
