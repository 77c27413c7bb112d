/*
 * Draws a copy of the nearest header row above the first visible row on top of the list, so a
 * section header stays pinned to the top edge. onDrawOver finds that header's adapter position.
 * headerView builds the copy from the list's own adapter, binds it, sizes it, and caches it
 * together with its position. A full adapter onChanged clears the cached position, so the next
 * draw rebuilds the copy. When the next header row in view comes closer to the top than the pinned
 * copy's height, the copy is drawn shifted up by the overlap.
 */
package app.consent

import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps the section header of the rows at the top of a TV list drawn over the top edge while
 * those rows scroll under it (the header row itself comes from the list's adapter).
 */
class HeaderDecoration(
    recyclerView: RecyclerView,
    private val isHeader: (Int) -> Boolean
) : RecyclerView.ItemDecoration() {

    /**
     * Holder built from the adapter for the pinned header. It is reused for as long as
     * headerPosition still matches.
     */
    private var headerHolder: RecyclerView.ViewHolder? = null
    /**
     * Adapter position the cached holder is bound to. NO_POSITION forces a rebuild on the next
     * draw.
     */
    private var headerPosition = RecyclerView.NO_POSITION

    init {
        // The observer goes only on the adapter attached at construction; with no adapter, nothing
        // is registered. Only a full onChanged clears the cache, so range notifications leave the
        // copy bound as it was.
        recyclerView.adapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                headerPosition = RecyclerView.NO_POSITION
            }
        })
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Child 0 is the topmost laid-out row. With no children, nothing is drawn.
        val top = parent.getChildAt(0) ?: return
        val topPosition = parent.getChildAdapterPosition(top)
        // Nothing is pinned when the top row has no adapter position, or when it is itself a
        // header at or below the top edge, since the list already draws it in place.
        if (topPosition == RecyclerView.NO_POSITION || (isHeader(topPosition) && top.top >= 0)) return
        // Walks back to the closest header at or above the top row. For example, top position 7
        // with headers at 0 and 5 picks 5. Rows before the first header get no pin.
        val position = (topPosition downTo 0).firstOrNull(isHeader) ?: return
        val header = headerView(parent, position) ?: return
        // The next header pushes the pinned one up as it arrives.
        val next = (1 until parent.childCount).map { parent.getChildAt(it) }
            .firstOrNull { isHeader(parent.getChildAdapterPosition(it)) }
        // Worked example: a header 60 px tall with the next header's top at 40 gives an offset of
        // -20, sliding the copy up. At 60 or more, the offset stays 0.
        val offset = if (next != null && next.top < header.height) next.top - header.height else 0
        // Save and restore keep the translation from affecting later drawing on the shared canvas.
        canvas.save()
        canvas.translate(0f, offset.toFloat())
        header.draw(canvas)
        canvas.restore()
    }

    private fun headerView(parent: RecyclerView, position: Int): View? {
        val adapter = parent.adapter ?: return null
        if (position != headerPosition || headerHolder == null) {
            @Suppress("UNCHECKED_CAST")
            val typed = adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
            val holder = typed.createViewHolder(parent, typed.getItemViewType(position))
            typed.bindViewHolder(holder, position)
            val view = holder.itemView
            // Width is the list's width less its padding, and height is left unspecified so the
            // row takes its natural height. A missing layoutParams counts as MATCH_PARENT.
            val width = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
            val height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            view.measure(
                ViewGroup.getChildMeasureSpec(width, parent.paddingLeft + parent.paddingRight, view.layoutParams?.width ?: ViewGroup.LayoutParams.MATCH_PARENT),
                height
            )
            // The view is laid out at the origin so that draw paints it from the canvas top.
            // Without measure and layout, the detached view would have no size.
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
            headerHolder = holder
            headerPosition = position
        }
        return headerHolder?.itemView
    }
}
