package app.consent;

public final class PurposeViewHolder4 extends BindingViewHolder3 {
   private final ConsentItemBinding binding;

   public PurposeViewHolder4(ConsentItemBinding consentItemBinding) {
      super(consentItemBinding);
      rc.k_2.f(consentItemBinding, "binding");
      this.binding = consentItemBinding;
   }

   /**
    * Fills both text views from the given title item and leaves the rest of the row unchanged.
    */
   public final void bind(VendorInfoItem.Title title) {
      rc.k_2.f(title, "item");
      ConsentItemBinding binding = this.binding;
      binding.description.setText(title.getDescription());
      binding.title.setText(title.getTitle());
   }
}
