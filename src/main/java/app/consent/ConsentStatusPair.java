/*
 * Immutable pair of consent and legitimate-interest item sets, serialized by Gson under "consent"
 * and "legitimate_interest". Equality and hashing cover both fields, so two pairs match only when
 * both parts are equal.
 */
package app.consent;

public final class ConsentStatusPair {

    @com.google.gson.annotations.SerializedName("consent")
    private final QueryStringItems consent;

    @com.google.gson.annotations.SerializedName("legitimate_interest")
    private final QueryStringItems legitimateInterest;

    /**
     * Both parts are required; a null in either one throws before any field is set.
     */
    public ConsentStatusPair(QueryStringItems queryStringItems, QueryStringItems queryStringItems2) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(queryStringItems, "consent");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(queryStringItems2, "legInt");
        this.consent = queryStringItems;
        this.legitimateInterest = queryStringItems2;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ConsentStatusPair)) {
            return false;
        }
        ConsentStatusPair consentStatusPair = (ConsentStatusPair) other;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.consent, consentStatusPair.consent)) {
            return false;
        }
        return kotlin.jvm.internal.Intrinsics.areEqual(this.legitimateInterest, consentStatusPair.legitimateInterest);
    }

    @Override
    public int hashCode() {
        // Combines the two hashes with multiplier 31; for hashes 2 and 5 the result is 2*31+5 =
        // 67.
        return (this.consent.hashCode() * 31) + this.legitimateInterest.hashCode();
    }

    @Override
    public String toString() {
        // Labels the second part legInt, the same short name the constructor uses in its null
        // check.
        return "QueryStringStatus(consent=" + this.consent + ", legInt=" + this.legitimateInterest + ")";
    }
}
