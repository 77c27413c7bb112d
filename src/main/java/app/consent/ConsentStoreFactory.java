/*
 * Supplies a PurposeTranslationsLoader to the dependency graph by resolving five dependencies from
 * their providers and handing them to the ConsentModuleFactory module. The constructor and create
 * only store the module and the providers, so nothing is resolved until get runs. Each get call
 * resolves every provider again and runs provideConsentStore once. DidomiComponent wraps this
 * factory in DoubleCheck, so within one component the module method runs at most once.
 */
package app.consent;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class ConsentStoreFactory implements Provider<PurposeTranslationsLoader> {
  /**
   * Held as the module object itself rather than through a Provider; get passes it unchanged to
   * provideConsentStore.
   */
  private final ConsentModuleFactory networkModule;

  private final Provider<Context> provideContextProvider;

  private final Provider<RemoteFilesHelper> provideRemoteFilesProvider;

  private final Provider<DidomiConfigUrls> provideEnvironmentProvider;

  private final Provider<LanguagesHelper> provideLanguageProvider;

  private final Provider<ConfigLoader> provideConfigurationProvider;

  public ConsentStoreFactory(ConsentModuleFactory networkModule,
      Provider<Context> provideContextProvider,
      Provider<RemoteFilesHelper> provideRemoteFilesProvider,
      Provider<DidomiConfigUrls> provideEnvironmentProvider,
      Provider<LanguagesHelper> provideLanguageProvider,
      Provider<ConfigLoader> provideConfigurationProvider) {
    this.networkModule = networkModule;
    this.provideContextProvider = provideContextProvider;
    this.provideRemoteFilesProvider = provideRemoteFilesProvider;
    this.provideEnvironmentProvider = provideEnvironmentProvider;
    this.provideLanguageProvider = provideLanguageProvider;
    this.provideConfigurationProvider = provideConfigurationProvider;
  }

  @Override
  public PurposeTranslationsLoader get() {
    return provideConsentStore(networkModule, provideContextProvider.get(), provideRemoteFilesProvider.get(), provideEnvironmentProvider.get(), provideLanguageProvider.get(), provideConfigurationProvider.get());
  }

  /**
   * Static twin of the constructor, used by DidomiComponent.initialize; it checks no argument for
   * null.
   */
  public static ConsentStoreFactory create(ConsentModuleFactory networkModule,
      Provider<Context> provideContextProvider,
      Provider<RemoteFilesHelper> provideRemoteFilesProvider,
      Provider<DidomiConfigUrls> provideEnvironmentProvider,
      Provider<LanguagesHelper> provideLanguageProvider,
      Provider<ConfigLoader> provideConfigurationProvider) {
    return new ConsentStoreFactory(networkModule, provideContextProvider, provideRemoteFilesProvider, provideEnvironmentProvider, provideLanguageProvider, provideConfigurationProvider);
  }

  /**
   * The arguments are forwarded to networkModule.createConsentViewModel in the same order they
   * arrive. The result passes through Preconditions.checkNotNullFromProvides before being returned.
   */
  public static PurposeTranslationsLoader provideConsentStore(
      ConsentModuleFactory networkModule, Context context, RemoteFilesHelper remoteFilesHelper,
      DidomiConfigUrls user, LanguagesHelper resourceProvider,
      ConfigLoader configurationRepository) {
    return Preconditions.checkNotNullFromProvides(networkModule.createConsentViewModel(context, remoteFilesHelper, user, resourceProvider, configurationRepository));
  }
}
