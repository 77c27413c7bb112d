/*
 * Static setters that give a PurposesFragment its ThemeProvider and ConsentPreferencesViewModel by
 * writing the fragment's fields directly, with no checks of their own.
 */
package app.consent;

import androidx.annotation.NonNull;

public final class ActivityInjector {
  public static final void injectThemeProvider(@NonNull PurposesFragment fragment,
      @NonNull ThemeProvider value) {
    fragment.themeProvider = value;
  }

  public static final void injectViewModel(@NonNull PurposesFragment fragment,
      @NonNull ConsentPreferencesViewModel value) {
    fragment.model = value;
  }
}
