// Stand-in for the consent SDK's public API (io.didomi.sdk, not served by any registry), written from the tree's callers.
package io.didomi.sdk;

/** The stored status of one purpose or vendor. */
public enum ConsentStatus {
    ENABLE,
    DISABLE,
    UNKNOWN
}
