/*
 * Static setters that write the two listeners and the theme provider straight into a
 * PreferencesFragment's fields. They must run before the fragment reads those fields.
 */
package app.consent;

public final class PreferencesFragment_MembersInjector {
    public static void injectPurposeListener(PreferencesFragment fragment, UiProvider listener) {
        fragment.purposeListener = listener;
    }

    public static void injectVendorListener(PreferencesFragment fragment, ConsentNoticeModel listener) {
        fragment.vendorListener = listener;
    }

    public static void injectThemeProvider(PreferencesFragment fragment, ThemeProvider themeProvider) {
        fragment.themeProvider = themeProvider;
    }
}
