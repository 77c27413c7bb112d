package app.consent

/**
 * What TextView.applyShrink needs: the lines to spread out, the original text, and the text with
 * the spaces of those lines taken out.
 */
internal data class ShrinkParams(
    val lines: List<LineInfo>,
    val text: CharSequence,
    val shrunkText: String,
    val reserveSpace: Boolean
) {
    /** A line to spread out, and the text offsets of its spaces. */
    internal data class LineInfo(val lineIndex: Int, val spaceIndexes: List<Int>)
}
