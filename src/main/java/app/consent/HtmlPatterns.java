/*
 * Singleton holding regular expressions that are compiled once at class load and exposed through
 * getters. They match HTML list tags (ul, ol and li, each opening and closing) and locale codes.
 */
package app.consent;

public final class HtmlPatterns {
    public static final HtmlPatterns INSTANCE = new HtmlPatterns();
    /**
     * Tag patterns ignore case, allow whitespace after the bracket and slash, and accept
     * attributes, so "< /LI class=x>" matches the close pattern.
     */
    private static final kotlin.text.Regex liClosePattern = new kotlin.text.Regex("(?i)<\\s*/\\s*li[^>]*>");
    private static final kotlin.text.Regex liOpenPattern = new kotlin.text.Regex("(?i)<\\s*li[^>]*>");
    /**
     * With matches, the whole input must fit one alternative. That is either a two- or
     * three-letter code such as "fra", or such a code followed by "_" or "-" and two letters, such
     * as "en_US", or "en-us" because case is ignored.
     */
    private static final kotlin.text.Regex localePattern = new kotlin.text.Regex("^[a-z]{2,3}[_-][A-Z]{2}|[a-z]{2,3}$", kotlin.text.RegexOption.IGNORE_CASE);
    private static final kotlin.text.Regex olClosePattern = new kotlin.text.Regex("(?i)<\\s*/\\s*ol[^>]*>");
    private static final kotlin.text.Regex olOpenPattern = new kotlin.text.Regex("(?i)<\\s*ol[^>]*>");
    private static final kotlin.text.Regex separatorPattern = new kotlin.text.Regex("[_-]");
    /**
     * Matches exactly two ASCII letters in either case: "en" matches, while "eng" and "e1" do not.
     */
    private static final kotlin.text.Regex twoLetterPattern = new kotlin.text.Regex("^[A-Za-z]{2}$");
    private static final kotlin.text.Regex ulClosePattern = new kotlin.text.Regex("(?i)<\\s*/\\s*ul[^>]*>");
    private static final kotlin.text.Regex ulOpenPattern = new kotlin.text.Regex("(?i)<\\s*ul[^>]*>");

    private HtmlPatterns() {
    }

    public final kotlin.text.Regex getLiClosePattern() {
        return liClosePattern;
    }

    public final kotlin.text.Regex getLiOpenPattern() {
        return liOpenPattern;
    }

    public final kotlin.text.Regex getSeparatorPattern() {
        return separatorPattern;
    }

    public final kotlin.text.Regex getLocalePattern() {
        return localePattern;
    }

    public final kotlin.text.Regex getOlClosePattern() {
        return olClosePattern;
    }

    public final kotlin.text.Regex getOlOpenPattern() {
        return olOpenPattern;
    }

    public final kotlin.text.Regex getTwoLetterPattern() {
        return twoLetterPattern;
    }

    public final kotlin.text.Regex getUlClosePattern() {
        return ulClosePattern;
    }

    public final kotlin.text.Regex getUlOpenPattern() {
        return ulOpenPattern;
    }
}
