package app.consent;

import androidx.recyclerview.widget.RecyclerView;

import runtime.Intrinsics;
import viewbinding.ViewBinding;

public abstract class ThemedViewHolder extends RecyclerView.ViewHolder {

  private final ThemeProvider themeProvider;

  public ThemedViewHolder(ViewBinding binding, ThemeProvider themeProvider) {
    // super must run first, so binding.getRoot() is called before the binding argument reaches the
    // lines below.
    super(binding.getRoot());

    Intrinsics.f(binding, "binding");
    Intrinsics.f(themeProvider, "themeProvider");

    this.themeProvider = themeProvider;
  }

  protected final ThemeProvider getThemeProvider() {
    return themeProvider;
  }
}
