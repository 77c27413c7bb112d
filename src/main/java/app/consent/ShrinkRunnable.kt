package app.consent

import android.widget.TextView

/**
 * A runnable that applies the space strategy to shrink the text and then slightly reduces the line spacing.
 *
 * @param view the view to shrink
 * @param params the params to apply the shrinking strategy
 */
internal class ShrinkRunnable(
    private val view: TextView,
    private val params: ShrinkParams
) : Runnable {

    /**
     * Each run lowers the multiplier by 0.06 from its current value; for example, 1.0 becomes
     * 0.94.
     */
    override fun run() {
        view.applyShrink(params)

        // Slightly reduces the line spacing after the spaces were adjusted
        view.setLineSpacing(view.lineSpacingExtra, view.lineSpacingMultiplier - 0.06f)
    }

}
