// Stand-in for the consent SDK's public API (io.didomi.sdk, not served by any registry), written from the tree's callers.
package io.didomi.sdk.exceptions;

/** Thrown by facade calls made before the SDK has finished initializing. */
public class DidomiNotReadyException extends Exception {
    public DidomiNotReadyException() {
        super("Didomi SDK is not ready. Wait for it to be ready before calling this method.");
    }
}
