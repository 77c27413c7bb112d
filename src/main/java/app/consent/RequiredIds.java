package app.consent;

import java.util.Set;

/**
 * Value object holding four id sets. Equality, hash and text form cover all four.
 */
public final class RequiredIds {
    private final Set<String> consentPurposes;
    private final Set<String> consentVendors;
    private final Set<String> legIntPurposes;
    private final Set<String> legIntVendors;

    public RequiredIds() {
        // Mask 15 sets all four bits, so every set takes the gc.f0_2.b() default.
        this(null, null, null, null, 15, null);
    }

    /**
     * All four sets must be non-null. The parameter order (consent purposes, leg-int purposes,
     * consent vendors, leg-int vendors) differs from the field declaration order.
     */
    public RequiredIds(Set<String> consentPurposes, Set<String> legIntPurposes, Set<String> consentVendors, Set<String> legIntVendors) {
        rc.k_2.f(consentPurposes, "consentPurposes");
        rc.k_2.f(legIntPurposes, "legIntPurposes");
        rc.k_2.f(consentVendors, "consentVendors");
        rc.k_2.f(legIntVendors, "legIntVendors");
        this.consentPurposes = consentPurposes;
        this.legIntPurposes = legIntPurposes;
        this.consentVendors = consentVendors;
        this.legIntVendors = legIntVendors;
    }

    /**
     * Mask bits 1, 2, 4 and 8 replace, in parameter order, the corresponding set with the
     * gc.f0_2.b() default. Unflagged arguments are used as given.
     */
    public RequiredIds(Set consentPurposes, Set legIntPurposes, Set consentVendors, Set legIntVendors, int mask, rc.g_2 defaultConstructorMarker) {
        this((mask & 1) != 0 ? gc.f0_2.b() : consentPurposes, (mask & 2) != 0 ? gc.f0_2.b() : legIntPurposes, (mask & 4) != 0 ? gc.f0_2.b() : consentVendors, (mask & 8) != 0 ? gc.f0_2.b() : legIntVendors);
    }

    public final Set<String> getConsentPurposes() {
        return consentPurposes;
    }

    public final Set<String> getConsentVendors() {
        return consentVendors;
    }

    public final Set<String> getLegIntPurposes() {
        return legIntPurposes;
    }

    public final Set<String> getLegIntVendors() {
        return legIntVendors;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RequiredIds)) {
            return false;
        }
        RequiredIds requiredIds = (RequiredIds) obj;
        return rc.k_2.a(this.consentPurposes, requiredIds.consentPurposes) && rc.k_2.a(this.legIntPurposes, requiredIds.legIntPurposes) && rc.k_2.a(this.consentVendors, requiredIds.consentVendors) && rc.k_2.a(this.legIntVendors, requiredIds.legIntVendors);
    }

    @Override
    public int hashCode() {
        // Combines the hashes in the same order that equals compares the fields, using multiplier
        // 31.
        return (((((this.consentPurposes.hashCode() * 31) + this.legIntPurposes.hashCode()) * 31) + this.consentVendors.hashCode()) * 31) + this.legIntVendors.hashCode();
    }

    @Override
    public String toString() {
        return "RequiredIds(consentPurposes=" + this.consentPurposes + ", legIntPurposes=" + this.legIntPurposes + ", consentVendors=" + this.consentVendors + ", legIntVendors=" + this.legIntVendors + ')';
    }
}
