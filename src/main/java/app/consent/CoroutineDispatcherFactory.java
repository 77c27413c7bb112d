/*
 * Holds no state: create() always returns the one shared factory, and get() reads the dispatcher
 * from RemoteProvider.INSTANCE on every call.
 */
package app.consent;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * The dispatcher for the graph's background work (downloads, events, logos).
 */
public final class CoroutineDispatcherFactory implements Provider<CoroutineDispatcher> {
    /**
     * One instance is enough because the factory has no fields.
     */
    private static final CoroutineDispatcherFactory INSTANCE = new CoroutineDispatcherFactory();

    public static CoroutineDispatcherFactory create() {
        return INSTANCE;
    }

    @Override
    public CoroutineDispatcher get() {
        return RemoteProvider.INSTANCE.getProvider();
    }
}
