package app.consent;

import java.util.Locale;

public enum ConsentRegulation {
    CCPA("ccpa"),
    GDPR("gdpr"),
    NONE("none");

    public static final Companion Companion = new Companion(null);

    /**
     * Lowercase value that fromValue compares against.
     */
    private final String value;

    private ConsentRegulation(String str) {
        this.value = str;
    }

    public final String getValue() {
        return this.value;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(rc.g_2 defaultConstructorMarker) {
            this();
        }

        /**
         * Matching ignores case using English rules, so "GDPR" and "Gdpr" both give GDPR whatever
         * the device locale. Any other string, including an empty one, returns null.
         */
        public final ConsentRegulation fromValue(String str) {
            rc.k_2.f(str, "value");
            Locale locale = Locale.ENGLISH;
            rc.k_2.e(locale, "ENGLISH");
            String lowerCase = str.toLowerCase(locale);
            rc.k_2.e(lowerCase, "this as java.lang.String).toLowerCase(locale)");
            if (rc.k_2.a(lowerCase, ConsentRegulation.CCPA.getValue())) {
                return ConsentRegulation.CCPA;
            }
            if (rc.k_2.a(lowerCase, ConsentRegulation.GDPR.getValue())) {
                return ConsentRegulation.GDPR;
            }
            if (rc.k_2.a(lowerCase, ConsentRegulation.NONE.getValue())) {
                return ConsentRegulation.NONE;
            }
            return null;
        }
    }
}
