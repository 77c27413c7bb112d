// Stand-in for the consent SDK's public API (io.didomi.sdk, not served by any registry), written from the tree's callers.
package io.didomi.sdk.events;

/** A sync with the server finished, for this organization user (may be null). */
public final class SyncDoneEvent extends Event {
    private final String organizationUserId;

    public SyncDoneEvent(String organizationUserId) {
        this.organizationUserId = organizationUserId;
    }

    public String getOrganizationUserId() {
        return organizationUserId;
    }
}
