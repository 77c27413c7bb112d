/*
 * Assigns a ThemeProvider straight to a PurposeSaveView field, after the view has been
 * constructed.
 */
package app.consent;

import io.didomi.sdk.purpose.mobile.PurposeSaveView;

public final class PurposeSaveViewSetter {
    public static void setThemeProvider(PurposeSaveView view, ThemeProvider themeProvider) {
        view.themeProvider = themeProvider;
    }
}
