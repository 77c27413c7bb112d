// Stand-in for the consent SDK's public API (io.didomi.sdk, not served by any registry), written from the tree's callers.
package io.didomi.sdk.apiEvents;

import io.didomi.sdk.models.ConsentStatus;
import kotlin.jvm.internal.DefaultConstructorMarker;

/** The consent token as an event reports it: ids, dates and the four groups of choices. */
public final class Token {
    private final String id;
    private final String idKey;
    private final String created;
    private final String updated;
    private final String lastSyncDate;
    private final ConsentStatus purposes;
    private final ConsentStatus legitimatePurposes;
    private final ConsentStatus vendors;
    private final ConsentStatus legitimateVendors;

    /** Bit 4 of mask leaves the last sync date out. */
    public Token(String id, String idKey, String created, String updated, String lastSyncDate, ConsentStatus purposes,
            ConsentStatus legitimatePurposes, ConsentStatus vendors, ConsentStatus legitimateVendors, int mask,
            DefaultConstructorMarker marker) {
        this.id = id;
        this.idKey = idKey;
        this.created = created;
        this.updated = updated;
        this.lastSyncDate = (mask & 16) != 0 ? null : lastSyncDate;
        this.purposes = purposes;
        this.legitimatePurposes = legitimatePurposes;
        this.vendors = vendors;
        this.legitimateVendors = legitimateVendors;
    }
}
