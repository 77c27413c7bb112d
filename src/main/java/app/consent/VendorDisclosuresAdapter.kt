package app.consent

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * The vendor's device-storage disclosures, one row per identifier with its details
 * (DisclosureViewHolder); a click selects the disclosure and asks the listener to open the
 * disclosures pager.
 */
class VendorDisclosuresAdapter(
    private val listener: Listener,
    private val model: DeviceStorageViewModel,
    private val themeProvider: ThemeProvider
) : RecyclerView.Adapter<DisclosureViewHolder>() {

    interface Listener {
        fun showNestedDialog()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DisclosureViewHolder =
        DisclosureViewHolder(ItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), themeProvider)

    override fun onBindViewHolder(holder: DisclosureViewHolder, position: Int) {
        holder.bind(position, model)
        holder.itemView.setOnClickListener {
            model.setIndex(holder.bindingAdapterPosition)
            listener.showNestedDialog()
        }
    }

    override fun getItemCount(): Int = model.disclosureCount
}
