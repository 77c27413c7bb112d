// Stand-in for the consent SDK's public API (io.didomi.sdk, not served by any registry), written from the tree's callers.
package io.didomi.sdk.apiEvents;

/** Where an event comes from: platform, API key, app package, SDK version and configuration id. */
public final class Source {
    private final String type;
    private final String key;
    private final String domain;
    private final String sdkVersion;
    private final String configurationId;

    public Source(String type, String key, String domain, String sdkVersion, String configurationId) {
        this.type = type;
        this.key = key;
        this.domain = domain;
        this.sdkVersion = sdkVersion;
        this.configurationId = configurationId;
    }
}
