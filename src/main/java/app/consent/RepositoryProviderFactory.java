/*
 * Provider that gets a UiStateRepository from the module factory on each get call.
 * provideRepository calls createUiState and passes the result through
 * Preconditions.checkNotNullFromProvides, which throws if the module returns null.
 */
package app.consent;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RepositoryProviderFactory implements Provider<UiStateRepository> {

  private final ConsentModuleFactory moduleFactory;

  public RepositoryProviderFactory(ConsentModuleFactory moduleFactory) {
    this.moduleFactory = moduleFactory;
  }

  public static RepositoryProviderFactory create(ConsentModuleFactory moduleFactory) {
    return new RepositoryProviderFactory(moduleFactory);
  }

  public static UiStateRepository provideRepository(ConsentModuleFactory moduleFactory) {
    return Preconditions.checkNotNullFromProvides(moduleFactory.createUiState());
  }

  @Override
  public UiStateRepository get() {
    return provideRepository(moduleFactory);
  }
}
