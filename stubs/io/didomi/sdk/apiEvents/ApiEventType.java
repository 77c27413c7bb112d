// Stand-in for the consent SDK's public API (io.didomi.sdk, not served by any registry), written from the tree's callers.
package io.didomi.sdk.apiEvents;

/** The kinds of event the SDK reports to its events endpoint. */
public enum ApiEventType {
    PAGE_VIEW,
    CONSENT_ASKED,
    CONSENT_GIVEN,
    UI_ACTION_SHOWN_PURPOSES,
    UI_ACTION_SHOWN_VENDORS,
    UI_ACTION_PURPOSE_CHANGED,
    UI_ACTION_VENDOR_CHANGED
}
