// Stand-in for the consent SDK's public API (io.didomi.sdk, not served by any registry), written from the tree's callers.
package io.didomi.sdk.events;

/** The user opened the vendors. */
public final class PreferencesClickViewVendorsEvent extends Event {
}
