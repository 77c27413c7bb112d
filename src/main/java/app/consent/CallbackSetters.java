/*
 * Static setters that write a VendorsFragment's uiProvider, model and themeProvider fields from
 * outside the fragment, one field per method.
 */
package app.consent;

public final class CallbackSetters {
    public static void setPrimaryCallback(VendorsFragment fragment, UiProvider value) {
        fragment.uiProvider = value;
    }

    public static void setSecondaryCallback(VendorsFragment fragment, VendorPreferencesViewModel value) {
        fragment.model = value;
    }

    public static void setTertiaryCallback(VendorsFragment fragment, ThemeProvider value) {
        fragment.themeProvider = value;
    }
}
