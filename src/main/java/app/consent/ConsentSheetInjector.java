/*
 * Static setters for PurposeCategoryDialog: injectHandler stores a ConsentPreferencesViewModel in
 * its model field, and injectThemeProvider stores its theme provider.
 */
package app.consent;

public final class ConsentSheetInjector {
    public static void injectHandler(PurposeCategoryDialog purposeCategoryDialog, ConsentPreferencesViewModel disclaimerViewModel) {
        purposeCategoryDialog.model = disclaimerViewModel;
    }

    public static void injectThemeProvider(PurposeCategoryDialog purposeCategoryDialog, ThemeProvider themeProvider) {
        purposeCategoryDialog.themeProvider = themeProvider;
    }
}
