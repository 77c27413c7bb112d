// Stand-in for the consent SDK's public API (io.didomi.sdk, not served by any registry), written from the tree's callers.
package io.didomi.sdk.events;

/** The user refused one purpose. */
public final class PreferencesClickPurposeDisagreeEvent extends Event {
    private final String purposeId;

    public PreferencesClickPurposeDisagreeEvent(String purposeId) {
        this.purposeId = purposeId;
    }

    public String getPurposeId() {
        return purposeId;
    }
}
