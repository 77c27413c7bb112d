// Stand-in for the consent SDK's public API (io.didomi.sdk, not served by any registry), written from the tree's callers.
package io.didomi.sdk.apiEvents;

import java.util.Set;

import app.consent.SdkMarker;

/** What a consent.given event reports: the new and the previous choices, and the consent string. */
public final class ConsentGivenApiEventParameters implements SdkMarker {
    private final ConsentStatus purposes;
    private final ConsentStatus legitimatePurposes;
    private final ConsentStatus previousPurposes;
    private final ConsentStatus previousLegitimatePurposes;
    private final ConsentStatus vendors;
    private final ConsentStatus legitimateVendors;
    private final ConsentStatus previousVendors;
    private final ConsentStatus previousLegitimateVendors;
    private final String consentString;

    public ConsentGivenApiEventParameters(ConsentStatus purposes, ConsentStatus legitimatePurposes,
            ConsentStatus previousPurposes, ConsentStatus previousLegitimatePurposes, ConsentStatus vendors,
            ConsentStatus legitimateVendors, ConsentStatus previousVendors, ConsentStatus previousLegitimateVendors,
            String consentString) {
        this.purposes = purposes;
        this.legitimatePurposes = legitimatePurposes;
        this.previousPurposes = previousPurposes;
        this.previousLegitimatePurposes = previousLegitimatePurposes;
        this.vendors = vendors;
        this.legitimateVendors = legitimateVendors;
        this.previousVendors = previousVendors;
        this.previousLegitimateVendors = previousLegitimateVendors;
        this.consentString = consentString;
    }

    /** The disabled and the enabled ids of one kind. */
    public static final class ConsentStatus {
        private final Set<String> disabled;
        private final Set<String> enabled;

        public ConsentStatus(Set<String> disabled, Set<String> enabled) {
            this.disabled = disabled;
            this.enabled = enabled;
        }
    }
}
