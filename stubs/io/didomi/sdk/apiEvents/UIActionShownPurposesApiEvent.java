// Stand-in for the consent SDK's public API (io.didomi.sdk, not served by any registry), written from the tree's callers.
package io.didomi.sdk.apiEvents;

import kotlin.jvm.internal.DefaultConstructorMarker;

/** The user opened the purposes. */
public final class UIActionShownPurposesApiEvent extends ApiEvent<Object> {
    public UIActionShownPurposesApiEvent(String id, String type, float rate, User user, Source source, Object parameters, int mask, DefaultConstructorMarker marker) {
        super(id, type, rate, user, source, parameters, mask, "ui.action.shown.purposes");
    }
}
