/*
 * Drives a RecyclerView of consent rows (header, category headers, bulk toggle, category and
 * purpose entries, extra processing text, footer button) from one mutable list of ListItem. Each
 * item type maps to a view type, which chooses the binding and view holder. User actions go out
 * through PurposeListCallback. State updates come back in through updatePurposeState,
 * updateCategoryState and replaceExtraItems, which change items in place and call
 * notifyItemChanged with the item as payload. A payload sends purpose and category rows to
 * updateToggle instead of a full rebind.
 */
package app.consent

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.didomi.sdk.view.mobile.DidomiToggle

internal class PurposeListAdapter(
    list: MutableList<ListItem>,
    private val themeProvider: ThemeProvider,
    private val callback: PurposeListCallback
) : RecyclerView.Adapter<ThemedViewHolder>() {

    /**
     * Stores the caller's list itself, not a copy, so changes made here also reach the caller's
     * list.
     */
    private val items: MutableList<ListItem> = list

    /**
     * Index of the first Purpose row, or -1 if there is none. Being lazy, it is computed once, on
     * first bind.
     */
    private val itemOffset by lazy { items.indexOfFirst { it.type == ListItem.Type.Purpose } }
    /**
     * Counts category entries as well as purpose entries, since both are PurposeEntryItem. Like
     * itemOffset, it is computed once.
     */
    val purposeItemCount by lazy { items.filterIsInstance(PurposeEntryItem::class.java).size }

    interface PurposeListCallback {
        fun onShowAllPurposes()
        fun onPurposeToggle(purposeType: ListItem.Type, purposeId: String, state: DidomiToggle.State)
        fun onPurposeClick(purposeType: ListItem.Type, purposeId: String)
        fun onLearnMore(selection: DataProcessing)
        fun onBulkToggle(state: DidomiToggle.State)
    }

    init {
        // Stable ids require getItemId to return a distinct id for every item in the list.
        setHasStableIds(true)
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        return when (items[position].type) {
            ListItem.Type.Header -> 0
            ListItem.Type.CategoryHeader -> 1
            ListItem.Type.BulkAction -> 2
            ListItem.Type.Category -> 3
            // Category and Purpose rows share view type 3 and so use the same toggle layout and
            // holder.
            ListItem.Type.Purpose -> 3
            ListItem.Type.AdditionalDataProcessing -> 4
            ListItem.Type.Footer -> 5
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThemedViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> {
                val binding = HeaderTextBinding.inflate(inflater, parent, false)
                PurposeHeaderViewHolder(binding, themeProvider)
            }

            1 -> {
                val binding = CategoryHeaderBinding.inflate(inflater, parent, false)
                TitleDescriptionViewHolder(binding, themeProvider)
            }

            2 -> {
                val binding = BulkToggleRowBinding.inflate(inflater, parent, false)
                PurposeBulkViewHolder(binding, callback, themeProvider)
            }

            3 -> {
                val binding = PurposeToggleItemBinding.inflate(inflater, parent, false)
                PurposeItemViewHolder(binding, callback, themeProvider)
            }

            4 -> {
                val binding = TextViewBinding.inflate(inflater, parent, false)
                VendorTextViewHolder(binding, themeProvider)
            }

            5 -> {
                val binding = ButtonBinding.inflate(inflater, parent, false)
                ButtonViewHolder(binding, callback, themeProvider)
            }

            else -> throw Throwable("Unknown viewType ($viewType)")
        }
    }

    override fun onBindViewHolder(holder: ThemedViewHolder, position: Int) {
        when (holder) {
            is PurposeHeaderViewHolder -> holder.bind(items[position] as PurposeDisplayHeader)
            is TitleDescriptionViewHolder -> holder.bind(items[position] as CategoryHeaderItem)
            is PurposeBulkViewHolder -> holder.bind(items[position] as BulkActionDisplayItem)
            is PurposeItemViewHolder -> holder.bindItem(items[position] as PurposeEntryItem, position - itemOffset)
            is VendorTextViewHolder -> holder.bind(items[position] as AdditionalDataPurposeDisplay)
            is ButtonViewHolder -> holder.bind(items[position] as PurposeFooterItem)
        }
    }

    override fun onBindViewHolder(
        holder: ThemedViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // With no payload this falls through to the full bind above.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            if (holder is PurposeItemViewHolder) {
                // Only the first payload is used. It is the PurposeEntryItem passed to
                // notifyItemChanged, so only the toggle is refreshed, not the whole row. Other
                // holders with payloads get a full rebind through super.
                holder.updateToggle(payloads.first() as PurposeEntryItem, position)
            } else {
                super.onBindViewHolder(holder, position, payloads)
            }
        }
    }

    override fun getItemId(position: Int) = items[position].id

    /**
     * Update purpose state in the list and notify the list changes
     */
    fun updatePurposeState(
        purposeId: String,
        state: DidomiToggle.State,
        bulkActionState: DidomiToggle.State,
        legitimateInterestAllowed: Boolean = false
    ) {
        // Matches only a Purpose row with this id. The item is changed in place before notifying,
        // so the payload already carries the new state.
        items.filterIsInstance(PurposeEntryItem::class.java)
            .firstOrNull { it.type == ListItem.Type.Purpose && it.purposeId == purposeId }?.let {
                items.indexOf(it).let { index ->
                    it.setState(state)
                    // legitimateInterestAllowed defaults to false, so callers that omit it turn
                    // legitimate interest off for the row.
                    it.setLegIntAllowed(legitimateInterestAllowed)
                    notifyItemChanged(index, it)
                }
            }
        // Runs even when no matching row is found, so the bulk toggle always gets the new state.
        updateBulkAction(bulkActionState)
    }

    /**
     * Update category state in the list and notify the list changes
     */
    fun updateCategoryState(
        purposeId: String,
        state: DidomiToggle.State,
        bulkActionState: DidomiToggle.State,
        legitimateInterestAllowed: Boolean = false
    ) {
        items.filterIsInstance(PurposeEntryItem::class.java)
            .firstOrNull { it.type == ListItem.Type.Category && it.purposeId == purposeId }?.let {
                items.indexOf(it).let { index ->
                    it.setState(state)
                    it.setLegIntAllowed(legitimateInterestAllowed)
                    notifyItemChanged(index, it)
                }
            }
        updateBulkAction(bulkActionState)
    }

    private fun updateBulkAction(state: DidomiToggle.State) {
        // Only the first bulk action row is updated. Without one, nothing happens.
        items.filterIsInstance(BulkActionDisplayItem::class.java).firstOrNull()?.let {
            val index = items.indexOf(it)
            it.setState(state)
            notifyItemChanged(index, it)
        }
    }

    /**
     * Replace the existing [PurposeContract] items with the given list and notify the list changes.
     */
    fun replaceExtraItems(list: List<ListItem>) {
        // Removes every PurposeContract item, wherever it is, before the new ones go in.
        items.removeAll(items.filterIsInstance(PurposeContract::class.java))
        // Inserts right after the first item, so the list must still hold at least one item after
        // the removal, or addAll throws IndexOutOfBoundsException.
        items.addAll(1, list)
        // Each inserted item is reported as changed at its new index, using the same payload path
        // as a toggle update.
        items.filterIsInstance(PurposeContract::class.java).forEach {
            val index = items.indexOf(it)
            notifyItemChanged(index, it)
        }
    }
}
