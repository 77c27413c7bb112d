/*
 * Displays a fixed list of VendorInfoItem entries in a RecyclerView, choosing the holder layout
 * from each item's viewType and using each item's id as its stable id. onCreateViewHolder builds
 * the holder for a viewType, and onBindViewHolder then casts the item at that position to the type
 * the holder expects.
 */
package app.consent

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

internal class VendorInfoAdapter(
    private val items: List<VendorInfoItem>
) : RecyclerView.Adapter<BindingViewHolder>() {

    init {
        setHasStableIds(true)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        // Only viewTypes 1, 2 and 3 are handled; any other value from an item throws before a
        // holder exists.
        return when (viewType) {

            2 -> {
                val binding = ConsentItemBinding
                    .inflate(LayoutInflater.from(parent.context), parent, false)
                VendorInfoTitleViewHolder(binding)
            }

            3 -> {
                val binding = TextItemBinding4
                    .inflate(LayoutInflater.from(parent.context), parent, false)
                VendorInfoDescriptionViewHolder(binding)
            }

            1 -> {
                val binding = RootViewBinding
                    .inflate(LayoutInflater.from(parent.context), parent, false)
                VendorsViewHolder(binding)
            }

            else -> throw ClassCastException("Unknown viewType $viewType")
        }
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        // The holder type comes from the item's viewType, so a viewType 2 item must be a Title and
        // a viewType 3 item a Description, or the cast throws. VendorsViewHolder is not bound here.
        when (holder) {
            is VendorInfoTitleViewHolder -> {
                val item = items[position] as VendorInfoItem.Title
                holder.bind(item)
            }
            is VendorInfoDescriptionViewHolder -> {
                val item = items[position] as VendorInfoItem.Description
                holder.bindText(item)
            }
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * Stable ids are enabled in init, so RecyclerView tracks rows across updates by the ids these
     * items return.
     */
    override fun getItemId(position: Int): Long = items[position].id

    override fun getItemViewType(position: Int): Int = items[position].viewType
}
