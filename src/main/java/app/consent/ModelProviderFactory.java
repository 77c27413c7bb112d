/*
 * javax.inject Provider that builds a DeviceStorageDisclosureFormatter from configuration,
 * translation, vendor and logo providers. Every get call resolves each of the four providers once
 * and constructs a new formatter, so no instance is shared between calls. create only wraps the
 * providers, and newInstance builds from values already in hand.
 */
package app.consent;

import javax.inject.Provider;

public final class ModelProviderFactory implements Provider<DeviceStorageDisclosureFormatter> {
    private final Provider<ConfigLoader> configurationProvider;
    private final Provider<LanguagesHelper> translationManagerProvider;
    private final Provider<VendorRepository> vendorRepositoryProvider;
    private final Provider<LogoProvider> logoProviderProvider;

    public ModelProviderFactory(Provider<ConfigLoader> configurationProvider, Provider<LanguagesHelper> translationManagerProvider, Provider<VendorRepository> vendorRepositoryProvider, Provider<LogoProvider> logoProviderProvider) {
        this.configurationProvider = configurationProvider;
        this.translationManagerProvider = translationManagerProvider;
        this.vendorRepositoryProvider = vendorRepositoryProvider;
        this.logoProviderProvider = logoProviderProvider;
    }

    /**
     * Lets code that already holds the four dependencies build a formatter without any providers.
     */
    public static DeviceStorageDisclosureFormatter newInstance(ConfigLoader configLoader, LanguagesHelper translationManager, VendorRepository vendorRepository, LogoProvider logoProvider) {
        return new DeviceStorageDisclosureFormatter(configLoader, translationManager, vendorRepository, logoProvider);
    }

    public static ModelProviderFactory create(Provider<ConfigLoader> configurationProvider, Provider<LanguagesHelper> translationManagerProvider, Provider<VendorRepository> vendorRepositoryProvider, Provider<LogoProvider> logoProviderProvider) {
        return new ModelProviderFactory(configurationProvider, translationManagerProvider, vendorRepositoryProvider, logoProviderProvider);
    }

    @Override
    public DeviceStorageDisclosureFormatter get() {
        // Each call yields a distinct formatter, built from values resolved just now.
        return newInstance(this.configurationProvider.get(), this.translationManagerProvider.get(), this.vendorRepositoryProvider.get(), this.logoProviderProvider.get());
    }
}
