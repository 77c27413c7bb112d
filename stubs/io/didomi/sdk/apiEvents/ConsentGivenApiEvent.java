// Stand-in for the consent SDK's public API (io.didomi.sdk, not served by any registry), written from the tree's callers.
package io.didomi.sdk.apiEvents;

import kotlin.jvm.internal.DefaultConstructorMarker;

/** The user gave or changed consent. */
public final class ConsentGivenApiEvent extends ApiEvent<ConsentGivenApiEventParameters> {
    public ConsentGivenApiEvent(String id, String type, float rate, User user, Source source, ConsentGivenApiEventParameters parameters, int mask, DefaultConstructorMarker marker) {
        super(id, type, rate, user, source, parameters, mask, "consent.given");
    }
}
