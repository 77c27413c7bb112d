@file:JvmName("HtmlText")
package app.consent

import android.text.Spanned
import android.util.Patterns
import androidx.core.text.HtmlCompat
import java.util.Locale

/**
 * Safely parses a string into a Long, returning [default] if the string is null
 * or does not contain a valid integer.
 * Decimal numbers are truncated.
 *
 * @param default the value to return if the string cannot be parsed as a long.
 * @return the parsed long integer, or [default] if parsing fails.
 */
fun String?.parseLongSafe(default: Long): Long =
    try {
        // Example: "12.9" gives 12, "1,5" gives 1 and "-3.2" gives -3. Null gives default.
        this?.substringBefore(".")?.substringBefore(",")?.toLong() ?: default
    } catch (e: NumberFormatException) {
        // Covers empty strings, non-digits and values outside the Long range.
        default
    }

/**
 * Applies text case transformation based on [TextCase] enum.
 *
 * @param this@changeCase the string to transform.
 * @param transformation the target case (LOWER_CASE, UPPER_CASE, or other).
 * @param locale the [Locale] used for case conversion.
 * @return the transformed string based on the specified [transformation].
 */
fun String?.changeCase(
    transformation: TextCase,
    locale: Locale
) : String {
    return when {
        // Null, empty or whitespace-only input always yields "", whatever the transformation.
        this.isNullOrBlank() ->
            ""
        transformation == TextCase.UPPER_CASE ->
            // Convert the message to uppercase using the specified locale
            this.uppercase(locale)
        transformation == TextCase.LOWER_CASE ->
            // Convert the message to lowercase using the specified locale
            this.lowercase(locale)
        else ->
            this.toString()
    }
}

/**
 * Convert markdown list [String] to HTML.
 */
private fun String?.markdownListsToHtml(): String {
    // Null yields an empty block.
    if (this == null) return ""

    // Split message block in lines
    val lines = this.split("\n")
    // Example: "a\n* b\n* c" becomes "a<ul-tag><li-tag>b</li-tag><li-tag>c</li-tag></ul-tag>". The
    // line before a list gets no <br /> because the list opens its own block.
    val messageBlock = StringBuilder()
    // Each line is compared with both neighbours, so consecutive items share one ul-tag pair.
    lines.forEachIndexed { index, line ->
        var lineValue = line
        // Check if next item is list
        val nextIsListItem = index < lines.size - 1 && lines[index + 1].isListItem()
        // Check if is list item
        if (lineValue.isListItem()) {
            // This is list item
            // Do the replacement
            lineValue = "<li-tag>${line.replace("*", "").trim()}</li-tag>"
            // Start list
            if (index == 0 || !lines[index - 1].isListItem()) {
                // The list opens on the first line or after a non-item line.
                lineValue = "<ul-tag>$lineValue"
            }
            // End list
            if (!nextIsListItem) {
                // The list closes on the last line or before a non-item line, so every opened
                // ul-tag is closed.
                lineValue = "$lineValue</ul-tag>"
            }
        } else if (!nextIsListItem) {
            // This is not list item and next is also not section list
            // Add new line
            lineValue = "$lineValue<br />"
        }
        // Lines are joined without "\n"; breaks come only from <br /> and the list tags.
        messageBlock.append(lineValue)
    }
    return messageBlock.toString()
}

/**
 * Normalizes HTML content by replacing specific HTML tags with custom tags.
 *
 * This function processes the input HTML string to:
 * - Replace common HTML list tags (<li>, </li>, <ul>, </ul>, <ol>, </ol>) with custom markers.
 * - Trim any leading or trailing whitespace from the input HTML.
 *
 * @param this@normalizeHtml The input HTML string to be normalized.
 * @return The normalized HTML string with custom tags and no leading/trailing whitespace.
 */
internal fun String.normalizeHtml(): String =
    HtmlPatterns.INSTANCE.liOpenPattern.replace(this, "<li-tag>")
        .let { HtmlPatterns.INSTANCE.liClosePattern.replace(it, "</li-tag>") }
        .let { HtmlPatterns.INSTANCE.ulOpenPattern.replace(it, "<ul-tag>") }
        .let { HtmlPatterns.INSTANCE.ulClosePattern.replace(it, "</ul-tag>") }
        .let { HtmlPatterns.INSTANCE.olOpenPattern.replace(it, "<ol-tag>") }
        .let { HtmlPatterns.INSTANCE.olClosePattern.replace(it, "</ol-tag>") }
        .trim()

/**
 * Converts an HTML string to a styled [Spanned] object, ensuring that <li> tags are correctly processed.
 * This method applies necessary formatting to HTML tags, such as converting <li> tags into list items,
 * and returns them as a trimmed, styled text block.
 *
 * @param this@toSpannedWithLiTags The HTML string to convert. It may contain HTML tags like <li>, <ul>, etc.
 * @return A [Spanned] object containing the styled content, with <li> tags properly handled.
 */
internal fun String.toSpannedWithLiTags(): Spanned =
    HtmlCompat.fromHtml(normalizeHtml(), HtmlCompat.FROM_HTML_MODE_LEGACY, null,
        LiTagHandler()
    ).trim() as Spanned

/**
 * Cleans the message block by converting markdown lists to HTML,
 * removes all formatting and trims the final text.
 *
 * @return The cleaned and trimmed text as a [String] without any formatting.
 */
internal fun String?.markdownToPlainText(): String =
    HtmlCompat.fromHtml(markdownListsToHtml(), HtmlCompat.FROM_HTML_MODE_LEGACY, null,
        LiTagHandler()
    ).trim().toString()

/**
 * Constructs an HTML link string and converts it to a [Spanned] object.
 * This method wraps the receiver text in an HTML anchor tag with
 * the specified URL, allowing the link to be interactive when displayed.
 *
 * @param this@buildLink The text to be displayed for the link.
 * @param url The URL to be linked.
 * @return A [Spanned] object containing the HTML link formatted as clickable text.
 */
internal fun String.buildLink(url: String): Spanned {
    // Build a HTML link from partner URL and link label
    val linkTag = String.format("<a href=\"%s\">%s</a>", url, this)

    // url and the receiver are inserted into the anchor without escaping.
    return linkTag.htmlToSpanned()
}

/**
 * Extension function to check if a [String] is a list item.
 *
 * @return `true` if the [String] is a list item, `false` otherwise.
 */
private fun String.isListItem() =
    this.trim().startsWith("*")

/**
 * Checks if the given string is a valid web URL.
 *
 * @param this@isWebUrl The string to be checked for being a valid web URL.
 * @return `true` if the string matches the pattern of a valid web URL, `false` otherwise.
 */
internal fun String?.isWebUrl(): Boolean =
    Patterns.WEB_URL.matcher(this ?: "").matches()

/**
 * Check if a given string is a web URL pointing to a JSON file
 */
internal fun String?.isJsonUrl() =
    this.isWebUrl() && this?.endsWith(".json", true) == true

/**
 * Safely converts an HTML string to a `Spanned` object. This method trims the input string before
 * conversion to ensure that the HTML content does not contain leading or trailing whitespace,
 * which can affect rendering. The resulting text is trimmed as well.
 *
 * @param this@htmlToSpanned The HTML string to be converted into a `Spanned` object. The string
 * may contain HTML tags and will be trimmed to remove unwanted leading and trailing whitespace.
 *
 * @return A `Spanned` object representing the HTML content. This is used for displaying
 * styled text in UI components like `TextView`.
 *
 * @see HtmlCompat.fromHtml
 */
internal fun String.htmlToSpanned(): Spanned =
    HtmlCompat.fromHtml(this.trim(), HtmlCompat.FROM_HTML_MODE_LEGACY).trim() as Spanned
