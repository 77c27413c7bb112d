package app.consent;

/**
 * Adds nothing to BindingViewHolder apart from binding a RootViewBinding (the blank header row of
 * VendorInfoAdapter).
 */
public final class VendorsViewHolder extends BindingViewHolder {
    public VendorsViewHolder(RootViewBinding itemVendorBinding) {
        super(itemVendorBinding);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemVendorBinding, "binding");
    }
}
