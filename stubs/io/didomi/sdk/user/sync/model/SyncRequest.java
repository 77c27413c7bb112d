// Stand-in for the consent SDK's public API (io.didomi.sdk, not served by any registry), written from the tree's callers.
package io.didomi.sdk.user.sync.model;

/** The body of a sync request (serialized by Gson). */
public final class SyncRequest {
    private final RequestSource source;
    private final RequestUser user;

    public SyncRequest(RequestSource source, RequestUser user) {
        this.source = source;
        this.user = user;
    }
}
