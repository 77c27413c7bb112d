// Stand-in for the consent SDK's public API (io.didomi.sdk, not served by any registry), written from the tree's callers.
package io.didomi.sdk.user.sync.model;

import io.didomi.sdk.models.ConsentStatus;

/** The consents a sync response holds (read by Gson), in the groups the request sends them. */
public final class ResponseConsents {
    private ConsentStatus consentPurposes;
    private ConsentStatus liPurposes;
    private ConsentStatus consentVendors;
    private ConsentStatus liVendors;

    public ConsentStatus getConsentPurposes() {
        return consentPurposes;
    }

    public ConsentStatus getLiPurposes() {
        return liPurposes;
    }

    public ConsentStatus getConsentVendors() {
        return consentVendors;
    }

    public ConsentStatus getLiVendors() {
        return liVendors;
    }
}
