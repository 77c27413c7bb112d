/*
 * Recycler row holder that shows an additional-data-processing header by putting the header's text
 * into the binding's textView, and can be bound again on reuse.
 */
package app.consent;

public final class HeaderViewHolder extends BindingViewHolder2 {
    private final TextItemBinding3 binding;

    public HeaderViewHolder(TextItemBinding3 binding) {
        super(binding);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(binding, "binding");
        this.binding = binding;
    }

    public final void bind(TvPurposeListItem.AdditionalDataProcessingHeader header) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(header, "header");
        binding.textView.setText(header.getText());
    }
}
