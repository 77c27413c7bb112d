/*
 * Provider for LanguagesHelper. create only wraps three providers. get pulls one value from each
 * and hands them to newInstance, which calls the LanguagesHelper constructor.
 */
package app.consent;

import javax.inject.Provider;

import io.didomi.sdk.DidomiInitializeParameters;

/**
 * Builds a LanguagesHelper. Each get() creates a new one from the three providers.
 */
public final class LanguagesHelper_Factory implements Provider<LanguagesHelper> {
  private final Provider<DidomiInitializeParameters> parameters;

  private final Provider<LocalizedResources> repository;

  private final Provider<ConfigLoader> store;

  /**
   * Parameters arrive as store, repository, parameters, while the fields are declared in the
   * reverse order. Only the argument order passed on in get matters.
   */
  public LanguagesHelper_Factory(Provider<ConfigLoader> store,
      Provider<LocalizedResources> repository, Provider<DidomiInitializeParameters> parameters) {
    this.store = store;
    this.repository = repository;
    this.parameters = parameters;
  }

  @Override
  public LanguagesHelper get() {
    // Nothing is kept between calls, so any sharing of these dependencies comes from how the three
    // providers scope their values.
    return newInstance(store.get(), repository.get(), parameters.get());
  }

  public static LanguagesHelper_Factory create(Provider<ConfigLoader> store,
      Provider<LocalizedResources> repository, Provider<DidomiInitializeParameters> parameters) {
    return new LanguagesHelper_Factory(store, repository, parameters);
  }

  /**
   * Argument order store, repository, parameters must match the LanguagesHelper constructor.
   */
  public static LanguagesHelper newInstance(ConfigLoader store, LocalizedResources repository,
      DidomiInitializeParameters parameters) {
    return new LanguagesHelper(store, repository, parameters);
  }
}
