/*
 * Row holder for a vendor's additional data processing entry; it writes the entry's name into the
 * bound text view.
 */
package app.consent;

import kotlin.jvm.internal.Intrinsics;

public final class AdditionalDataProcessingViewHolder extends BindingViewHolder2 {
  private final SingleTextBinding2 binding;

  public AdditionalDataProcessingViewHolder(SingleTextBinding2 binding) {
    super(binding);
    // Java requires super(binding) to come first, so this check follows it; a null binding is
    // rejected before the field is set.
    Intrinsics.checkNotNullParameter(binding, "binding");
    this.binding = binding;
  }

  /**
   * Shows only the item's name.
   */
  public final void bindProcessing(final VendorDetailItem.AdditionalDataProcessingItem additionalDataProcessing) {
    Intrinsics.checkNotNullParameter(additionalDataProcessing, "additionalDataProcessing");
    binding.textView.setText(additionalDataProcessing.getName());
  }
}
