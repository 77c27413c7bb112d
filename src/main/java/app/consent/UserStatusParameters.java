/*
 * Carries a user's consent and legitimate-interest choices as eight sets of purpose and vendor
 * ids, split into enabled and disabled, plus whether an API event should be sent and its action
 * name. The defaults constructor fills any argument whose mask bit is set, and both the
 * no-argument constructor and Companion.fromConsents build through it. fromConsents turns a
 * ResponseConsents into the eight sets, with empty sets in place of missing ones. Instances
 * compare by value over all ten fields.
 */
package app.consent;

import io.didomi.sdk.user.sync.model.ResponseConsents;

import java.util.Set;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UserStatusParameters {
    public static final Companion Companion = new Companion(null);
    /**
     * Sets are stored as passed, with no copy made here, and each getter returns that same
     * reference.
     */
    private final Set<String> disabledConsentPurposeIds;
    private final Set<String> disabledConsentVendorIds;
    private final Set<String> disabledLIPurposeIds;
    private final Set<String> disabledLIVendorIds;
    private final Set<String> enabledConsentPurposeIds;
    private final Set<String> enabledConsentVendorIds;
    private final Set<String> enabledLIPurposeIds;
    private final Set<String> enabledLIVendorIds;
    /**
     * May be null; the defaults constructor and fromConsents both leave it null.
     */
    private final String eventAction;
    private final boolean sendApiEvent;

    /**
     * Takes the ten values in the order the mask bits use; nulls are accepted and stored as given,
     * and equals and hashCode handle them.
     */
    public UserStatusParameters(
        Set<String> enabledConsentPurposeIds, 
        Set<String> disabledConsentPurposeIds, 
        Set<String> enabledLIPurposeIds, 
        Set<String> disabledLIPurposeIds, 
        Set<String> enabledConsentVendorIds, 
        Set<String> disabledConsentVendorIds, 
        Set<String> enabledLIVendorIds, 
        Set<String> disabledLIVendorIds, 
        boolean sendApiEvent, 
        String eventAction) {

        this.enabledConsentPurposeIds = enabledConsentPurposeIds;
        this.disabledConsentPurposeIds = disabledConsentPurposeIds;
        this.enabledLIPurposeIds = enabledLIPurposeIds;
        this.disabledLIPurposeIds = disabledLIPurposeIds;
        this.enabledConsentVendorIds = enabledConsentVendorIds;
        this.disabledConsentVendorIds = disabledConsentVendorIds;
        this.enabledLIVendorIds = enabledLIVendorIds;
        this.disabledLIVendorIds = disabledLIVendorIds;
        this.sendApiEvent = sendApiEvent;
        this.eventAction = eventAction;
    }

    public UserStatusParameters(
        Set set, Set set2
            , Set set3, Set set4, Set set5, Set set6, Set set7, Set set8, boolean sendApiEvent
            , String eventAction, int mask, DefaultConstructorMarker defaultMarker) {
        // Bits 1, 2, 4 and so on up to 512 match the ten parameters in order. A set bit replaces
        // one of the eight sets with an empty set, sendApiEvent with false, or eventAction with
        // null. Mask 6 (2 + 4), for example, empties only the disabled consent purposes and the
        // enabled LI purposes and keeps every other argument as given.
        this(
            (mask & 1) != 0 ? SetsKt.emptySet() : set, 
            (mask & 2) != 0 ? SetsKt.emptySet() 
                : set2,  
            (mask & 4) != 0 ? SetsKt.emptySet() : set3, 
            (mask & 8) != 0 ? SetsKt.emptySet() : set4, 
            (mask & 16) != 0 ? SetsKt.emptySet() : set5, 
            (mask & 32) != 0 ? SetsKt.emptySet() : set6, 
            (mask & 64) != 0 ? SetsKt.emptySet() : set7, 
            (mask & 128) != 0 ? SetsKt.emptySet() : set8, 
            (mask & 256) != 0 ? false : sendApiEvent, 
            (mask & 512) != 0 ? null : eventAction);
    }

    public UserStatusParameters() {
        // Mask 0b1111111111 is 1023, which sets all ten bits, so every null and false argument is
        // replaced: eight empty sets, sendApiEvent false and eventAction null.
        this(null, null, null, null, null
                        , null, null, null, false, null, 0b1111111111, null);
    }


    public final Set<String> getDisabledConsentPurposeIds() {
        return this.disabledConsentPurposeIds;
    }

    public final Set<String> getDisabledConsentVendorIds() {
        return this.disabledConsentVendorIds;
    }

    public final Set<String> getDisabledLIPurposeIds() {
        return this.disabledLIPurposeIds;
    }

    public final Set<String> getDisabledLIVendorIds() {
        return this.disabledLIVendorIds;
    }

    public final Set<String> getEnabledConsentPurposeIds() {
        return this.enabledConsentPurposeIds;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UserStatusParameters)) {
            return false;
        }
        UserStatusParameters userStatusParameters = (UserStatusParameters) obj;
        // Intrinsics.areEqual handles nulls and otherwise calls equals, so the sets compare by
        // content whatever their implementation class, as Set.equals requires.
        if (!Intrinsics.areEqual(this.enabledConsentPurposeIds, userStatusParameters.enabledConsentPurposeIds)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.disabledConsentPurposeIds, userStatusParameters.disabledConsentPurposeIds)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.enabledLIPurposeIds, userStatusParameters.enabledLIPurposeIds)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.disabledLIPurposeIds, userStatusParameters.disabledLIPurposeIds)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.enabledConsentVendorIds, userStatusParameters.enabledConsentVendorIds)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.disabledConsentVendorIds, userStatusParameters.disabledConsentVendorIds)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.enabledLIVendorIds, userStatusParameters.enabledLIVendorIds)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.disabledLIVendorIds, userStatusParameters.disabledLIVendorIds)) {
            return false;
        }
        if (this.sendApiEvent != userStatusParameters.sendApiEvent) {
            return false;
        }
        return Intrinsics.areEqual(this.eventAction, userStatusParameters.eventAction);
    }

    public final Set<String> getEnabledConsentVendorIds() {
        return this.enabledConsentVendorIds;
    }

    public final Set<String> getEnabledLIPurposeIds() {
        return this.enabledLIPurposeIds;
    }

    public final Set<String> getEnabledLIVendorIds() {
        return this.enabledLIVendorIds;
    }

    public int hashCode() {
        Set<String> set = this.enabledConsentPurposeIds;
        // Combines the fields in constructor order with the multiplier 31, counting a null set or
        // null action as 0 and the flag as 1 or 0; equal instances hash alike because Set.hashCode
        // depends only on the contents.
        int hash = (((((set == null ? 0 : set.hashCode()) * 31) 
        + (this.disabledConsentPurposeIds 
            == null ? 0 : this.disabledConsentPurposeIds.hashCode())) * 31) 
        + (this.enabledLIPurposeIds 
            == null ? 0 : this.enabledLIPurposeIds.hashCode())) * 31;
        Set<String> set2 = this.disabledLIPurposeIds;
        int hash2 = (hash + (set2 == null ? 0 : set2.hashCode())) * 31;
        Set<String> set3 = this.enabledConsentVendorIds;
        int hash3 = (hash2 + (set3 == null ? 0 : set3.hashCode())) * 31;
        Set<String> set4 = this.disabledConsentVendorIds;
        int hash4 = (hash3 + (set4 == null ? 0 : set4.hashCode())) * 31;
        Set<String> set5 = this.enabledLIVendorIds;
        int hash5 = (hash4 + (set5 == null ? 0 : set5.hashCode())) * 31;
        Set<String> set6 = this.disabledLIVendorIds;
        int hash6 = hash5 + (set6 == null ? 0 : set6.hashCode());
        boolean sendEvent = this.sendApiEvent;
        int hash7 = ((hash6 * 31) + (sendEvent ? 1 : 0)) * 31;
        String str = this.eventAction;
        return hash7 + (str != null ? str.hashCode() : 0);
    }

    public final String getEventAction() {
        return this.eventAction;
    }

    public final boolean isSendApiEvent() {
        return this.sendApiEvent;
    }

    public String toString() {
        return "UserStatusParameters(enabledConsentPurposeIds=" + this.enabledConsentPurposeIds + ", disabledConsentPurposeIds=" + this.disabledConsentPurposeIds + ", enabledLIPurposeIds=" + this.enabledLIPurposeIds + ", disabledLIPurposeIds=" + this.disabledLIPurposeIds + ", enabledConsentVendorIds=" + this.enabledConsentVendorIds + ", disabledConsentVendorIds=" + this.disabledConsentVendorIds + ", enabledLIVendorIds=" + this.enabledLIVendorIds + ", disabledLIVendorIds=" + this.disabledLIVendorIds + ", sendAPIEvent=" + this.sendApiEvent + ", eventAction=" + this.eventAction + ')';
    }


    /**
     * Holds only the fromConsents factory; the public constructor taking the marker exists for the
     * static Companion field.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultMarker) {
            this();
        }

        /**
         * Never returns null, and every set in the result is non-null whichever branch runs.
         */
        public static UserStatusParameters fromConsents(ResponseConsents consents) {
            if (consents != null) {
                // Missing sets fall back to empty sets
                Set<String> enabledConsentPurposes = ResponseConsentsKt.enabledConsentPurposes(consents);
                // Each helper gets the same consents object and may return null, which the
                // ternaries below replace.
                Set<String> disabledConsentPurposes = ResponseConsentsKt.disabledConsentPurposes(consents);
                Set<String> enabledLiPurposes = ResponseConsentsKt.enabledLiPurposes(consents);
                Set<String> disabledLiPurposes = ResponseConsentsKt.disabledLiPurposes(consents);
                Set<String> enabledConsentVendors = ResponseConsentsKt.enabledConsentVendors(consents);
                Set<String> disabledConsentVendors = ResponseConsentsKt.disabledConsentVendors(consents);
                Set<String> enabledLiVendors = ResponseConsentsKt.enabledLiVendors(consents);
                Set<String> disabledLiVendors = ResponseConsentsKt.disabledLiVendors(consents);
                // Mask 768 is 256 plus 512, so only sendApiEvent and eventAction are defaulted,
                // and they are passed as false and null anyway; the eight sets pass through
                // unchanged because their bits are clear.
                return new UserStatusParameters(
                    enabledConsentPurposes == null ? SetsKt.<String>emptySet() : enabledConsentPurposes, 
                    disabledConsentPurposes == null ? SetsKt.<String>emptySet() : disabledConsentPurposes, 
                    enabledLiPurposes == null ? SetsKt.<String>emptySet() : enabledLiPurposes, 
                    disabledLiPurposes == null ? SetsKt.<String>emptySet() : disabledLiPurposes, 
                    enabledConsentVendors == null ? SetsKt.<String>emptySet() : enabledConsentVendors, 
                    disabledConsentVendors == null ? SetsKt.<String>emptySet() : disabledConsentVendors, 
                    enabledLiVendors == null ? SetsKt.<String>emptySet() : enabledLiVendors, 
                    disabledLiVendors == null ? SetsKt.<String>emptySet() : disabledLiVendors, 
                    false, null, 768, null
                );
            }
            // Null consents give mask 1023, so every value takes its default, the same result as
            // the no-argument constructor: eight empty sets, no API event and no action.
            return new UserStatusParameters(null, null, null, null, null, null, null, null, false, null, 1023, null);
        }
    }
}
