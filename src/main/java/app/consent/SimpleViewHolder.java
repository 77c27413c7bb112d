package app.consent;

/** The blank footer row of the TV vendor list (TvVendorListAdapter's view type 7); nothing is bound. */
public final class SimpleViewHolder extends BindingViewHolder2 {
    public SimpleViewHolder(SimpleViewBinding binding) {
        super(binding);
    }
}
