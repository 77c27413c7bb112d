// Stand-in for the consent SDK's public API (io.didomi.sdk, not served by any registry), written from the tree's callers.
package io.didomi.sdk.models;

/** The Google part of the app's configuration (read by Gson). */
public final class GoogleConfig {
    private AdditionalConsent additionalConsent;

    public AdditionalConsent getAdditionalConsent() {
        return additionalConsent;
    }
}
