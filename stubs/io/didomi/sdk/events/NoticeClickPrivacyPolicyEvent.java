// Stand-in for the consent SDK's public API (io.didomi.sdk, not served by any registry), written from the tree's callers.
package io.didomi.sdk.events;

/** The user opened the privacy policy from the notice. */
public final class NoticeClickPrivacyPolicyEvent extends Event {
}
