// Stand-in for the consent SDK's public API (io.didomi.sdk, not served by any registry), written from the tree's callers.
package io.didomi.sdk.models;

/** Google's additional-consent strings from the app's configuration: the one stored when Google is enabled, and the other. */
public final class AdditionalConsent {
    private String positive;
    private String negative;

    public String getPositive() {
        return positive;
    }

    public String getNegative() {
        return negative;
    }
}
