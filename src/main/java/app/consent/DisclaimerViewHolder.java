/*
 * Fills one consent list row from a vendor detail disclaimer item, copying the item's title and
 * description into the row's two text views; a null binding or a null item throws before any view
 * changes.
 */
package app.consent;

public final class DisclaimerViewHolder extends BindingViewHolder2 {
  private final ConsentItemBinding binding;

  public DisclaimerViewHolder(ConsentItemBinding binding) {
    super(binding);
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(binding, "binding");
    this.binding = binding;
  }

  public final void bindDisclaimer(VendorDetailItem.DisclaimerItem disclaimer) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(disclaimer, "disclaimer");
    ConsentItemBinding disclaimerBinding = this.binding;
    disclaimerBinding.description.setText(disclaimer.getDescription());
    disclaimerBinding.title.setText(disclaimer.getTitle());
  }
}
