/*
 * Value holding four sets of ids: purpose ids and vendor ids, each split into consent and
 * legitimate-interest. Equality, hashing and text are built from all four. The sets are stored as
 * passed, are never null, and default to empty through the masked constructor.
 */
package app.consent;

import java.util.Set;

public final class RequiredIds {
    private final Set<String> consentPurposes;
    private final Set<String> consentVendors;
    private final Set<String> legIntPurposes;
    private final Set<String> legIntVendors;

    public RequiredIds() {
        // Mask 15 sets all four bits, so every set takes the kotlin.collections.SetsKt.emptySet() default.
        this(null, null, null, null, 15, null);
    }

    /**
     * Parameter order (consentPurposes, legIntPurposes, consentVendors, legIntVendors) differs
     * from field declaration order, so positional callers must follow the parameters. Every set
     * must be non-null.
     */
    public RequiredIds(Set<String> consentPurposes, Set<String> legIntPurposes, Set<String> consentVendors, Set<String> legIntVendors) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(consentPurposes, "consentPurposes");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(legIntPurposes, "legIntPurposes");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(consentVendors, "consentVendors");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(legIntVendors, "legIntVendors");
        this.consentPurposes = consentPurposes;
        this.legIntPurposes = legIntPurposes;
        this.consentVendors = consentVendors;
        this.legIntVendors = legIntVendors;
    }

    /**
     * Mask bits 1, 2, 4 and 8 replace, in parameter order, the corresponding set with the
     * kotlin.collections.SetsKt.emptySet() default. Unflagged arguments are used as given.
     */
    public RequiredIds(Set consentPurposes, Set legIntPurposes, Set consentVendors, Set legIntVendors, int mask, kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
        // Example: mask 4 with three non-null sets keeps those three and replaces only
        // consentVendors with the empty set. The marker argument is not read.
        this((mask & 1) != 0 ? kotlin.collections.SetsKt.emptySet() : consentPurposes, (mask & 2) != 0 ? kotlin.collections.SetsKt.emptySet() : legIntPurposes, (mask & 4) != 0 ? kotlin.collections.SetsKt.emptySet() : consentVendors, (mask & 8) != 0 ? kotlin.collections.SetsKt.emptySet() : legIntVendors);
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
        // Compares all four sets by content, so instances holding equal sets are equal even when
        // the set implementations differ.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.consentPurposes, requiredIds.consentPurposes) && kotlin.jvm.internal.Intrinsics.areEqual(this.legIntPurposes, requiredIds.legIntPurposes) && kotlin.jvm.internal.Intrinsics.areEqual(this.consentVendors, requiredIds.consentVendors) && kotlin.jvm.internal.Intrinsics.areEqual(this.legIntVendors, requiredIds.legIntVendors);
    }

    @Override
    public int hashCode() {
        // Combines the four set hashes with multiplier 31 in the same order as equals, so equal
        // instances hash alike. No null check is needed because the constructor rejects nulls.
        return (((((this.consentPurposes.hashCode() * 31) + this.legIntPurposes.hashCode()) * 31) + this.consentVendors.hashCode()) * 31) + this.legIntVendors.hashCode();
    }

    @Override
    public String toString() {
        return "RequiredIds(consentPurposes=" + this.consentPurposes + ", legIntPurposes=" + this.legIntPurposes + ", consentVendors=" + this.consentVendors + ", legIntVendors=" + this.legIntVendors + ')';
    }
}
