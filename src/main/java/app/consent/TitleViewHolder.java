package app.consent;

import kotlin.jvm.internal.Intrinsics;

public final class TitleViewHolder extends BindingViewHolder2 {
   private final TitleOnlyBinding binding;

   public TitleViewHolder(TitleOnlyBinding binding) {
      Intrinsics.checkNotNullParameter(binding, "binding");
      super(binding);
      this.binding = binding;
   }

   /**
    * Only the title text is bound. Nothing else on the item is used.
    */
   public final void bindTitle(ConsentListItem.Title title) {
      Intrinsics.checkNotNullParameter(title, "title");
      this.binding.titleView.setText(title.getText());
   }
}
