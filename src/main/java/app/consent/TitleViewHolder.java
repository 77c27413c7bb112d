/*
 * List row holder that shows a title: each bind method copies the text of a purpose-list or
 * vendor-list title item into the binding's title view.
 */
package app.consent;

import kotlin.jvm.internal.Intrinsics;

public final class TitleViewHolder extends BindingViewHolder2 {
   private final TitleOnlyBinding binding;

   public TitleViewHolder(TitleOnlyBinding binding) {
      super(binding);
      Intrinsics.checkNotNullParameter(binding, "binding");
      this.binding = binding;
   }

   public final void bindTitle(TvPurposeListItem.Title title) {
      Intrinsics.checkNotNullParameter(title, "title");
      this.binding.titleView.setText(title.getText());
   }

   /** The TV vendor list's title row. */
   public final void bind(TvVendorListItem.Title title) {
      this.binding.titleView.setText(title.getText());
   }
}
