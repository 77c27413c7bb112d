package app.consent;

public final class RemoteProvider {
    public static final RemoteProvider INSTANCE = new RemoteProvider();

    private RemoteProvider() {
    }

    /**
     * Delegates to kotlinx.coroutines.Dispatchers on every call and stores nothing.
     */
    public final kotlinx.coroutines.CoroutineDispatcher getProvider() {
        return kotlinx.coroutines.Dispatchers.getIO();
    }
}
