// Stand-in for the consent SDK's public API (io.didomi.sdk, not served by any registry), written from the tree's callers.
package io.didomi.sdk.models;

import java.util.Set;

/** The user's status as the SDK reports it: purposes and vendors, the user id, dates and consent strings. */
public final class UserStatus {
    private final Purposes purposes;
    private final Vendors vendors;
    private final String userId;
    private final String created;
    private final String updated;
    private final String consentString;
    private final String addtlConsent;
    private final String regulation;

    public UserStatus(Purposes purposes, Vendors vendors, String userId, String created, String updated,
            String consentString, String addtlConsent, String regulation) {
        this.purposes = purposes;
        this.vendors = vendors;
        this.userId = userId;
        this.created = created;
        this.updated = updated;
        this.consentString = consentString;
        this.addtlConsent = addtlConsent;
        this.regulation = regulation;
    }

    public Purposes getPurposes() {
        return purposes;
    }

    public Vendors getVendors() {
        return vendors;
    }

    /** The disabled and the enabled ids of one group. */
    public static final class Ids {
        private final Set<String> disabled;
        private final Set<String> enabled;

        public Ids(Set<String> disabled, Set<String> enabled) {
            this.disabled = disabled;
            this.enabled = enabled;
        }

        public Set<String> getDisabled() {
            return disabled;
        }

        public Set<String> getEnabled() {
            return enabled;
        }
    }

    /** Purposes: all legal bases together, by consent, by legitimate interest, and the essential ones. */
    public static final class Purposes {
        private final Ids global;
        private final Ids consent;
        private final Ids legitimateInterest;
        private final Set<String> essential;

        public Purposes(Ids global, Ids consent, Ids legitimateInterest, Set<String> essential) {
            this.global = global;
            this.consent = consent;
            this.legitimateInterest = legitimateInterest;
            this.essential = essential;
        }

        public Ids getGlobal() {
            return global;
        }
    }

    /** Vendors: all bases together, the computed consent and legitimate-interest sets, and the token's raw ones. */
    public static final class Vendors {
        private final Ids global;
        private final Ids globalConsent;
        private final Ids globalLegitimateInterest;
        private final Ids consent;
        private final Ids legitimateInterest;

        public Vendors(Ids global, Ids globalConsent, Ids globalLegitimateInterest, Ids consent, Ids legitimateInterest) {
            this.global = global;
            this.globalConsent = globalConsent;
            this.globalLegitimateInterest = globalLegitimateInterest;
            this.consent = consent;
            this.legitimateInterest = legitimateInterest;
        }

        public Ids getGlobal() {
            return global;
        }

        public Ids getGlobalConsent() {
            return globalConsent;
        }

        public Ids getConsent() {
            return consent;
        }
    }
}
