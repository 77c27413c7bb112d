package app.consent;

/** The TV vendor menu's row that opens the vendor's IAB page. */
public final class IabViewHolder extends BindingViewHolder2 {
    private final SingleTextItemBinding binding;

    public IabViewHolder(SingleTextItemBinding binding) {
        super(binding);
        this.binding = binding;
    }

    public void bindIab(VendorDetailItem.IabItem iab) {
        binding.text.setText(iab.getText());
    }
}
