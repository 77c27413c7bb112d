// Stand-in for the consent SDK's public API (io.didomi.sdk, not served by any registry), written from the tree's callers.
package io.didomi.sdk.user.sync.model;

/** Where a sync request comes from (serialized by Gson). */
public final class RequestSource {
    private final String domain;
    private final String key;
    private final String sdkVersion;
    private final String type;

    public RequestSource(String domain, String key, String sdkVersion, String type) {
        this.domain = domain;
        this.key = key;
        this.sdkVersion = sdkVersion;
        this.type = type;
    }
}
