/*
 * Dagger-style factory for ConfigLoader. get() pulls one value from each provider and hands them,
 * with the module, to provideConfigurationRepository, which delegates to
 * module.createConfiguration. A null from the module is rejected by
 * Preconditions.checkNotNullFromProvides with an exception instead of being returned. The static
 * create method and the constructor build the same factory, and provideConfigurationRepository can
 * also be called directly with values already resolved.
 */
package app.consent;

import android.content.Context;

import javax.inject.Provider;

import io.didomi.sdk.DidomiInitializeParameters;

import dagger.internal.Preconditions;

/**
 * Builds a ConfigLoader from six injected providers. This class keeps no instance of
 * the result.
 */
public final class ConfigurationRepositoryFactory implements Provider<ConfigLoader> {
    /**
     * Passed as is to every provideConfigurationRepository call; the module does the actual
     * construction.
     */
    private final ConfigurationModule module;
    private final Provider<Context> contextProvider;
    private final Provider<DidomiConfigUrls> dataSourceProvider;
    private final Provider<LocalPropertiesRepository> storageProvider;
    private final Provider<DidomiInitializeParameters> parametersProvider;
    private final Provider<RemoteFilesHelper> consentProvider;

    public ConfigurationRepositoryFactory(
            ConfigurationModule module,
            Provider<Context> contextProvider,
            Provider<DidomiConfigUrls> dataSourceProvider,
            Provider<LocalPropertiesRepository> storageProvider,
            Provider<DidomiInitializeParameters> parametersProvider,
            Provider<RemoteFilesHelper> consentProvider
    ) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.dataSourceProvider = dataSourceProvider;
        this.storageProvider = storageProvider;
        this.parametersProvider = parametersProvider;
        this.consentProvider = consentProvider;
    }

    public static ConfigurationRepositoryFactory create(
            ConfigurationModule module,
            Provider<Context> contextProvider,
            Provider<DidomiConfigUrls> dataSourceProvider,
            Provider<LocalPropertiesRepository> storageProvider,
            Provider<DidomiInitializeParameters> parametersProvider,
            Provider<RemoteFilesHelper> consentProvider
    ) {
        return new ConfigurationRepositoryFactory(
                module, contextProvider, dataSourceProvider, storageProvider, parametersProvider, consentProvider
        );
    }

    public static ConfigLoader provideConfigurationRepository(
            ConfigurationModule module,
            Context context,
            DidomiConfigUrls dataSource,
            LocalPropertiesRepository storage,
            DidomiInitializeParameters parameters,
            RemoteFilesHelper consent
    ) {
        // Throws a NullPointerException instead of returning null if createConfiguration yields
        // null.
        return Preconditions.checkNotNullFromProvides(module.createConfiguration(
                context, dataSource, storage, parameters, consent
        ));
    }

    /**
     * Each call asks all five providers for a value, evaluated left to right from contextProvider
     * to consentProvider, and calls the module again. Whether those values or the result are
     * shared depends on the providers and the module.
     */
    @Override
    public ConfigLoader get() {
        return provideConfigurationRepository(
                this.module,
                this.contextProvider.get(),
                this.dataSourceProvider.get(),
                this.storageProvider.get(),
                this.parametersProvider.get(),
                this.consentProvider.get()
        );
    }
}
