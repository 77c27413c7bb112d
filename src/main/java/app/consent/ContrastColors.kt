package app.consent

import androidx.core.graphics.ColorUtils
import io.didomi.sdk.Log

/**
 * Returns a text color that has a good contrast with the passed color String.
 *
 * @param color a 6-digit hex string indicating the background color (e.g. #aabbcc). If invalid,
 * #000000 is returned
 * @return a #000000 or #ffffff color (String) depending on which has the strongest contrast with the
 * passed background color
 */
object ContrastColors {
    fun contrastingTextColor(color: String): String {
        // Only the 6-digit form is accepted here. "#abc" returns black even though
        // parseColorOrDefault would expand it.
        if (!color.isHexColor6()) {
            return "#000000"
        }
        val backgroundColor = parseColorOrDefault(color)

        val blackContrast = ColorUtils.calculateContrast(backgroundColor, android.graphics.Color.BLACK)
        // If contrast with black will be too low, return white
        return if (blackContrast < 4.5) {
            "#ffffff"
        }  else {
            "#000000"
        }
    }

    /**
     * Parses a color string into a Color, always with a fallback default color.
     *
     * @param colorString a hex string indicating the color (e.g. #abc, #aabbcc). If invalid,
     * a default color will be used.
     * @return the parsed color as an Int
     */
    fun parseColorOrDefault(colorString: String): Int {
        // The string we will parse to get the color.
        val colorHexString: String = when {
            // If the string is an hex color of 3 digits, we extend it to 6 digits
            // Example: #123 becomes #112233.
            colorString.matches("#[0-9a-f][0-9a-f][0-9a-f]".toRegex(RegexOption.IGNORE_CASE)) ->
                colorString.replace("#([0-9a-fA-F])([0-9a-fA-F])([0-9a-fA-F])".toRegex(), "#\$1\$1\$2\$2\$3\$3")
            // If the string is already of 6 digits, we keep it untouched
            colorString.isHexColor6() -> colorString
            // Otherwise we fall back to the default color
            else -> "#05687b"
        }
        // The regex checks normally keep parseColor from throwing. On an exception the same
        // default colour is returned.
        return try {
            android.graphics.Color.parseColor(colorHexString)
        } catch (ex: Exception) {
            Log.e("Error parsing color $colorString")
            android.graphics.Color.parseColor("#05687b")
        }
    }

    // A method that checks if a string is a valid 6-digit Hex color
    private fun String.isHexColor6(): Boolean =
        matches("#[0-9a-f]{6}".toRegex(RegexOption.IGNORE_CASE))
}
