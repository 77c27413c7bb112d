// Stand-in for the consent SDK's public API (io.didomi.sdk, not served by any registry), written from the tree's callers.
package io.didomi.sdk.events;

/** Something that happened in the consent UI or state, handed to the app's event listeners. */
public abstract class Event {
}
