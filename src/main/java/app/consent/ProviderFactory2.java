/*
 * Provider that builds a ConsentStorage by passing a ConfigLoader, taken from the injected
 * provider, to ConsentModuleFactory.createStrategy.
 */
package app.consent;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class ProviderFactory2 implements Provider {

    private final ConsentModuleFactory source;
    private final Provider<ConfigLoader> dependency;

    public ProviderFactory2(ConsentModuleFactory consentModuleFactory, Provider<ConfigLoader> configurationRepositoryProvider){
        source = consentModuleFactory;
        dependency = configurationRepositoryProvider;
    }

    public static ProviderFactory2 create(ConsentModuleFactory consentModuleFactory, Provider<ConfigLoader> configurationRepositoryProvider){
        return new ProviderFactory2(consentModuleFactory, configurationRepositoryProvider);
    }

    /**
     * Every call asks the module factory to create a storage strategy from the given repository,
     * and the result passes through Preconditions.checkNotNullFromProvides.
     */
    public static ConsentStorage provide(ConsentModuleFactory moduleFactory, ConfigLoader repository) {
        return Preconditions.checkNotNullFromProvides(moduleFactory.createStrategy(repository));
    }

    /**
     * Both dependency.get() and createStrategy run again on every call; this provider keeps no
     * result.
     */
    @Override
    public ConsentStorage get() {
        return provide(source, dependency.get());
    }
}
