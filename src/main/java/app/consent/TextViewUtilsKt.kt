/*
 * Fully justifies a multi-line `TextView` by widening the gaps between words on every wrapped line
 * except the last. `shrinkOnLayout` waits for the first layout, and `buildShrinkParams` records
 * each eligible line's space offsets. It then builds a temporary text with those lines' spaces
 * removed, which the view shows. A posted `ShrinkRunnable` then calls `applyShrink`, which
 * measures the space-free lines and puts back the original text. Each gap becomes a transparent
 * image of the leftover width, and the last space of each line becomes a line break.
 */
@file:JvmName("TextViewUtilsKt")
package app.consent

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.view.View
import android.widget.TextView
import io.didomi.sdk.Log
import kotlin.math.floor

internal fun TextView.shrinkOnLayout(reserveSpace: Boolean) {
    addOnLayoutChangeListener(object : View.OnLayoutChangeListener {

        override fun onLayoutChange(
            view: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
        ) {
            // The listener removes itself before anything else, so the text changes below do not
            // run it again.
            view.removeOnLayoutChangeListener(this)
            buildShrinkParams(reserveSpace)?.also {
                Log.d("shrunkContent:\n${it.shrunkText}")
                // The space-free text must be laid out before the posted runnable measures the
                // lines in `applyShrink`.
                text = it.shrunkText
                post(
                    ShrinkRunnable(
                        this@shrinkOnLayout,
                        it
                    )
                )
            }
        }
    })
}

internal fun CharSequence.isListItem(): Boolean {
    // Matches a bullet "•" or a number with a dot, then whitespace and content. "1. Item" matches,
    // but "•Item" does not.
    return matches(Regex("""^(•|\d+\.)\s.+"""))
}

internal fun TextView.buildShrinkParams(reserveSpace: Boolean): ShrinkParams? {
    if (text.isNullOrBlank()) {
        return null
    }
    // Single-line text and non-`Spanned` text are left as they are.
    val autoSize = lineCount == 1
    if (autoSize) {
        return null
    }

    val text = text as? Spanned ?: return null

    val maxWidth = getAvailableTextWidth()

    val lines = mutableListOf<ShrinkParams.LineInfo>()
    var shrunkContent = ""
    for (lineIndex in 0 until lineCount) {
        val lineWidth = layout.getLineWidth(lineIndex)
        val offsetStart = layout.getLineStart(lineIndex)
        val offsetEnd = layout.getLineEnd(lineIndex)
        val lineText = text.subSequence(offsetStart, offsetEnd)

        // A line is stretched only if it is not the last, contains no newline, is not a list item
        // and is narrower than the view.
        val shrinkable = (lineIndex < lineCount - 1) &&
                !lineText.contains("\n") &&
                !lineText.isListItem() &&
                lineWidth < maxWidth
        if (shrinkable) {
            Log.d("line #$lineIndex is large enough")

            val spaceIndexes = mutableListOf<Int>()
            var index = 0
            while (index >= 0) {
                index = lineText.indexOf(" ", index)
                if (index >= 0) {
                    // Offsets are stored relative to the whole text, so `applyShrink` can use them
                    // on the full `SpannableStringBuilder`.
                    spaceIndexes += offsetStart + index
                    index++
                }
            }

            val lineInfo = ShrinkParams.LineInfo(lineIndex, spaceIndexes)
            lines += lineInfo
            Log.d("lineInfo: $lineInfo")

            // Words are joined without spaces and end with a newline, so the temporary layout
            // measures only the word widths of that line.
            val splitContent = lineText.trim().split("\\s+".toRegex())
                .joinToString(separator = "", postfix = "\n")
            shrunkContent += splitContent
        } else {
            Log.d("line #$lineIndex is not large enough or the last one")
            shrunkContent += "${lineText.trim()}\n"
        }
    }
    if (lines.isEmpty()) {
        return null
    }
    return ShrinkParams(lines, text, shrunkContent, reserveSpace)
}

internal fun TextView.applyShrink(params: ShrinkParams) {
    var spannable = SpannableStringBuilder(params.text)
    var maxWidth = getAvailableTextWidth()
    if (params.reserveSpace) {
        // Reserving space keeps 3 px spare on each line.
        maxWidth -= 3
    }
    for (lineInfo in params.lines) {
        val emptyWidth = maxWidth - layout.getLineWidth(lineInfo.lineIndex)
        // A line with n recorded spaces gets n - 1 gaps. For example, 597 px available, 540 px of
        // words and 4 spaces give floor(57 / 3) = 19 px per gap.
        val spaceWidth = floor(emptyWidth / (lineInfo.spaceIndexes.size - 1)).toInt().coerceAtLeast(1)
        Log.d("Space for line #${lineInfo.lineIndex}: $spaceWidth")

        val space = ColorDrawable(Color.TRANSPARENT).apply {
            setBounds(0, 0, spaceWidth, 1)
        }

        lineInfo.spaceIndexes.forEachIndexed { index, spaceIndex ->
            if (index == lineInfo.spaceIndexes.lastIndex) {
                // Replacing one character with one keeps the length, so the other stored offsets
                // stay valid.
                spannable = spannable.replace(spaceIndex, spaceIndex + 1, "\n")
            } else {
                spannable.setSpan(
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        ImageSpan(space, DynamicDrawableSpan.ALIGN_CENTER)
                    } else {
                        ImageSpan(space)
                    },
                    spaceIndex,
                    spaceIndex + 1,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
            }
        }
    }
    text = spannable
}

/**
 * Uses `measuredWidth`, so the result is only meaningful after the view has been measured.
 */
internal fun TextView.getAvailableTextWidth() = measuredWidth - paddingEnd - paddingStart
