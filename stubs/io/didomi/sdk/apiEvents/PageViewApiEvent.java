// Stand-in for the consent SDK's public API (io.didomi.sdk, not served by any registry), written from the tree's callers.
package io.didomi.sdk.apiEvents;

import kotlin.jvm.internal.DefaultConstructorMarker;

/** A screen of the consent UI was shown. */
public final class PageViewApiEvent extends ApiEvent<Object> {
    public PageViewApiEvent(String id, String type, float rate, User user, Source source, Object parameters, int mask, DefaultConstructorMarker marker) {
        super(id, type, rate, user, source, parameters, mask, "pageview");
    }
}
