package app.consent;

/**
 * Shows the text of one additional data processing item.
 */
public final class DataProcessingViewHolder extends BindingViewHolder {

    private final TextItemBinding binding;

    public DataProcessingViewHolder(TextItemBinding binding) {
        super(binding);
        rc.k_2.f(binding, "binding");
        this.binding = binding;
    }

    /**
     * Sets only the label text, replacing whatever a previous item left there.
     */
    public final void bindDataProcessing(ListItem.EssentialPurposeItem item) {
        rc.k_2.f(item, "additionalDataProcessing");
        this.binding.label.setText(item.getText());
    }
}
