/*
 * Base RecyclerView view holder built from a view binding's root that keeps a ThemeProvider for
 * subclasses.
 */
package app.consent;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBinding;

public abstract class ThemedViewHolder extends RecyclerView.ViewHolder {

  private final ThemeProvider themeProvider;

  public ThemedViewHolder(ViewBinding binding, ThemeProvider themeProvider) {
    // super must come first, so a null binding fails here before the Intrinsics check.
    super(binding.getRoot());

    Intrinsics.checkNotNullParameter(binding, "binding");
    Intrinsics.checkNotNullParameter(themeProvider, "themeProvider");

    this.themeProvider = themeProvider;
  }

  protected final ThemeProvider getThemeProvider() {
    return themeProvider;
  }
}
