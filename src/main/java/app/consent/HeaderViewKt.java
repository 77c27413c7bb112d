/*
 * A static helper that writes a ThemeProvider straight into a HeaderView's themeProvider field,
 * without checking it.
 */
package app.consent;

import androidx.annotation.NonNull;

import io.didomi.sdk.view.mobile.HeaderView;

public final class HeaderViewKt {
  public static final void setThemeProvider(@NonNull HeaderView headerView,
      @NonNull ThemeProvider value) {
    headerView.themeProvider = value;
  }
}
