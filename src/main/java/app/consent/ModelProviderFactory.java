package app.consent;

import ec.a_2;

/**
 * Builds a new DeviceStorageDisclosureFormatter on every get() from the four providers. Nothing is
 * cached.
 */
public final class ModelProviderFactory implements a_2<DeviceStorageDisclosureFormatter> {
    private final a_2<ConfigLoader> configurationProvider;
    private final a_2<TranslationManager> translationManagerProvider;
    private final a_2<VendorRepository> vendorRepositoryProvider;
    private final a_2<LogoProvider> logoProviderProvider;

    public ModelProviderFactory(a_2<ConfigLoader> configurationProvider, a_2<TranslationManager> translationManagerProvider, a_2<VendorRepository> vendorRepositoryProvider, a_2<LogoProvider> logoProviderProvider) {
        this.configurationProvider = configurationProvider;
        this.translationManagerProvider = translationManagerProvider;
        this.vendorRepositoryProvider = vendorRepositoryProvider;
        this.logoProviderProvider = logoProviderProvider;
    }

    public static DeviceStorageDisclosureFormatter newInstance(ConfigLoader configLoader, TranslationManager translationManager, VendorRepository vendorRepository, LogoProvider logoProvider) {
        return new DeviceStorageDisclosureFormatter(configLoader, translationManager, vendorRepository, logoProvider);
    }

    public static ModelProviderFactory create(a_2<ConfigLoader> configurationProvider, a_2<TranslationManager> translationManagerProvider, a_2<VendorRepository> vendorRepositoryProvider, a_2<LogoProvider> logoProviderProvider) {
        return new ModelProviderFactory(configurationProvider, translationManagerProvider, vendorRepositoryProvider, logoProviderProvider);
    }

    @Override
    public DeviceStorageDisclosureFormatter get() {
        // The providers are resolved at call time, once per formatter built.
        return newInstance(this.configurationProvider.get(), this.translationManagerProvider.get(), this.vendorRepositoryProvider.get(), this.logoProviderProvider.get());
    }
}
