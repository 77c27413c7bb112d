package app.consent;

/**
 * Adds nothing to BaseVendorViewHolder apart from binding an ItemVendorBinding.
 */
public final class VendorsViewHolder extends BaseVendorViewHolder {
    public VendorsViewHolder(ItemVendorBinding itemVendorBinding) {
        rc.k_2.f(itemVendorBinding, "binding");
        super(itemVendorBinding);
    }
}
