package app.consent;

import android.content.Context;

import ec.a_2;

import io.didomi.sdk.DidomiInitializeParameters;

import qa.b_2;

/**
 * Builds a ConfigurationRepository from six injected providers. This class keeps no instance of
 * the result.
 */
public final class ConfigurationRepositoryFactory implements a_2<ConfigurationRepository> {
    private final ConfigurationModule module;
    private final a_2<Context> contextProvider;
    private final a_2<DidomiConfigUrls> dataSourceProvider;
    private final a_2<LocalPropertiesRepository> storageProvider;
    private final a_2<DidomiInitializeParameters> parametersProvider;
    private final a_2<RemoteFilesHelper> consentProvider;

    public ConfigurationRepositoryFactory(
            ConfigurationModule module,
            a_2<Context> contextProvider,
            a_2<DidomiConfigUrls> dataSourceProvider,
            a_2<LocalPropertiesRepository> storageProvider,
            a_2<DidomiInitializeParameters> parametersProvider,
            a_2<RemoteFilesHelper> consentProvider
    ) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.dataSourceProvider = dataSourceProvider;
        this.storageProvider = storageProvider;
        this.parametersProvider = parametersProvider;
        this.consentProvider = consentProvider;
    }

    /**
     * Only constructs the factory; no provider is read until get() is called.
     */
    public static ConfigurationRepositoryFactory create(
            ConfigurationModule module,
            a_2<Context> contextProvider,
            a_2<DidomiConfigUrls> dataSourceProvider,
            a_2<LocalPropertiesRepository> storageProvider,
            a_2<DidomiInitializeParameters> parametersProvider,
            a_2<RemoteFilesHelper> consentProvider
    ) {
        return new ConfigurationRepositoryFactory(
                module, contextProvider, dataSourceProvider, storageProvider, parametersProvider, consentProvider
        );
    }

    /**
     * Static so a repository can be built from plain values without a factory instance. All
     * arguments go straight to module.createConfiguration.
     */
    public static ConfigurationRepository provideConfigurationRepository(
            ConfigurationModule module,
            Context context,
            DidomiConfigUrls dataSource,
            LocalPropertiesRepository storage,
            DidomiInitializeParameters parameters,
            RemoteFilesHelper consent
    ) {
        return b_2.d(module.createConfiguration(
                context, dataSource, storage, parameters, consent
        ));
    }

    /**
     * Each call reads every provider again and calls createConfiguration again; nothing in this
     * class caches the repository.
     */
    @Override
    public ConfigurationRepository get() {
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
