/*
 * Puts the text of a vendor-list or purpose-list description item into a row whose root view is a
 * text view. The two bind overloads differ only in the item type they accept.
 */
package app.consent;

import kotlin.jvm.internal.Intrinsics;

public final class DescriptionViewHolder extends BindingViewHolder2 {
    private final TextViewBinding binding;

    public DescriptionViewHolder(TextViewBinding binding) {
        super(binding);
        Intrinsics.checkNotNullParameter(binding, "binding");
        this.binding = binding;
    }

    public final void bind(TvVendorListItem.Description description) {
        Intrinsics.checkNotNullParameter(description, "description");
        // setText replaces whatever text a previous bind left in the row.
        this.binding.getRoot().setText(description.getText());
    }

    public final void bind(TvPurposeListItem.Description description) {
        Intrinsics.checkNotNullParameter(description, "description");
        this.binding.getRoot().setText(description.getText());
    }
}
