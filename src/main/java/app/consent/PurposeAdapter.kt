/*
 * Shows a D-pad driven consent list on a RecyclerView. Each row's typeId picks its view holder,
 * and each holder casts its row to the matching TvPurposeListItem subtype. Focus changes, key
 * presses, toggles and clicks are not handled here; they are forwarded to the Callback. The
 * adapter shares and mutates the list it was given: the update methods overwrite entries in place
 * and then notify the matching positions. A bind that carries a payload does not rebind the row
 * and only moves focus back to it.
 */
package app.consent

import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.didomi.sdk.Purpose

class PurposeAdapter(
    private val callback: Callback,
    private val items: MutableList<TvPurposeListItem>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Implemented by the host, which receives toggle changes, selections, back navigation and the
     * position of the focused row.
     */
    interface Callback {
        fun onBulkChanged(checked: Boolean)
        fun onPurposeChanged(purpose: Purpose, checked: Boolean)
        fun onPurposeSelected(purpose: Purpose)
        fun onAdditionalDataClick(index: Int, dataProcessing: DataProcessing)
        fun onBack()
        fun onItemFocused(position: Int)
    }

    init {
        // Each row's id comes from its stableId, so RecyclerView can pair up rows across
        // notifications.
        setHasStableIds(true)
    }

    override fun getItemCount(): Int = items.size

    override fun getItemId(position: Int): Long = items[position].stableId

    override fun getItemViewType(position: Int): Int = items[position].typeId

    /**
     * viewType is the row's typeId. Types 1 and 10 share the same binding and holder. Any unlisted
     * value throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            3 -> {
                val b = TextViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                DescriptionViewHolder(b)
            }
            5 -> {
                val b = HeaderTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                SectionViewHolder(b)
            }
            6 -> {
                val b = TvSwitchItemBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
                BulkToggleViewHolder(b)
            }
            7 -> {
                val b = TvSwitchItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                PurposeViewHolder(b)
            }
            8 -> {
                val b = TextItemBinding3.inflate(LayoutInflater.from(parent.context), parent, false)
                HeaderViewHolder(b)
            }
            9 -> {
                val b = TextItemBinding3.inflate(LayoutInflater.from(parent.context), parent, false)
                AdditionalItemViewHolder(b)
            }
            1 -> {
                val b = ItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ListItemViewHolder(b)
            }
            2 -> {
                val b = TitleOnlyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                TitleViewHolder(b)
            }
            10 -> {
                val b = ItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ListItemViewHolder(b)
            }
            else -> throw ClassCastException("Unknown viewType $viewType")
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // Only refreshItem sends a payload. Posting the request puts it on the view's message
        // queue, so focus is requested after the current binding work has finished.
        if (payloads.isNotEmpty()) {
            holder.itemView.post { requestFocusView(holder.itemView) }
        } else {
            onBindViewHolder(holder, position)
        }
    }

    private fun requestFocusView(view: View) {
        view.requestFocus()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each branch casts the row to the subtype its holder expects. A typeId paired with the
        // wrong subtype throws ClassCastException here.
        when (holder) {
            is DescriptionViewHolder -> {
                holder.bind(items[position] as TvPurposeListItem.Description)
            }
            is SectionViewHolder -> {
                holder.bindSection(items[position] as TvPurposeListItem.Section)
            }
            is BulkToggleViewHolder -> {
                // Listeners are set again on every bind, so a recycled view drops the handlers of
                // its previous row. The position they report is the one captured at bind time.
                holder.itemView.setOnFocusChangeListener { v, hasFocus ->
                    onBulkFocusChanged(position, v, hasFocus)
                }
                holder.itemView.setOnKeyListener { v, keyCode, event ->
                    handleBulkKey(v, keyCode, event)
                }
                val item = items[position] as TvPurposeListItem.Bulk
                // The holder calls this lambda with the new checked state when the switch is
                // toggled.
                holder.bind(item) { selected ->
                    callback.onBulkChanged(selected)
                }
            }
            is PurposeViewHolder -> {
                val item = items[position] as TvPurposeListItem.Purpose
                holder.itemView.setOnFocusChangeListener { v, hasFocus ->
                    onPurposeFocusChanged(position, v, hasFocus)
                }
                holder.itemView.setOnKeyListener { v, keyCode, event ->
                    handlePurposeKey(item, v, keyCode, event)
                }
                holder.bind(item) { selected ->
                    callback.onPurposeChanged(item.purpose, selected)
                }
            }
            is HeaderViewHolder -> {
                holder.bind(items[position] as TvPurposeListItem.AdditionalDataProcessingHeader)
            }
            is AdditionalItemViewHolder -> {
                val item = items[position] as TvPurposeListItem.AdditionalDataProcessingItem
                holder.itemView.setOnClickListener { onAdditionalItemClick(item, it) }
                holder.itemView.setOnFocusChangeListener { v, hasFocus ->
                    notifyItemFocused(position, v, hasFocus)
                }
                holder.itemView.setOnKeyListener { v, keyCode, event ->
                    handleAdditionalItemKey(holder.itemView, v, keyCode, event)
                }
                holder.bind(item)
            }
            is TitleViewHolder -> {
                holder.bindTitle(items[position] as TvPurposeListItem.Title)
            }
        }
    }

    private fun notifyItemFocused(position: Int, view: View, hasFocus: Boolean) {
        if (hasFocus) {
            callback.onItemFocused(position)
        }
    }

    private fun onAdditionalItemClick(item: TvPurposeListItem.AdditionalDataProcessingItem, view: View) {
        callback.onAdditionalDataClick(item.index, item.dataProcessing)
    }

    /**
     * DPAD_LEFT navigates back and consumes the key. DPAD_RIGHT is consumed on both down and up,
     * so focus does not move, and on release it clicks the row, which reaches
     * onAdditionalItemClick.
     */
    private fun handleAdditionalItemKey(_holder: View, _view: View, keyCode: Int, event: KeyEvent): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                callback.onBack()
                true
            }
            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                if (event.action == KeyEvent.ACTION_UP) {
                    _holder.callOnClick()
                }
                true
            }
            else -> false
        }
    }

    private fun onBulkFocusChanged(position: Int, _view: View, hasFocus: Boolean) {
        if (hasFocus) {
            callback.onItemFocused(position)
        }
    }

    /**
     * DPAD_LEFT notifies onBack but returns false, so the key is not consumed and default
     * handling, such as focus movement, still runs.
     */
    private fun handleBulkKey(_view: View, keyCode: Int, event: KeyEvent): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                callback.onBack()
                false
            }
            else -> false
        }
    }

    private fun onPurposeFocusChanged(position: Int, _view: View, hasFocus: Boolean) {
        if (hasFocus) {
            callback.onItemFocused(position)
        }
    }

    private fun handlePurposeKey(
        item: TvPurposeListItem.Purpose,
        _view: View,
        keyCode: Int,
        event: KeyEvent,
    ): Boolean {
        // The behaviour matches the additional-data rows, except that releasing DPAD_RIGHT selects
        // the purpose instead of clicking.
        return when (keyCode) {
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                callback.onBack()
                true
            }
            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                if (event.action == KeyEvent.ACTION_UP) {
                    callback.onPurposeSelected(item.purpose)
                }
                true
            }
            else -> false
        }
    }

    // Overwrites the purpose rows in place, starting at the first purpose row
    fun replacePurposeItems(purposeItemList: List<TvPurposeListItem.Purpose>) {
        // Overwrites consecutive slots starting at the first Purpose row. For example, with
        // purpose rows at 4–6 and a list of three, slots 4, 5 and 6 are replaced and range (4, 3)
        // is notified. The list must fit inside the items; otherwise the set throws
        // IndexOutOfBoundsException. If there is no Purpose row, nothing changes.
        var found = -1
        for ((index, it) in items.withIndex()) {
            if (it is TvPurposeListItem.Purpose) {
                found = index
                break
            }
        }
        if (found >= 0) {
            for ((itemPos, n) in purposeItemList.withIndex()) {
                items[found + itemPos] = n
            }
            notifyItemRangeChanged(found, purposeItemList.size)
        }
    }

    fun updateBulkItem(bulk: TvPurposeListItem.Bulk) {
        // Only the first Bulk row is replaced. If there is none, the call does nothing.
        var found = -1
        for ((index, it) in items.withIndex()) {
            if (it is TvPurposeListItem.Bulk) {
                found = index
                break
            }
        }
        if (found >= 0) {
            items[found] = bulk
            notifyItemChanged(found)
        }
    }

    fun refreshItem(position: Int) {
        // The true payload sends the bind down the payload path, so the row is not rebound and
        // only regains focus.
        notifyItemChanged(position, true)
    }

    fun updatePurposeItem(purposeItem: TvPurposeListItem.Purpose) {
        var found = -1
        for ((index, it) in items.withIndex()) {
            // Rows are matched by equality of their purpose, and only the first match is replaced.
            if (it is TvPurposeListItem.Purpose && it.purpose == purposeItem.purpose) {
                found = index
                break
            }
        }
        if (found >= 0) {
            items[found] = purposeItem
            notifyItemChanged(found)
        }
    }
}
