/*
 * Shows a list of DetailItem entries as a TV purpose detail page, choosing one of three holder
 * types from each item's viewType. Item ids come from DetailItem.id, which makes the ids stable.
 */
package app.consent

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class TvPurposeInfoAdapter(
    private val items: List<DetailItem>
) : RecyclerView.Adapter<BindingViewHolder>() {

    init {
        setHasStableIds(true)
    }

    /**
     * viewType values are the DetailItem constants aliased below; any other value throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder = when (viewType) {
        TYPE_ROW -> TvPurposeRowViewHolder(
            RootViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
        TYPE_TITLE -> PurposeInfoHeaderViewHolder(
            HeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
        TYPE_DESCRIPTION -> {
            PurposeInfoDescriptionViewHolder(
                SingleTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }
        else -> throw ClassCastException("Unknown viewType $viewType")
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        // Row holders get no binding; the casts rely on TYPE_ACTION items being ActionItem and
        // TYPE_TEXT items being TextItem.
        when (holder) {
            is PurposeInfoDescriptionViewHolder -> holder.setDescription(items[position] as DetailItem.ActionItem)
            is PurposeInfoHeaderViewHolder -> holder.bindTitle(items[position] as DetailItem.TextItem)
        }
    }

    /**
     * Stable ids require every item's id to be distinct.
     */
    override fun getItemId(position: Int): Long = items[position].id

    override fun getItemViewType(position: Int): Int = items[position].viewType

    companion object {
        private const val TYPE_ROW = DetailItem.TYPE_SPACER
        private const val TYPE_TITLE = DetailItem.TYPE_TEXT
        private const val TYPE_DESCRIPTION = DetailItem.TYPE_ACTION
    }
}

/** A blank row of a TV purpose detail page. */
class TvPurposeRowViewHolder(binding: RootViewBinding) : BindingViewHolder(binding)
