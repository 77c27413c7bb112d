/*
 * RecyclerView holder that keeps its TextItemBinding and writes one item's text into the label
 * each time it is bound.
 */
package app.consent;

/**
 * Shows the text of one additional data processing item.
 */
public final class DataProcessingViewHolder extends BindingViewHolder {

    private final TextItemBinding binding;

    public DataProcessingViewHolder(TextItemBinding binding) {
        super(binding);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(binding, "binding");
        this.binding = binding;
    }

    /**
     * Reused holders call this again, and setText replaces the previous item's text.
     */
    public final void bindDataProcessing(VendorDetailItem.EssentialPurposeItem item) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item, "additionalDataProcessing");
        this.binding.label.setText(item.getText());
    }
}
