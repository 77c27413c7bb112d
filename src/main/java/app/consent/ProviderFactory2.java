package app.consent;

import ec.a_2;

import qa.b_2;

public final class ProviderFactory2 implements a_2 {

    private final ConsentModuleFactory source;
    private final a_2<ConfigurationRepository> dependency;

    public ProviderFactory2(ConsentModuleFactory consentModuleFactory, a_2<ConfigurationRepository> configurationRepositoryProvider){
        source = consentModuleFactory;
        dependency = configurationRepositoryProvider;
    }

    public static ProviderFactory2 create(ConsentModuleFactory consentModuleFactory, a_2<ConfigurationRepository> configurationRepositoryProvider){
        return new ProviderFactory2(consentModuleFactory, configurationRepositoryProvider);
    }

    /**
     * Every call asks the module factory to create a storage strategy from the given repository,
     * and the result passes through b_2.d.
     */
    public static ConsentStorage provide(ConsentModuleFactory moduleFactory, ConfigurationRepository repository) {
        return b_2.d(moduleFactory.createStrategy(repository));
    }

    @Override
    public ConsentStorage get() {
        // The repository is fetched from dependency again on each get().
        return provide(source, dependency.get());
    }
}
