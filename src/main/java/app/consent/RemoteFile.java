/*
 * Describes one remote file to fetch and cache: its URL, whether the body must parse as JSON, the
 * cache file name and lifetime in seconds, an asset path to fall back on, and options for an
 * immediate cache update, an update timeout and blocking. The constructor derives the cache-date
 * key from the file name, and the defaults constructor fills the last three options from a bit
 * mask. Only etag and blockUntilUpdated have setters. Equality and hashing cover the eight
 * constructor values but not etag or the derived key.
 */
package app.consent;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class RemoteFile {
    private final int cacheExpirationSeconds;
    private final String cacheFileName;
    private final boolean validateAsJson;
    private final String url;
    private final String cacheDateKey;
    private final String fallbackAssetPath;
    private final boolean updateCacheImmediately;
    private long updateTimeout;
    private boolean blockUntilUpdated;
    /**
     * Starts as null and is set after construction through setEtag; it plays no part in equals,
     * hashCode or toString.
     */
    private String etag;

    public RemoteFile(
            String url, 
            boolean validateAsJson, 
            String cacheFileName, 
            int cacheExpirationSeconds,
            String fallbackAssetPath, 
            boolean updateCacheImmediately,
            long updateTimeout,
            boolean blockUntilUpdated) {
        this.url = url;
        this.validateAsJson = validateAsJson;
        this.cacheFileName = cacheFileName;
        this.cacheExpirationSeconds = cacheExpirationSeconds;
        this.fallbackAssetPath = fallbackAssetPath;
        this.updateCacheImmediately = updateCacheImmediately;
        this.updateTimeout = updateTimeout;
        this.blockUntilUpdated = blockUntilUpdated;

        // Derived once from the file name with a fixed prefix, so each cache file name gets its
        // own key; a null name still yields a key ending in "null" through string concatenation.
        this.cacheDateKey = "Didomi_CacheDate_" + cacheFileName;
    }

    public RemoteFile(String url, boolean validateAsJson, String cacheFileName, int cacheExpirationSeconds, String fallbackAssetPath, boolean updateCacheImmediately, long updateTimeout, boolean blockUntilUpdated, int mask, DefaultConstructorMarker defaultMarker) {
        // Mask bits choose defaults for the last three options only: 32 forces
        // updateCacheImmediately to true, 64 sets updateTimeout to 0 and 128 sets
        // blockUntilUpdated to false. With mask 96, for example, the passed blockUntilUpdated is
        // kept and the other two are replaced. Other bits are ignored.
        this(url, validateAsJson, cacheFileName, cacheExpirationSeconds, fallbackAssetPath, (mask & 32) != 0 ? true 
                : updateCacheImmediately, (mask & 64) != 0 ? 0L : updateTimeout, (mask & 128) != 0 ? false : blockUntilUpdated);
    }

    public final String getCacheDateKey() {
        return this.cacheDateKey;
    }

    public final void setEtag(String etag) {
        this.etag = etag;
    }

    public final void setBlockUntilUpdated(boolean blockUntilUpdated) {
        this.blockUntilUpdated = blockUntilUpdated;
    }

    public final int getCacheExpirationSeconds() {
        return this.cacheExpirationSeconds;
    }

    public final String getCacheFileName() {
        return this.cacheFileName;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RemoteFile)) {
            return false;
        }
        RemoteFile remoteFile = (RemoteFile) obj;
        if (!Intrinsics.areEqual(this.url, remoteFile.url)) {
            return false;
        }
        if (this.validateAsJson != remoteFile.validateAsJson) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cacheFileName, remoteFile.cacheFileName)) {
            return false;
        }
        if (this.cacheExpirationSeconds != remoteFile.cacheExpirationSeconds) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fallbackAssetPath, remoteFile.fallbackAssetPath)) {
            return false;
        }
        if (this.updateCacheImmediately != remoteFile.updateCacheImmediately) {
            return false;
        }
        if (this.updateTimeout != remoteFile.updateTimeout) {
            return false;
        }
        // blockUntilUpdated is compared and hashed at its current value, so changing it through
        // the setter changes what equals and hashCode return.
        return this.blockUntilUpdated == remoteFile.blockUntilUpdated;
    }

    public final String getFallbackAssetPath() {
        return this.fallbackAssetPath;
    }

    public final String getEtag() {
        return this.etag;
    }

    public final String getUrl() {
        return this.url;
    }

    public int hashCode() {
        String urlValue = this.url;
        // Folds the fields in constructor order with the multiplier 31, using 0 for null strings,
        // 1 or 0 for booleans and Long.hashCode for the timeout.
        int urlHash = (urlValue == null ? 0 : urlValue.hashCode()) * 31;
        int validateHash = (urlHash + (this.validateAsJson ? 1 : 0)) * 31;
        String fileName = this.cacheFileName;
        int expirationHash = (((validateHash + (fileName == null ? 0 : fileName.hashCode())) * 31) + this.cacheExpirationSeconds) * 31;
        String fallback = this.fallbackAssetPath;
        int fallbackHash = (expirationHash + (fallback != null ? fallback.hashCode() : 0)) * 31;
        int immediateHash = this.updateCacheImmediately ? 1 : 0;
        int result = (((((fallbackHash + immediateHash) * 31) + Long.hashCode(this.updateTimeout)) * 31)
        + (this.blockUntilUpdated ? 1 : 0));
        return result;
    }

    public final long getUpdateTimeout() {
        return this.updateTimeout;
    }
    public final boolean isValidateAsJson() {
        return this.validateAsJson;
    }
    public final boolean isBlockUntilUpdated() {
        return this.blockUntilUpdated;
    }
    public final boolean hasCacheFileName() {
        String str = this.cacheFileName;
        // False for a null, empty or whitespace-only name such as "  "; hasUrl applies the same
        // rule to the URL.
        return !(str == null || StringsKt.isBlank(str));
    }
    public final boolean hasUrl() {
        String str = this.url;
        return !(str == null || StringsKt.isBlank(str));
    }
    public final boolean isUpdateCacheImmediately() {
        return this.updateCacheImmediately;
    }
    public final boolean shouldBlockOrUpdate() {
        // True when blocking is requested or a positive timeout is set; with blocking off, a
        // timeout of 0 or below gives false.
        return this.blockUntilUpdated || this.updateTimeout > 0;
    }

    public String toString() {
        return "RemoteFile(remoteFileURL=" + this.url + ", validateRemoteFileAsJSON=" + this.validateAsJson + ", cacheFileName=" + this.cacheFileName + ", cacheFileExpirationInSeconds=" + this.cacheExpirationSeconds + ", fallbackFilePathInAssets=" + this.fallbackAssetPath + ", isUpdateCacheImmediately=" + this.updateCacheImmediately + ", updateTimeout=" + this.updateTimeout + ", isBlockUntilUpdated=" + this.blockUntilUpdated + ')';
    }
}
