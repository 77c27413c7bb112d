package app.consent;

/**
 * Direct field setters for VendorDetailSheetFragment, with no checks, and each call replaces the
 * value. injectListener sets uiProvider and injectDependency sets disclosuresModel.
 */
public final class PageInjector {
    public static void injectListener(VendorDetailSheetFragment vendorDetailFragment2, UiProvider eventsPublisher) {
        vendorDetailFragment2.uiProvider = eventsPublisher;
    }

    public static void injectModel(VendorDetailSheetFragment vendorDetailFragment2, VendorPreferencesViewModel vendorViewModel) {
        vendorDetailFragment2.model = vendorViewModel;
    }

    public static void injectDependency(VendorDetailSheetFragment vendorDetailFragment2, DeviceStorageViewModel disclosuresViewModel) {
        vendorDetailFragment2.disclosuresModel = disclosuresViewModel;
    }

    public static void injectThemeProvider(VendorDetailSheetFragment vendorDetailFragment2, ThemeProvider themeProvider) {
        vendorDetailFragment2.themeProvider = themeProvider;
    }
}
