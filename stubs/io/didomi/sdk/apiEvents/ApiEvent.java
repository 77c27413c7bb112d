// Stand-in for the consent SDK's public API (io.didomi.sdk, not served by any registry), written from the tree's callers.
package io.didomi.sdk.apiEvents;

import java.util.UUID;

import app.consent.UserRateInfo;

/**
 * One event for the events endpoint, serialized by Gson: a fresh id, the event type, the sampling
 * rate, the user, the source and the event's parameters (null for events that have none).
 */
public abstract class ApiEvent<P> implements UserRateInfo {
    private final String id;
    private final String type;
    private final float rate;
    private final User user;
    private final Source source;
    private final P parameters;

    /** Bits 0, 1, 2 and 5 of mask stand for a missing id (a new UUID), type (this event's), rate (1, all sent) and parameters (null). */
    protected ApiEvent(String id, String type, float rate, User user, Source source, P parameters, int mask, String defaultType) {
        this.id = (mask & 1) != 0 || id == null ? UUID.randomUUID().toString() : id;
        this.type = (mask & 2) != 0 || type == null ? defaultType : type;
        this.rate = (mask & 4) != 0 ? 1.0F : rate;
        this.user = user;
        this.source = source;
        this.parameters = (mask & 32) != 0 ? null : parameters;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    @Override
    public float getRate() {
        return rate;
    }

    @Override
    public User getUser() {
        return user;
    }

    public Source getSource() {
        return source;
    }

    public P getParameters() {
        return parameters;
    }
}
