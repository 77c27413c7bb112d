package app.consent;

/**
 * Direct field setters for VendorDetailSheetFragment, with no checks, and each call replaces the
 * value. injectListener sets uiProvider and injectDependency sets disclosuresModel.
 */
public final class PageInjector {
    public static void injectListener(VendorDetailSheetFragment vendorDetailSheetFragment, UiProvider eventsPublisher) {
        vendorDetailSheetFragment.uiProvider = eventsPublisher;
    }

    public static void injectModel(VendorDetailSheetFragment vendorDetailSheetFragment, VendorPreferencesViewModel vendorViewModel) {
        vendorDetailSheetFragment.model = vendorViewModel;
    }

    public static void injectDependency(VendorDetailSheetFragment vendorDetailSheetFragment, DeviceStorageViewModel disclosuresViewModel) {
        vendorDetailSheetFragment.disclosuresModel = disclosuresViewModel;
    }

    public static void injectThemeProvider(VendorDetailSheetFragment vendorDetailSheetFragment, ThemeProvider themeProvider) {
        vendorDetailSheetFragment.themeProvider = themeProvider;
    }
}
