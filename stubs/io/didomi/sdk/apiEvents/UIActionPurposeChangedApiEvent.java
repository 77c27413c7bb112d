// Stand-in for the consent SDK's public API (io.didomi.sdk, not served by any registry), written from the tree's callers.
package io.didomi.sdk.apiEvents;

import kotlin.jvm.internal.DefaultConstructorMarker;

/** The user changed a purpose. */
public final class UIActionPurposeChangedApiEvent extends ApiEvent<Object> {
    public UIActionPurposeChangedApiEvent(String id, String type, float rate, User user, Source source, Object parameters, int mask, DefaultConstructorMarker marker) {
        super(id, type, rate, user, source, parameters, mask, "ui.action.purpose.changed");
    }
}
