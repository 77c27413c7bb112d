package app.consent

import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The vendor's device-storage disclosures, one row per identifier; a click selects the disclosure
 * and asks the listener to open the disclosures pager.
 */
class VendorDisclosuresAdapter(
    private val listener: Listener,
    private val model: DeviceStorageViewModel,
    private val themeProvider: ThemeProvider
) : RecyclerView.Adapter<VendorDisclosuresAdapter.DisclosureViewHolder>() {

    interface Listener {
        fun showNestedDialog()
    }

    class DisclosureViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DisclosureViewHolder {
        val textView = TextView(parent.context)
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, parent.resources.displayMetrics).toInt()
        textView.setPadding(padding, padding, padding, padding)
        textView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return DisclosureViewHolder(textView)
    }

    override fun onBindViewHolder(holder: DisclosureViewHolder, position: Int) {
        val disclosure = model.getDisclosure(position) ?: return
        holder.textView.setTextColor(themeProvider.textColor)
        holder.textView.text = model.getDisclosureIdentifier(disclosure)
        holder.itemView.setOnClickListener {
            model.setIndex(holder.bindingAdapterPosition)
            listener.showNestedDialog()
        }
    }

    override fun getItemCount(): Int = model.disclosureCount
}
