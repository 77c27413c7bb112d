// Stand-in for the consent SDK's public API (io.didomi.sdk, not served by any registry), written from the tree's callers.
package io.didomi.sdk.config.app;

/** The sync part of the app's configuration (read by Gson): whether to sync, how often (seconds) and the request timeout (milliseconds). */
public final class SyncConfiguration {
    public boolean enabled = false;
    public int frequency = 86400;
    public int timeout = 10000;
}
