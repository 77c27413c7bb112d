/*
 * Helpers for HTML and language codes: stripping anchor tags, and testing strings against the
 * shared locale and two-letter patterns.
 */
package app.consent;

public final class HtmlSanitizer {
    public static final HtmlSanitizer INSTANCE = new HtmlSanitizer();

    private HtmlSanitizer() {
    }

    public final String stripLinks(String html) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(html, "html");
        // Removes opening and closing anchor tags but keeps the text between them, so "<a
        // href=x>Hi</a>" becomes "Hi".
        return new kotlin.text.Regex("</?a[^>]*>").replace(html, "");
    }

    public final boolean isLocaleCode(String value) {
        CharSequence charSequence = value;
        // A null value is matched as an empty string, which fails the pattern, so null returns
        // false.
        return HtmlPatterns.INSTANCE.getLocalePattern().matches(charSequence == null ? "" : charSequence);
    }

    public final boolean isTwoLetterCode(String value) {
        CharSequence charSequence = value;
        return HtmlPatterns.INSTANCE.getTwoLetterPattern().matches(charSequence == null ? "" : charSequence);
    }
}
