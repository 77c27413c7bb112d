// Stand-in for the consent SDK's public API (io.didomi.sdk, not served by any registry), written from the tree's callers.
package io.didomi.sdk.events;

/** The user saved the vendor choices. */
public final class PreferencesClickVendorSaveChoicesEvent extends Event {
}
