package app.consent;

import ec.a_2;

/**
 * Builds a new DeviceStorageViewModel on every get(). Nothing is cached.
 */
public final class ConfigurationViewModelFactory implements a_2<DeviceStorageViewModel> {
    private final a_2<ConfigLoader> configurationProvider;
    private final a_2<TranslationManager> translationManagerProvider;
    private final a_2<VendorRepository> vendorRepositoryProvider;
    private final a_2<LogoProvider> logoProviderProvider;

    public ConfigurationViewModelFactory(a_2<ConfigLoader> configurationProvider, a_2<TranslationManager> translationManagerProvider, a_2<VendorRepository> vendorRepositoryProvider, a_2<LogoProvider> logoProviderProvider) {
        this.configurationProvider = configurationProvider;
        this.translationManagerProvider = translationManagerProvider;
        this.vendorRepositoryProvider = vendorRepositoryProvider;
        this.logoProviderProvider = logoProviderProvider;
    }

    public static DeviceStorageViewModel newInstance(ConfigLoader configLoader, TranslationManager translationManager, VendorRepository vendorRepository, LogoProvider logoProvider) {
        return new DeviceStorageViewModel(configLoader, translationManager, vendorRepository, logoProvider);
    }

    public static ConfigurationViewModelFactory create(a_2<ConfigLoader> configurationProvider, a_2<TranslationManager> translationManagerProvider, a_2<VendorRepository> vendorRepositoryProvider, a_2<LogoProvider> logoProviderProvider) {
        return new ConfigurationViewModelFactory(configurationProvider, translationManagerProvider, vendorRepositoryProvider, logoProviderProvider);
    }

    @Override
    public DeviceStorageViewModel get() {
        // All four providers are resolved at call time, once per instance built.
        return newInstance(this.configurationProvider.get(), this.translationManagerProvider.get(), this.vendorRepositoryProvider.get(), this.logoProviderProvider.get());
    }
}
