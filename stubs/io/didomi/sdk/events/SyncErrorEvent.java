// Stand-in for the consent SDK's public API (io.didomi.sdk, not served by any registry), written from the tree's callers.
package io.didomi.sdk.events;

/** A sync with the server failed, with this message. */
public final class SyncErrorEvent extends Event {
    private final String error;

    public SyncErrorEvent(String error) {
        this.error = error;
    }

    public String getError() {
        return error;
    }
}
