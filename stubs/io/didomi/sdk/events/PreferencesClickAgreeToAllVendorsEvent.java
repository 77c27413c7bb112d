// Stand-in for the consent SDK's public API (io.didomi.sdk, not served by any registry), written from the tree's callers.
package io.didomi.sdk.events;

/** The user agreed to all vendors. */
public final class PreferencesClickAgreeToAllVendorsEvent extends Event {
}
