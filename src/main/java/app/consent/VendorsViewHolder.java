package app.consent;

/**
 * Adds nothing to BaseVendorViewHolder apart from binding an ItemVendorBinding.
 */
public final class VendorsViewHolder extends BaseVendorViewHolder {
    public VendorsViewHolder(ItemVendorBinding itemVendorBinding) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemVendorBinding, "binding");
        super(itemVendorBinding);
    }
}
