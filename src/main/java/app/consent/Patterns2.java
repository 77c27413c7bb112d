package app.consent;

public final class Patterns2 {
    public static final Patterns2 INSTANCE = new Patterns2();
    /**
     * The tag patterns accept any case, spaces after the opening bracket and slash, and any
     * attributes up to the closing bracket.
     */
    private static final yc.f_2 liClosePattern = new yc.f_2("(?i)<\\s*/\\s*li[^>]*>");
    private static final yc.f_2 liOpenPattern = new yc.f_2("(?i)<\\s*li[^>]*>");
    /**
     * ^ binds only to the first alternative and $ only to the second. With case ignored, en-us and
     * EN-US both fit the first form.
     */
    private static final yc.f_2 localePattern = new yc.f_2("^[a-z]{2,3}[_-][A-Z]{2}|[a-z]{2,3}$", yc.g_2.IGNORE_CASE);
    private static final yc.f_2 olClosePattern = new yc.f_2("(?i)<\\s*/\\s*ol[^>]*>");
    private static final yc.f_2 olOpenPattern = new yc.f_2("(?i)<\\s*ol[^>]*>");
    /**
     * Either an underscore or a hyphen.
     */
    private static final yc.f_2 separatorPattern = new yc.f_2("[_-]");
    /**
     * Exactly two ASCII letters, in either case.
     */
    private static final yc.f_2 twoLetterPattern = new yc.f_2("^[A-Za-z]{2}$");
    private static final yc.f_2 ulClosePattern = new yc.f_2("(?i)<\\s*/\\s*ul[^>]*>");
    private static final yc.f_2 ulOpenPattern = new yc.f_2("(?i)<\\s*ul[^>]*>");

    private Patterns2() {
    }

    public final yc.f_2 getLiClosePattern() {
        return liClosePattern;
    }

    public final yc.f_2 getLiOpenPattern() {
        return liOpenPattern;
    }

    public final yc.f_2 getSeparatorPattern() {
        return separatorPattern;
    }

    public final yc.f_2 getLocalePattern() {
        return localePattern;
    }

    public final yc.f_2 getOlClosePattern() {
        return olClosePattern;
    }

    public final yc.f_2 getOlOpenPattern() {
        return olOpenPattern;
    }

    public final yc.f_2 getTwoLetterPattern() {
        return twoLetterPattern;
    }

    public final yc.f_2 getUlClosePattern() {
        return ulClosePattern;
    }

    public final yc.f_2 getUlOpenPattern() {
        return ulOpenPattern;
    }
}
