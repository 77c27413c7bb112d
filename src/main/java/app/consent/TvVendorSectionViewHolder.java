/*
 * Shows the text of a vendor-list section item in a row whose root is a text view, replacing any
 * earlier text on each bind.
 */
package app.consent;

import kotlin.jvm.internal.Intrinsics;

public final class TvVendorSectionViewHolder extends BindingViewHolder2 {
    private final SimpleTextBinding binding;

    public TvVendorSectionViewHolder(SimpleTextBinding binding) {
        super(binding);
        Intrinsics.checkNotNullParameter(binding, "binding");
        this.binding = binding;
    }

    public final void bind(TvVendorListItem.Section section) {
        Intrinsics.checkNotNullParameter(section, "section");
        this.binding.getRoot().setText(section.getText());
    }
}
