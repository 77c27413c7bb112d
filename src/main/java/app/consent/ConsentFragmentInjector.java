package app.consent;

/**
 * Writes dependencies straight into the fragment's fields. Run these before the fragment reads
 * them.
 */
public final class ConsentFragmentInjector {
    public static void injectPurposeListener(ConsentFragment fragment, UiProvider listener) {
        fragment.purposeListener = listener;
    }

    public static void injectVendorListener(ConsentFragment fragment, ConsentNoticeModel listener) {
        fragment.vendorListener = listener;
    }

    public static void injectThemeProvider(ConsentFragment fragment, ThemeProvider themeProvider) {
        fragment.themeProvider = themeProvider;
    }
}
