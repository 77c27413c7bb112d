// Stand-in for the consent SDK's public API (io.didomi.sdk, not served by any registry), written from the tree's callers.
package io.didomi.sdk.user.sync.model;

import io.didomi.sdk.models.ConsentStatus;

/** The local consent token as a sync request sends it (serialized by Gson). */
public final class RequestToken {
    private final String created;
    private final String updated;
    private final ConsentStatus consentPurposes;
    private final ConsentStatus liPurposes;
    private final ConsentStatus consentVendors;
    private final ConsentStatus liVendors;

    public RequestToken(String created, String updated, ConsentStatus consentPurposes, ConsentStatus liPurposes,
            ConsentStatus consentVendors, ConsentStatus liVendors) {
        this.created = created;
        this.updated = updated;
        this.consentPurposes = consentPurposes;
        this.liPurposes = liPurposes;
        this.consentVendors = consentVendors;
        this.liVendors = liVendors;
    }
}
