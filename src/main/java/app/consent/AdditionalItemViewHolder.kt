package app.consent

/** TV purposes list: one additional data processing row (its name; the row opens its detail). */
class AdditionalItemViewHolder(private val binding: TextItemBinding3) : BindingViewHolder2(binding) {

    fun bind(item: TvPurposeListItem.AdditionalDataProcessingItem) {
        binding.textView.text = item.text
    }
}
