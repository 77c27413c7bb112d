@file:JvmName("AccessibilityUtils")
package app.consent

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.widget.ImageButton
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

/**
 * Sets the description, announced text, custom action and collection position on this view.
 * Nothing happens when both label and action description are blank.
 */
fun View.applyAccessibilityDescription(
    label: String? = null,
    actionDescription: String? = null,
    stateDescription: String? = null,
    shouldAnnounceState: Boolean = false,
    actionId: Int = AccessibilityNodeInfoCompat.ACTION_CLICK,
    collectionItemPosition: Int? = null
) {
    if (label.isNullOrBlank() && actionDescription.isNullOrBlank()) {
        // If we don't have proper values here we simply don't do anything.
        return
    }

    // With a state, this reads "label, state", or the state alone without a label. A blank but
    // non-null state is still appended.
    val contentDescription =
        if (stateDescription != null) {
            listOfNotNull(label, stateDescription).joinToString(", ")
        } else {
            label
        }

    val isStateDescriptionProvided = !stateDescription.isNullOrBlank()

    // ImageButtons always keep the description. Other views keep it only when a state or action
    // description is given, and otherwise it is cleared.
    if (this is ImageButton) {
        this.contentDescription = contentDescription
    } else if (isStateDescriptionProvided || !actionDescription.isNullOrBlank()) {
        this.contentDescription = contentDescription
    } else {
        this.contentDescription = null
    }

    val announceText = contentDescription

    ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityEvent(host: View, event: AccessibilityEvent) {
            super.onInitializeAccessibilityEvent(host, event)
            if (!announceText.isNullOrBlank()) {
                // Event text is replaced with the description, except on ImageButtons.
                if (this@applyAccessibilityDescription !is ImageButton) {
                    event.text.apply {
                        clear()
                        add(announceText)
                    }
                }
            }
        }

        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            if (!actionDescription.isNullOrBlank()) {
                info.addAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat(actionId, actionDescription))
            }

            // Cleared explicitly when no position is given, so the node is not reported as a
            // collection item.
            if (collectionItemPosition == null) {
                info.setCollectionItemInfo(null)
            } else {
                // Arguments are row index, row span 1, column 0, column span 1, not a heading.
                info.setCollectionItemInfo(
                    AccessibilityNodeInfoCompat.CollectionItemInfoCompat.obtain(collectionItemPosition, 1, 0, 1, false)
                )
            }
        }
    })

    // The announcement needs all three conditions. post defers it until work already queued on the
    // view has run.
    if (shouldAnnounceState && isStateDescriptionProvided && !label.isNullOrBlank()) {
        post {
            announceDelayed(label, stateDescription)
        }
    }
}

/**
 * The form Java calls: each bit set in mask (1 label ... 32 collectionItemPosition) leaves that
 * argument at its default.
 */
fun View.applyAccessibilityDescription(
    label: String?,
    actionDescription: String?,
    stateDescription: String?,
    shouldAnnounceState: Boolean,
    actionId: Int,
    collectionItemPosition: Int?,
    mask: Int,
    marker: Any?
) = applyAccessibilityDescription(
    if (mask and 1 != 0) null else label,
    if (mask and 2 != 0) null else actionDescription,
    if (mask and 4 != 0) null else stateDescription,
    if (mask and 8 != 0) false else shouldAnnounceState,
    if (mask and 16 != 0) AccessibilityNodeInfoCompat.ACTION_CLICK else actionId,
    if (mask and 32 != 0) null else collectionItemPosition
)

fun View.applyAccessibility(accessibility: AccessibilityInfo) {
    applyAccessibilityDescription(
        accessibility.label,
        accessibility.actionDescription,
        accessibility.stateDescription,
        accessibility.announceState,
        accessibility.actionId,
        accessibility.collectionItemPosition
    )
}

fun View.announceForAccessibility(label: String, value: String?) {
    // Posted to the main looper so callers on any thread can use it.
    Handler(Looper.getMainLooper()).post {
        postAccessibilityAnnouncement(label, value)
    }
}

/**
 * This replaces any existing delegate, which drops actions and event text set by
 * applyAccessibilityDescription.
 */
fun View.clearAccessibilityCustom() {
    // Remove the collection item info from this View
    ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            info.setCollectionItemInfo(null)
        }
    })
}

private fun View.announceDelayed(announce: String, value: String?) {
    announceForAccessibility(announce, value)
}

private fun View.postAccessibilityAnnouncement(announce: String, value: String?) {
    val am = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
    // AccessibilityManager.sendAccessibilityEvent throws when accessibility is disabled, so
    // nothing is sent then.
    if (am.isEnabled) {
        val event = AccessibilityEvent.obtain()
        event.eventType = AccessibilityEvent.TYPE_ANNOUNCEMENT
        event.className = javaClass.name
        event.packageName = context.packageName
        event.text.add(announce)
        // The value goes in as a second text entry, and only when it is non-null.
        value?.let { event.text.add(it) }
        am.sendAccessibilityEvent(event)
    }
}

fun View.forwardAccessibilityAction() {
    ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateCompat() {
        override fun performAccessibilityAction(host: View, action: Int, args: Bundle?): Boolean {
            // The focus action also emits a focused event before the default handling runs.
            if (action == AccessibilityNodeInfoCompat.ACTION_ACCESSIBILITY_FOCUS) {
                // report that the host view gained accessibility focus
                host.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED)
            }
            return super.performAccessibilityAction(host, action, args)
        }
    })
}
