// Stand-in for the consent SDK's public API (io.didomi.sdk, not served by any registry), written from the tree's callers.
package io.didomi.sdk.apiEvents;

import kotlin.jvm.internal.DefaultConstructorMarker;

/** The notice asked the user for consent. */
public final class ConsentAskedApiEvent extends ApiEvent<ConsentAskedApiEventParameters> {
    public ConsentAskedApiEvent(String id, String type, float rate, User user, Source source, ConsentAskedApiEventParameters parameters, int mask, DefaultConstructorMarker marker) {
        super(id, type, rate, user, source, parameters, mask, "consent.asked");
    }
}
