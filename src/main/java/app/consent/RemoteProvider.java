package app.consent;

public final class RemoteProvider {
    public static final RemoteProvider INSTANCE = new RemoteProvider();

    private RemoteProvider() {
    }

    /**
     * Delegates to zc.s0_2 on every call and stores nothing.
     */
    public final zc.b0_2 getProvider() {
        return zc.s0_2.b();
    }
}
