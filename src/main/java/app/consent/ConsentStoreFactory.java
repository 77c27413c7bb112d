package app.consent;

import android.content.Context;

import ec.a_2;

import qa.b_2;

/**
 * Supplies a PurposeTranslationsLoader by resolving the five dependency providers on every get()
 * call and delegating to networkModule.
 */
public final class ConsentStoreFactory implements a_2<PurposeTranslationsLoader> {
  /**
   * The module is held directly rather than through a provider, so every get() uses the same
   * module instance.
   */
  private final ConsentModuleFactory networkModule;

  private final a_2<Context> provideContextProvider;

  private final a_2<RemoteFilesHelper> provideRemoteFilesProvider;

  private final a_2<DidomiConfigUrls> provideEnvironmentProvider;

  private final a_2<TranslationManager> provideLanguageProvider;

  private final a_2<ConfigLoader> provideConfigurationProvider;

  public ConsentStoreFactory(ConsentModuleFactory networkModule,
      a_2<Context> provideContextProvider,
      a_2<RemoteFilesHelper> provideRemoteFilesProvider,
      a_2<DidomiConfigUrls> provideEnvironmentProvider,
      a_2<TranslationManager> provideLanguageProvider,
      a_2<ConfigLoader> provideConfigurationProvider) {
    this.networkModule = networkModule;
    this.provideContextProvider = provideContextProvider;
    this.provideRemoteFilesProvider = provideRemoteFilesProvider;
    this.provideEnvironmentProvider = provideEnvironmentProvider;
    this.provideLanguageProvider = provideLanguageProvider;
    this.provideConfigurationProvider = provideConfigurationProvider;
  }

  @Override
  public PurposeTranslationsLoader get() {
    // Each provider's get() runs here on every call, not once at construction.
    return provideConsentStore(networkModule, provideContextProvider.get(), provideRemoteFilesProvider.get(), provideEnvironmentProvider.get(), provideLanguageProvider.get(), provideConfigurationProvider.get());
  }

  public static ConsentStoreFactory create(ConsentModuleFactory networkModule,
      a_2<Context> provideContextProvider,
      a_2<RemoteFilesHelper> provideRemoteFilesProvider,
      a_2<DidomiConfigUrls> provideEnvironmentProvider,
      a_2<TranslationManager> provideLanguageProvider,
      a_2<ConfigLoader> provideConfigurationProvider) {
    return new ConsentStoreFactory(networkModule, provideContextProvider, provideRemoteFilesProvider, provideEnvironmentProvider, provideLanguageProvider, provideConfigurationProvider);
  }

  /**
   * The arguments are forwarded to networkModule.provideConsentStore in the same order they
   * arrive. The result passes through b_2.d before being returned.
   */
  public static PurposeTranslationsLoader provideConsentStore(
      ConsentModuleFactory networkModule, Context context, RemoteFilesHelper remoteFilesHelper,
      DidomiConfigUrls user, TranslationManager resourceProvider,
      ConfigLoader configurationRepository) {
    return b_2.d(networkModule.provideConsentStore(context, remoteFilesHelper, user, resourceProvider, configurationRepository));
  }
}
