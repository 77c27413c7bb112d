/*
 * Feeds a TV vendor list into a RecyclerView. Each TvVendorListItem becomes a view holder chosen
 * by the item's typeId, and D-pad keys, focus and switch changes are routed to a
 * VendorListCallback. The replace and update methods edit the list in place and then send a change
 * notification for the rows they touched. Bulk and vendor rows report focus by position and treat
 * a left press as leaving the list. A vendor row also opens its vendor on a right release. A
 * partial bind with any payload only requests focus again and does not rebind.
 */
package app.consent

import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.didomi.sdk.Vendor

/**
 * The adapter stores and edits the passed MutableList directly, so changes made by the update
 * methods also appear in the caller's list.
 */
class TvVendorListAdapter(
    private val callback: VendorListCallback,
    private val list: MutableList<TvVendorListItem>
) : RecyclerView.Adapter<BindingViewHolder2>() {

    init {
        // Stable ids come from typeIdLong (see getItemId), so each row needs its own typeIdLong
        // for RecyclerView to tell rows apart across notifications.
        setHasStableIds(true)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder2 {
        // viewType values 1 to 7 are the typeId values returned by getItemViewType. Any other
        // value throws, so every item type must map to one of these branches.
        return when (viewType) {

            2 -> {
                val binding = TitleOnlyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                TitleViewHolder(binding)
            }

            3 -> {
                val binding = TextViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                DescriptionViewHolder(binding)
            }

            4 -> {
                val binding = SimpleTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                TvVendorSectionViewHolder(binding)
            }

            5 -> {
                val binding = SwitchRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                BulkSwitchViewHolder(binding)
            }

            6 -> {
                val binding = VendorTvItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                VendorTvViewHolder(binding)
            }

            1 -> {
                val binding = RootViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                TvVendorHeaderViewHolder(binding)
            }

            7 -> {
                val binding = SimpleViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                SimpleViewHolder(binding)
            }

            else -> throw ClassCastException("Unknown viewType $viewType")
        }
    }

    override fun onBindViewHolder(holder: BindingViewHolder2, position: Int) {
        // Dispatches on the holder class created in onCreateViewHolder and casts the item at the
        // same position to the matching subtype, so holder type and item type must agree.
        when (holder) {

            is TitleViewHolder -> {
                val item = list[position] as TvVendorListItem.Title
                holder.bind(item)
            }

            is DescriptionViewHolder -> {
                val item = list[position] as TvVendorListItem.Description
                holder.bind(item)
            }

            is TvVendorSectionViewHolder -> {
                val item = list[position] as TvVendorListItem.Section
                holder.bind(item)
            }

            is BulkSwitchViewHolder -> {
                // Register focus listener
                holder.itemView.setOnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) {
                        // The position reported here is the one passed to this bind call.
                        callback.onItemFocused(position)
                    }
                }

                // Add key listener for left edge only
                holder.itemView.setOnKeyListener { view, keyCode, event ->
                    if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.action == KeyEvent.ACTION_DOWN && event.repeatCount == 0) {
                        // Only the first ACTION_DOWN of a left press calls onLeftEdge. Repeats and
                        // releases are ignored, and the event still reaches the default focus
                        // handling.
                        callback.onLeftEdge()
                    }
                    false // Always return false to continue normal processing
                }

                val item = list[position] as TvVendorListItem.Bulk
                // A switch change on the bulk row goes straight to onBulkConsentChanged.
                holder.bindBulkItem(item, callback::onBulkConsentChanged)
            }

            is VendorTvViewHolder -> {
                val item = list[position] as TvVendorListItem.VendorItem

                // Register focus listener
                holder.itemView.setOnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) {
                        callback.onItemFocused(position)
                    }
                }

                // Add key listener for edges
                holder.itemView.setOnKeyListener { view, keyCode, event ->
                    when {
                        // Left edge
                        keyCode == KeyEvent.KEYCODE_DPAD_LEFT -> {
                            if (event.action == KeyEvent.ACTION_DOWN && event.repeatCount == 0) {
                                callback.onLeftEdge()
                            }
                            // Consuming left stops default focus movement on vendor rows. Left
                            // reacts once per press.
                            true
                        }
                        // Right edge - trigger vendor selection
                        keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && event.action == KeyEvent.ACTION_UP -> {
                            // Right is acted on when the key is released, so one press selects the
                            // vendor once. The matching ACTION_DOWN falls into the else branch and
                            // returns false, which leaves it to default handling.
                            callback.onVendorSelected(item.vendor)
                            true
                        }
                        else -> false
                    }
                }

                // Toggling the row's switch reports the new state together with this row's vendor.
                holder.bind(item) { isOn ->
                    callback.onVendorConsentChanged(item.vendor, isOn)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: BindingViewHolder2, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            // No payload means a full rebind, which also sets the listeners again.
            onBindViewHolder(holder, position)
        } else {
            // Restore focus after update
            holder.itemView.post {
                // Posting runs the focus request later on the view's message queue, after this
                // bind has returned.
                holder.itemView.requestFocus()
            }
        }
    }

    fun refreshItemWithFocus(position: Int) {
        // Any non-empty payload takes the partial path in the three-argument onBindViewHolder. The
        // row is not rebound and only gets focus again, so refreshItemWithFocus(4) just re-focuses
        // row 4.
        notifyItemChanged(position, true)
    }

    fun replaceVendorItems(vendorItemList: List<TvVendorListItem.VendorItem>) {
        // Vendor items must form one contiguous run starting at the first VendorItem. With the
        // first vendor at index 3 and three new items, positions 3, 4 and 5 are overwritten and
        // (3, 3) is notified. The new list must not reach past the end of the list, because
        // setting an index beyond it throws.
        val vendorIndex = list.indexOfFirst { it is TvVendorListItem.VendorItem }
        // With no vendor rows, nothing is changed or notified.
        if (vendorIndex >= 0) {
            // Replace vendor items
            vendorItemList.forEachIndexed { i, vendorItem ->
                list[vendorIndex + i] = vendorItem
            }
            notifyItemRangeChanged(vendorIndex, vendorItemList.size)
        }
    }

    fun updateBulkItem(bulk: TvVendorListItem.Bulk) {
        // Only the first Bulk item is replaced. If the list has none, nothing happens.
        list.indexOfFirst { it is TvVendorListItem.Bulk }.let { index ->
            if (index >= 0) {
                list[index] = bulk
                notifyItemChanged(index)
            }
        }
    }

    fun updateVendorItem(vendorItem: TvVendorListItem.VendorItem) {
        // Matches the row by vendor equality and replaces only the first match, so no positions
        // shift.
        list.indexOfFirst { it is TvVendorListItem.VendorItem && it.vendor == vendorItem.vendor }
            .let { index ->
                if (index >= 0) {
                    list[index] = vendorItem
                    notifyItemChanged(index)
                }
            }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun getItemId(position: Int): Long {
        return list[position].typeIdLong
    }

    override fun getItemViewType(position: Int): Int {
        // typeId drives both this view type and the holder class chosen in onCreateViewHolder.
        return list[position].typeId
    }

    /**
     * Receives every user action raised by bound rows. onItemFocused gets the adapter position
     * captured when the row was bound.
     */
    interface VendorListCallback {
        fun onBulkConsentChanged(isOn: Boolean)
        fun onVendorConsentChanged(vendor: Vendor, isOn: Boolean)
        fun onVendorSelected(vendor: Vendor)
        fun onLeftEdge()
        fun onItemFocused(position: Int)
    }
}
