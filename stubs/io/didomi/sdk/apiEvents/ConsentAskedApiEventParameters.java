// Stand-in for the consent SDK's public API (io.didomi.sdk, not served by any registry), written from the tree's callers.
package io.didomi.sdk.apiEvents;

import java.util.Set;

import app.consent.SdkMarker;

/** What a consent.asked event reports: the ids asked for and where the notice was shown. */
public final class ConsentAskedApiEventParameters implements SdkMarker {
    private final Set<String> purposes;
    private final Set<String> legitimatePurposes;
    private final Set<String> vendors;
    private final Set<String> legitimateVendors;
    private final String position;

    public ConsentAskedApiEventParameters(Set<String> purposes, Set<String> legitimatePurposes, Set<String> vendors,
            Set<String> legitimateVendors, String position) {
        this.purposes = purposes;
        this.legitimatePurposes = legitimatePurposes;
        this.vendors = vendors;
        this.legitimateVendors = legitimateVendors;
        this.position = position;
    }
}
