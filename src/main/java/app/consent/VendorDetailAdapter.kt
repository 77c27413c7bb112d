/*
 * Builds a vendor detail list as a RecyclerView adapter, turning each VendorDetailItem into a view
 * holder chosen by the item's viewType. Binding wires clicks, D-pad right presses and focus
 * changes on each row to the VendorDetailListener supplied by the caller. The adapter works on the
 * caller's own mutable items list, and addItems grows it in place just before its last row.
 * refreshItem re-notifies a row with a payload, which the payload overload of onBindViewHolder
 * turns into a focus request rather than a full rebind.
 */
package app.consent

import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

/**
 * items is used directly rather than copied, so addItems changes the list the caller passed in;
 * each item's viewType must match its subclass, because onBindViewHolder casts by holder type.
 */
class VendorDetailAdapter(
    private val callback: VendorDetailListener,
    private val items: MutableList<VendorDetailItem>
) : RecyclerView.Adapter<ViewHolder>() {

    init {
        // With stable ids RecyclerView matches rows across notifications by getItemId, so every
        // item's itemId should be distinct within the list.
        setHasStableIds(true)
    }

    /**
     * Select callbacks fire on click or D-pad right release, toggle callbacks come from the switch
     * and checkbox holders, and onItemFocused receives the row's position when that row gains
     * focus.
     */
    interface VendorDetailListener {
        fun onPrivacyPolicySelected()
        fun onIabSelected()
        fun onConsentToggle(isChecked: Boolean)
        fun onLegIntToggle(isChecked: Boolean)
        fun onConsentSelected()
        fun onLegitimateInterestSelected()
        fun onEssentialPurposeSelected()
        fun onAdditionalDataSelected()
        fun onDeviceStorageSelected(position: Int)
        fun onItemFocused(position: Int)
    }

    override fun getItemId(position: Int): Long = items[position].itemId

    override fun getItemViewType(position: Int): Int = items[position].viewType

    /**
     * Each known viewType gets its own holder and binding; an item whose viewType is not listed
     * makes creation throw ClassCastException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (viewType) {
            12 -> VendorHeaderViewHolder(ListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            4 -> TextItemViewHolder(ConsentLinearTextBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            5 -> ConsentViewHolder(ItemTvSwitchBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            6 -> LegitimateInterestViewHolder(CheckboxItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            8 -> DataProcessingViewHolder(TextItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            7 -> AdditionalDataProcessingViewHolder(SingleTextBinding2.inflate(LayoutInflater.from(parent.context), parent, false))
            10 -> DeviceStorageTitleViewHolder(LinearItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            11 -> DeviceStorageViewHolder(LinearLayoutTextBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            3 -> IabViewHolder(SingleTextItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            2 -> PrivacyPolicyItemViewHolder(ConsentLinearTextBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            9 -> CookieViewHolder(TextItemBinding2.inflate(LayoutInflater.from(parent.context), parent, false))
            1 -> DisclaimerViewHolder(ConsentItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ))
            else -> throw ClassCastException("Unknown viewType $viewType")
        }
    }

    /**
     * Payloads come from refreshItem, which always sends true, so a non-empty list skips rebinding
     * and keeps the row's current content and listeners.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            // A payload only asks the item to take the focus
            holder.itemView.post {
                holder.itemView.requestFocus()
            }
        }
    }

    /**
     * The holder type picks both the cast of the item and the listeners; a holder gets fresh
     * listeners on every bind, because the setters replace whatever a recycled view had before.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        when (holder) {
            is DisclaimerViewHolder -> holder.bindDisclaimer(item as VendorDetailItem.DisclaimerItem)
            is TextItemViewHolder -> holder.bindSettings(item as VendorDetailItem.SettingsItem)
            is DeviceStorageTitleViewHolder -> holder.bindDeviceStorageTitle(item as VendorDetailItem.DeviceStorageTitleItem)
            is DeviceStorageViewHolder -> {
                // The click sends the disclosure's own id, not the list position.
                val dataItem = item as VendorDetailItem.DeviceStorageDisclosureItem
                holder.itemView.setOnClickListener {
                    callback.onDeviceStorageSelected(dataItem.id)
                }
                // Acting only on ACTION_UP fires once per press; returning true consumes the key,
                // while other keys return false so normal focus movement still works.
                holder.itemView.setOnKeyListener { v, keyCode, event ->
                    if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && event.action == KeyEvent.ACTION_UP) {
                        v.callOnClick()
                        true
                    } else {
                        false
                    }
                }
                // position is captured at bind time; it stays right for rows before the last one,
                // since addItems never shifts them.
                holder.itemView.setOnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) {
                        callback.onItemFocused(position)
                    }
                }
                holder.bindDeviceStorage(dataItem)
            }
            is IabViewHolder -> {
                holder.itemView.setOnClickListener {
                    callback.onIabSelected()
                }
                holder.itemView.setOnKeyListener { v, keyCode, event ->
                    if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && event.action == KeyEvent.ACTION_UP) {
                        v.callOnClick()
                        true
                    } else {
                        false
                    }
                }
                holder.itemView.setOnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) {
                        callback.onItemFocused(position)
                    }
                }
                holder.bindIab(item as VendorDetailItem.IabItem)
            }
            is PrivacyPolicyItemViewHolder -> {
                holder.itemView.setOnClickListener {
                    callback.onPrivacyPolicySelected()
                }
                holder.itemView.setOnKeyListener { v, keyCode, event ->
                    if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && event.action == KeyEvent.ACTION_UP) {
                        v.callOnClick()
                        true
                    } else {
                        false
                    }
                }
                // The existing comment covers why this row reads the live position; for example, a
                // list of 5 rows that gains 3 moves this row from 4 to 7 without a rebind.
                holder.itemView.setOnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) {
                        // The current adapter position: addItems inserts rows before this last row.
                        callback.onItemFocused(holder.adapterPosition)
                    }
                }
                holder.bindPrivacyPolicy(item as VendorDetailItem.PrivacyPolicyItem)
            }
            is DataProcessingViewHolder -> {
                holder.itemView.setOnClickListener {
                    callback.onEssentialPurposeSelected()
                }
                holder.itemView.setOnKeyListener { v, keyCode, event ->
                    if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && event.action == KeyEvent.ACTION_UP) {
                        v.callOnClick()
                        true
                    } else {
                        false
                    }
                }
                holder.itemView.setOnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) {
                        callback.onItemFocused(position)
                    }
                }
                holder.bindDataProcessing(item as VendorDetailItem.EssentialPurposeItem)
            }
            is AdditionalDataProcessingViewHolder -> {
                holder.itemView.setOnClickListener {
                    callback.onAdditionalDataSelected()
                }
                holder.itemView.setOnKeyListener { v, keyCode, event ->
                    if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && event.action == KeyEvent.ACTION_UP) {
                        v.callOnClick()
                        true
                    } else {
                        false
                    }
                }
                holder.itemView.setOnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) {
                        callback.onItemFocused(position)
                    }
                }
                holder.bindProcessing(item as VendorDetailItem.AdditionalDataProcessingItem)
            }
            is LegitimateInterestViewHolder -> {
                // Unlike the link rows, no click listener is set here, so D-pad right calls
                // onLegitimateInterestSelected directly instead of going through callOnClick.
                holder.itemView.setOnKeyListener { _, keyCode, event ->
                    if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && event.action == KeyEvent.ACTION_UP) {
                        callback.onLegitimateInterestSelected()
                        true
                    } else {
                        false
                    }
                }
                holder.itemView.setOnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) {
                        callback.onItemFocused(position)
                    }
                }
                // The checkbox state change is forwarded through the onLegIntToggle function
                // reference that the holder receives.
                holder.bind(item as VendorDetailItem.LegitimateInterestItem, callback::onLegIntToggle)
            }
            is ConsentViewHolder -> {
                holder.itemView.setOnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) {
                        callback.onItemFocused(position)
                    }
                }
                // As with the legitimate interest row, D-pad right goes straight to
                // onConsentSelected, and the switch reports changes through onConsentToggle.
                holder.itemView.setOnKeyListener { _, keyCode, event ->
                    if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && event.action == KeyEvent.ACTION_UP) {
                        callback.onConsentSelected()
                        true
                    } else {
                        false
                    }
                }
                holder.bindConsent(item as VendorDetailItem.ConsentItem, callback::onConsentToggle)
            }
            is CookieViewHolder -> holder.bind(item as VendorDetailItem.CookieItem)
        }
    }

    /**
     * An empty list returns before any change, so no insert notification is sent.
     */
    fun addItems(deviceStorageDisclosureList: List<VendorDetailItem>) {
        if (deviceStorageDisclosureList.isEmpty()) return

        // Inserting at the last index keeps the last row at the end; with 5 items and 3 new ones,
        // lastIndex is 4, the new items take 4 to 6 and the old last row moves to 7. An empty
        // items list gives -1, which makes addAll throw.
        val lastIndex = items.size - 1
        items.addAll(lastIndex, deviceStorageDisclosureList)
        // Only the new range is reported, so rows already bound keep the positions they captured.
        notifyItemRangeInserted(lastIndex, deviceStorageDisclosureList.size)
    }

    fun refreshItem(position: Int) {
        // The non-null payload routes the update to the focus branch of the payload overload
        // rather than a full rebind.
        notifyItemChanged(position, true)
    }

    override fun getItemCount(): Int = items.size
}
