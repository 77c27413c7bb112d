/*
 * Holds one EventsRepository, rejects null when constructed, and returns the same instance on
 * every call to the getter, since the field is final.
 */
package app.consent;

import kotlin.jvm.internal.Intrinsics;

public class EventsRepositoryHolder {
    private final EventsRepository eventsRepository;

    public EventsRepository getEventsRepository() {
        return this.eventsRepository;
    }

    public EventsRepositoryHolder(EventsRepository eventsRepository) {
        Intrinsics.checkNotNullParameter(eventsRepository, "eventsRepository");
        this.eventsRepository = eventsRepository;
    }
}
