package app.consent;

import androidx.annotation.NonNull;

public final class ActivityInjector {
  /**
   * These setters write fields directly with no null check. They must run before the fragment
   * reads the fields.
   */
  public static final void injectThemeProvider(@NonNull PurposesFragment $this$injectThemeProvider,
      @NonNull ThemeProvider value) {
    $this$injectThemeProvider.themeProvider = value;
  }

  public static final void injectViewModel(@NonNull PurposesFragment $this$injectViewModel,
      @NonNull ConsentPreferencesViewModel value) {
    $this$injectViewModel.model = value;
  }
}
