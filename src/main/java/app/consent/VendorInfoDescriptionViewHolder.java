/*
 * Shows one description row of a vendor info list by putting the item's text straight onto the
 * binding's root view.
 */
package app.consent;

public final class VendorInfoDescriptionViewHolder extends BindingViewHolder {
    private final TextItemBinding4 binding;

    public VendorInfoDescriptionViewHolder(TextItemBinding4 binding) {
        super(binding);
        this.binding = binding;
    }

    /**
     * The root view itself receives the description text.
     */
    public final void bindText(VendorInfoItem.Description item) {
        // A null item fails here, naming the parameter "item", before any view is touched.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item, "item");
        this.binding.getRoot().setText(item.getText());
    }
}
