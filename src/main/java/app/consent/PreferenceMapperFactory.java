/*
 * Provider that hands out the EventsRepository kept by the holder module, refusing to return null.
 */
package app.consent;

import javax.inject.Provider;

import dagger.internal.Preconditions;

/**
 * Supplies the EventsRepository that the facade handed to the graph.
 */
public final class PreferenceMapperFactory implements Provider<EventsRepository> {
    private final EventsRepositoryHolder module;

    public PreferenceMapperFactory(EventsRepositoryHolder module) {
        this.module = module;
    }

    public static PreferenceMapperFactory create(EventsRepositoryHolder module) {
        return new PreferenceMapperFactory(module);
    }

    @Override
    public EventsRepository get() {
        // checkNotNullFromProvides throws a NullPointerException when the holder returns null, so
        // consumers never receive null.
        return Preconditions.checkNotNullFromProvides(module.getEventsRepository());
    }
}
