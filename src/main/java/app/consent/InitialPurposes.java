/*
 * Value holder for four purpose sets: enabled and disabled purposes, and enabled and disabled
 * legitimate purposes. Equality, hashing and the string form are all built from the four sets in
 * the same fixed order.
 */
package app.consent;

import io.didomi.sdk.Purpose;

import java.util.Set;

public final class InitialPurposes {
    /**
     * The set references are kept as passed in, so a caller's later change to a set shows up here
     * and changes equals and hashCode.
     */
    private final Set<Purpose> enabledPurposes;
    private final Set<Purpose> disabledPurposes;
    private final Set<Purpose> enabledLegitimatePurposes;
    private final Set<Purpose> disabledLegitimatePurposes;

    public final Set<Purpose> getDisabledLegitimatePurposes() {
        return this.disabledLegitimatePurposes;
    }

    public final Set<Purpose> getDisabledPurposes() {
        return this.disabledPurposes;
    }

    public final Set<Purpose> getEnabledLegitimatePurposes() {
        return this.enabledLegitimatePurposes;
    }

    public final Set<Purpose> getEnabledPurposes() {
        return this.enabledPurposes;
    }

    @Override
    public int hashCode() {
        // Folds the four set hashes with multiplier 31 in field order; with hashes 1, 2, 3 and 4
        // the result is ((1*31+2)*31+3)*31+4 = 31810.
        return (((((this.enabledPurposes.hashCode() * 31) + this.disabledPurposes.hashCode()) * 31) + this.enabledLegitimatePurposes.hashCode()) * 31) + this.disabledLegitimatePurposes.hashCode();
    }

    @Override
    public String toString() {
        return "InitialPurposesHolder(enabledPurposes=" + this.enabledPurposes + ", disabledPurposes=" + this.disabledPurposes + ", enabledLegitimatePurposes=" + this.enabledLegitimatePurposes + ", disabledLegitimatePurposes=" + this.disabledLegitimatePurposes + ")";
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof InitialPurposes)) {
            return false;
        }
        InitialPurposes initialPurposes = (InitialPurposes) other;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.enabledPurposes, initialPurposes.enabledPurposes)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.disabledPurposes, initialPurposes.disabledPurposes)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.enabledLegitimatePurposes, initialPurposes.enabledLegitimatePurposes)) {
            return false;
        }
        return kotlin.jvm.internal.Intrinsics.areEqual(this.disabledLegitimatePurposes, initialPurposes.disabledLegitimatePurposes);
    }

    /**
     * All four sets are required, and a null one throws before any field is assigned.
     */
    public InitialPurposes(Set<Purpose> enabledPurposes, Set<Purpose> disabledPurposes, Set<Purpose> enabledLegitimatePurposes, Set<Purpose> disabledLegitimatePurposes) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(enabledPurposes, "enabledPurposes");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(disabledPurposes, "disabledPurposes");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(enabledLegitimatePurposes, "enabledLegitimatePurposes");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(disabledLegitimatePurposes, "disabledLegitimatePurposes");
        this.enabledPurposes = enabledPurposes;
        this.disabledPurposes = disabledPurposes;
        this.enabledLegitimatePurposes = enabledLegitimatePurposes;
        this.disabledLegitimatePurposes = disabledLegitimatePurposes;
    }
}
