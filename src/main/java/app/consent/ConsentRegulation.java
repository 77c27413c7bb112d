/*
 * Lists the supported regulations with their lowercase string codes, and the companion turns a
 * code string back into its constant.
 */
package app.consent;

import java.util.Locale;

public enum ConsentRegulation {
    CCPA("ccpa"),
    GDPR("gdpr"),
    NONE("none");

    public static final Companion Companion = new Companion(null);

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

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Lowercases with Locale.ENGLISH so the match does not depend on the device locale, then
         * compares with each code in turn. "GDPR" and "Gdpr" both give GDPR, while an unknown code
         * such as "xyz" gives null instead of throwing. A null argument fails
         * checkNotNullParameter.
         */
        public final ConsentRegulation fromValue(String str) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "value");
            Locale locale = Locale.ENGLISH;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(locale, "ENGLISH");
            String lowerCase = str.toLowerCase(locale);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
            if (kotlin.jvm.internal.Intrinsics.areEqual(lowerCase, ConsentRegulation.CCPA.getValue())) {
                return ConsentRegulation.CCPA;
            }
            if (kotlin.jvm.internal.Intrinsics.areEqual(lowerCase, ConsentRegulation.GDPR.getValue())) {
                return ConsentRegulation.GDPR;
            }
            if (kotlin.jvm.internal.Intrinsics.areEqual(lowerCase, ConsentRegulation.NONE.getValue())) {
                return ConsentRegulation.NONE;
            }
            return null;
        }
    }
}
