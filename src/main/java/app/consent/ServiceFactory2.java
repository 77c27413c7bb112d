package app.consent;

import ec.Provider;

import io.didomi.sdk.DidomiInitializeParameters;

/**
 * Builds a TranslationManager. Each get() creates a new one from the three providers.
 */
public final class ServiceFactory2 implements Provider<TranslationManager> {
  private final Provider<DidomiInitializeParameters> parameters;

  private final Provider<LocalizedResources> repository;

  private final Provider<ConfigLoader> store;

  public ServiceFactory2(Provider<ConfigLoader> store,
      Provider<LocalizedResources> repository, Provider<DidomiInitializeParameters> parameters) {
    this.store = store;
    this.repository = repository;
    this.parameters = parameters;
  }

  @Override
  public TranslationManager get() {
    return newInstance(store.get(), repository.get(), parameters.get());
  }

  public static ServiceFactory2 create(Provider<ConfigLoader> store,
      Provider<LocalizedResources> repository, Provider<DidomiInitializeParameters> parameters) {
    return new ServiceFactory2(store, repository, parameters);
  }

  /**
   * Argument order store, repository, parameters must match the TranslationManager constructor.
   */
  public static TranslationManager newInstance(ConfigLoader store, LocalizedResources repository,
      DidomiInitializeParameters parameters) {
    return new TranslationManager(store, repository, parameters);
  }
}
