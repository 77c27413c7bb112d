// Stand-in for the consent SDK's public API (io.didomi.sdk, not served by any registry), written from the tree's callers.
package io.didomi.sdk.events;

/** The user agreed to everything in the preferences. */
public final class PreferencesClickAgreeToAllEvent extends Event {
}
