package app.consent;

/**
 * Direct field setters for VendorDetailFragment2, with no checks, and each call replaces the
 * value. injectListener sets uiProvider and injectDependency sets disclosuresModel.
 */
public final class PageInjector {
    public static void injectListener(VendorDetailFragment2 vendorDetailFragment2, UiProvider eventsPublisher) {
        vendorDetailFragment2.uiProvider = eventsPublisher;
    }

    public static void injectModel(VendorDetailFragment2 vendorDetailFragment2, VendorPreferencesViewModel vendorViewModel) {
        vendorDetailFragment2.model = vendorViewModel;
    }

    public static void injectDependency(VendorDetailFragment2 vendorDetailFragment2, DeviceStorageViewModel disclosuresViewModel) {
        vendorDetailFragment2.disclosuresModel = disclosuresViewModel;
    }

    public static void injectThemeProvider(VendorDetailFragment2 vendorDetailFragment2, ThemeProvider themeProvider) {
        vendorDetailFragment2.themeProvider = themeProvider;
    }
}
