package app.consent;

/**
 * Pairs the consent and legitimate-interest items. Equality and hash cover both fields.
 */
public final class ConsentStatusPair {

    @e9.c_2("consent")
    private final QueryStringItems consent;

    @e9.c_2("legitimate_interest")
    private final QueryStringItems legitimateInterest;

    public ConsentStatusPair(QueryStringItems queryStringItems, QueryStringItems queryStringItems2) {
        rc.k_2.f(queryStringItems, "consent");
        rc.k_2.f(queryStringItems2, "legInt");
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
        if (!rc.k_2.a(this.consent, consentStatusPair.consent)) {
            return false;
        }
        return rc.k_2.a(this.legitimateInterest, consentStatusPair.legitimateInterest);
    }

    @Override
    public int hashCode() {
        // Uses the same 31-multiplier scheme as equals, covering both fields in declaration order.
        return (this.consent.hashCode() * 31) + this.legitimateInterest.hashCode();
    }

    @Override
    public String toString() {
        return "QueryStringStatus(consent=" + this.consent + ", legInt=" + this.legitimateInterest + ")";
    }
}
