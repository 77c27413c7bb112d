/*
 * List row holder that shows a vendor info title item by copying its title and description into
 * the bound views.
 */
package app.consent;

public final class VendorInfoTitleViewHolder extends BindingViewHolder {
   private final ConsentItemBinding binding;

   public VendorInfoTitleViewHolder(ConsentItemBinding consentItemBinding) {
      super(consentItemBinding);
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(consentItemBinding, "binding");
      this.binding = consentItemBinding;
   }

   /**
    * Sets only text, so rebinding a recycled row overwrites both values.
    */
   public final void bind(VendorInfoItem.Title title) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(title, "item");
      ConsentItemBinding binding = this.binding;
      binding.description.setText(title.getDescription());
      binding.title.setText(title.getTitle());
   }
}
