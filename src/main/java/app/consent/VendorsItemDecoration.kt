package app.consent

import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView

/**
 * Pins the all-vendors toggle row at the top of the vendor list once the list scrolls past it.
 * A toggle under the pinned row acts on all vendors (VendorToggleViewHolder.isViewInViewport).
 * Set isEnabled after a change so the pinned row is bound again before it is next drawn.
 */
class VendorsItemDecoration(
    recyclerView: RecyclerView,
    private val model: VendorPreferencesViewModel,
    themeProvider: ThemeProvider,
    listener: VendorListAdapter.Listener
) : RecyclerView.ItemDecoration() {

    var isEnabled: Boolean = true

    private val holder = ToggleItemViewHolder(
        ToggleItemBinding.inflate(LayoutInflater.from(recyclerView.context), FrameLayout(recyclerView.context), false),
        model, themeProvider, listener
    )

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (!model.multipleVendorsCheckable) return
        val first = parent.getChildAt(0) ?: return
        val position = parent.getChildAdapterPosition(first)
        // Position 1 is the toggle row itself: pinned only once it starts to leave the top.
        if (position < 1 || (position == 1 && first.top >= 0)) return
        val view = holder.itemView
        if (isEnabled || view.width != parent.width) {
            holder.bind(false)
            view.measure(
                View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.AT_MOST)
            )
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
            isEnabled = false
        }
        view.draw(canvas)
    }
}
