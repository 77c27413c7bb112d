// Stand-in for the consent SDK's public API (io.didomi.sdk, not served by any registry), written from the tree's callers.
package io.didomi.sdk.models;

import java.util.List;

/** One thing a vendor stores on the device (read by Gson): a cookie, web or app storage entry. */
public final class DeviceStorageDisclosure {
    private String identifier;
    private String type;
    private Long maxAgeSeconds;
    private String domain;
    private List<String> purposes;
    private List<String> didomiPurposes;

    public String getIdentifier() {
        return identifier;
    }

    /** "cookie", "web" or "app". */
    public String getType() {
        return type;
    }

    public Long getMaxAgeSeconds() {
        return maxAgeSeconds;
    }

    public String getDomain() {
        return domain;
    }

    /** IAB purpose ids. */
    public List<String> getPurposes() {
        return purposes;
    }

    /** Ids of the app's own purposes. */
    public List<String> getDidomiPurposes() {
        return didomiPurposes;
    }
}
