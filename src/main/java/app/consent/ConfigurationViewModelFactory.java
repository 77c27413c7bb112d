/*
 * javax.inject Provider that builds a DeviceStorageViewModel from four other providers. Each get
 * call pulls a fresh value from every provider and constructs a new view model, so nothing is
 * cached here. create only wraps the providers, and newInstance builds directly from values
 * already in hand.
 */
package app.consent;

import javax.inject.Provider;

public final class ConfigurationViewModelFactory implements Provider<DeviceStorageViewModel> {
    private final Provider<ConfigLoader> configurationProvider;
    private final Provider<LanguagesHelper> translationManagerProvider;
    private final Provider<VendorRepository> vendorRepositoryProvider;
    private final Provider<LogoProvider> logoProviderProvider;

    public ConfigurationViewModelFactory(Provider<ConfigLoader> configurationProvider, Provider<LanguagesHelper> translationManagerProvider, Provider<VendorRepository> vendorRepositoryProvider, Provider<LogoProvider> logoProviderProvider) {
        this.configurationProvider = configurationProvider;
        this.translationManagerProvider = translationManagerProvider;
        this.vendorRepositoryProvider = vendorRepositoryProvider;
        this.logoProviderProvider = logoProviderProvider;
    }

    /**
     * Skips the providers, so code that already holds the four dependencies can build the view
     * model directly.
     */
    public static DeviceStorageViewModel newInstance(ConfigLoader configLoader, LanguagesHelper translationManager, VendorRepository vendorRepository, LogoProvider logoProvider) {
        return new DeviceStorageViewModel(configLoader, translationManager, vendorRepository, logoProvider);
    }

    public static ConfigurationViewModelFactory create(Provider<ConfigLoader> configurationProvider, Provider<LanguagesHelper> translationManagerProvider, Provider<VendorRepository> vendorRepositoryProvider, Provider<LogoProvider> logoProviderProvider) {
        return new ConfigurationViewModelFactory(configurationProvider, translationManagerProvider, vendorRepositoryProvider, logoProviderProvider);
    }

    @Override
    public DeviceStorageViewModel get() {
        // Each provider is resolved once per call, in constructor argument order, so two calls
        // give two distinct view models.
        return newInstance(this.configurationProvider.get(), this.translationManagerProvider.get(), this.vendorRepositoryProvider.get(), this.logoProviderProvider.get());
    }
}
