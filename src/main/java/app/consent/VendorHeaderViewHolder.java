package app.consent;

/** The blank row above the TV vendor menu (VendorDetailAdapter's view type 12); nothing is bound. */
public final class VendorHeaderViewHolder extends BindingViewHolder2 {
    public VendorHeaderViewHolder(ListItemBinding binding) {
        super(binding);
    }
}
