/*
 * Installs accessibility delegates that keep a RecyclerView's scroll position in step with
 * accessibility focus. setupScrollToFocused replaces the list's own delegate. When a child gains
 * accessibility focus, the list scrolls to that child's adapter position, and the list describes
 * itself as a one-column collection of rowCount rows. setupHeaderAccessibility puts a delegate on
 * a header view instead, and scrolls the list back to position 0 when anything inside the header
 * gains focus. Both delegates still pass every event to the default handling, so the event is sent
 * as usual.
 */
package app.consent

import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.setupScrollToFocused(
    rowCount: Int
) {
    ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateCompat() {
        override fun onRequestSendAccessibilityEvent(
            host: ViewGroup,
            child: View,
            event: AccessibilityEvent
        ): Boolean {
            if (event.eventType == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED) {
                (this@setupScrollToFocused.layoutManager as LinearLayoutManager).scrollToPosition(
                    this@setupScrollToFocused.getChildAdapterPosition(child)
                )
            }
            return super.onRequestSendAccessibilityEvent(host, child, event)
        }

        override fun onInitializeAccessibilityNodeInfo(
            host: View,
            info: AccessibilityNodeInfoCompat
        ) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            // The list is reported as rowCount rows by 1 column, so rowCount 12 gives a 12 by 1
            // collection. The value is fixed when this is called and does not follow later adapter
            // changes.
            info.setCollectionInfo(
                AccessibilityNodeInfoCompat.CollectionInfoCompat.obtain(rowCount, 1, true)
            )
        }
    })
}

fun RecyclerView.setupHeaderAccessibility(
    headerView: View
) {
    ViewCompat.setAccessibilityDelegate(headerView, object : AccessibilityDelegateCompat() {
        override fun onRequestSendAccessibilityEvent(
            host: ViewGroup,
            child: View,
            event: AccessibilityEvent
        ): Boolean {
            if (event.eventType == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED) {
                (this@setupHeaderAccessibility.layoutManager as? LinearLayoutManager)?.scrollToPosition(0)
            }
            return super.onRequestSendAccessibilityEvent(host, child, event)
        }
    })
}
