/*
 * Assigns a PurposesViewModel to a TvPurposeDetailFragment's model field without checking for
 * null.
 */
package app.consent;

public final class FieldInjector {
  public static void injectViewModel(TvPurposeDetailFragment instance, PurposesViewModel viewModel) {
    instance.model = viewModel;
  }
}
