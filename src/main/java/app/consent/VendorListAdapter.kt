/*
 * Drives the vendor preferences list: one or two header rows, then one row per entry of
 * model.sortedVendors. Position 0 is an action row; position 1 is an all-vendors toggle only when
 * multipleVendorsCheckable holds, so headerOffset is 2 or 1 and maps positions to vendor indices.
 * Two bitmaps are rendered lazily, once, and shared by every vendor holder. onVendorAdded sends
 * the vendor as a payload, so the three-argument onBindViewHolder can rebind just that row.
 */
package app.consent

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import io.didomi.sdk.Vendor

class VendorListAdapter(
    context: Context,
    private val model: VendorPreferencesViewModel,
    private val themeProvider: ThemeProvider,
    private val listener: Listener
) : RecyclerView.Adapter<VendorListViewHolder>() {

    /**
     * Rendered on first use, when the first vendor holder is created, then reused.
     */
    private val iconBitmap by lazy {
        renderViewToBitmap(context)
    }
    /**
     * Empty bitmap one pixel high, as wide as the iabTagMargin dimension.
     */
    private val iabTagMarginBitmap: Bitmap by lazy {
        createMarginBitmap(context)
    }

    /**
     * Read once; later changes to multipleVendorsCheckable do not change the header count.
     */
    private val headerCount: Int by lazy { if (model.multipleVendorsCheckable) 2 else 1 }

    init {
        setHasStableIds(true)
    }

    private fun createMarginBitmap(context: Context): Bitmap {
        return Bitmap.createBitmap(context.resources.getDimensionPixelOffset(DimenRes.iabTagMargin), 1, Bitmap.Config.ARGB_8888)
    }

    /**
     * Renders an inflated view directly to a bitmap.
     */
    private fun renderViewToBitmap(context: Context): Bitmap {
        // A parent FrameLayout gives the inflated views layout params to measure against.
        val vg = FrameLayout(context)
        val binding = DualTextBinding.inflate(LayoutInflater.from(context), vg, true)
        binding.text.setTextColor(themeProvider.dividerColor)

        // UNSPECIFIED lets the content take its natural size; layout must follow before draw.
        val unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        vg.measure(unspecified, unspecified)
        vg.layout(0, 0, vg.measuredWidth, vg.measuredHeight)
        val bitmap = Bitmap.createBitmap(vg.measuredWidth, vg.measuredHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        vg.draw(canvas)
        return bitmap
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VendorListViewHolder {
        return when (viewType) {
            VIEW_TYPE_VENDORS_ACTION -> VendorsItemViewHolder(
                ActionRowBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                model,
                themeProvider,
                listener
            )
            VIEW_TYPE_ALL_VENDORS -> ToggleItemViewHolder(
                ToggleItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                model,
                themeProvider,
                listener
            )
            VIEW_TYPE_VENDOR -> VendorViewHolder(
                ToggleRowBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                model,
                listener,
                iconBitmap,
                iabTagMarginBitmap,
                themeProvider
            )
            else -> throw Throwable("viewType '$viewType' is unknown")
        }
    }

    fun onVendorAdded(vendor: Vendor) {
        if (model.multipleVendorsCheckable) {
            // The all-vendors toggle row (position 1) follows every vendor's state.
            notifyItemChanged(1)
        }
        // With two headers, a vendor at index 3 of sortedVendors refreshes position 5, carrying
        // the vendor as payload.
        notifyItemChanged(model.sortedVendors.indexOf(vendor) + headerOffset, vendor)
    }

    override fun onBindViewHolder(holder: VendorListViewHolder, position: Int) {
        when (holder) {
            is VendorsItemViewHolder -> holder.bind()
            is ToggleItemViewHolder -> holder.bind(false)
            is VendorViewHolder -> {
                holder.bind(position - headerOffset)
            }
        }
    }

    override fun onBindViewHolder(holder: VendorListViewHolder, position: Int, payloads: MutableList<Any>) {
        // Only a Vendor payload on a vendor holder takes the partial path; everything else gets a
        // full bind.
        if (payloads.isNotEmpty() && payloads[0] is Vendor && holder is VendorViewHolder) {
            holder.rebindVendor(position, payloads[0] as Vendor)
        } else {
            onBindViewHolder(holder, position)
        }
    }

    /**
     * Header gets id 1, the toggle row the list's hash and each vendor row its vendor's hash;
     * positions past the list get -1.
     */
    override fun getItemId(position: Int): Long {
        return when {
            position == 0 -> 1
            position == 1 && model.multipleVendorsCheckable -> model.sortedVendors.hashCode()
            position - headerOffset < model.sortedVendors.size -> model.sortedVendors[position - headerOffset].hashCode()
            else -> -1
        }.toLong()
    }

    override fun getItemCount(): Int = headerOffset + model.sortedVendors.size

    /**
     * Without multiple checkable vendors, position 1 is an ordinary vendor row.
     */
    override fun getItemViewType(position: Int): Int = when {
        position == 0 -> VIEW_TYPE_VENDORS_ACTION
        position == 1 && model.multipleVendorsCheckable -> VIEW_TYPE_ALL_VENDORS
        else -> VIEW_TYPE_VENDOR
    }

    override fun onViewRecycled(holder: VendorListViewHolder) {
        // Holders with a toggle reset it before being reused for another row.
        if (holder is VendorListViewHolder.ClickListener) {
            holder.resetToggle()
        }
    }

    private val headerOffset: Int
        get() = headerCount

    interface Listener {
        fun onHeaderClicked()
        fun onVendorClicked()
        fun onVendorDetailsClicked()
        fun onPositionClicked(position: Int)
    }

    private companion object {
        const val VIEW_TYPE_VENDORS_ACTION = 1
        const val VIEW_TYPE_ALL_VENDORS = 2
        const val VIEW_TYPE_VENDOR = 3
    }
}
