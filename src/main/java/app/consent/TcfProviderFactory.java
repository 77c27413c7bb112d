/*
 * Returns a new CtvPlatformInfo when the flag passed at construction is true, and a new
 * LegacyProvider otherwise. The flag cannot change afterwards.
 */
package app.consent;

public final class TcfProviderFactory {
    private final boolean tcfEnabled;

    public TcfProviderFactory(boolean z) {
        this.tcfEnabled = z;
    }

    public final NamedEntry create() {
        if (this.tcfEnabled) {
            return new CtvPlatformInfo();
        }
        return new LegacyProvider();
    }
}
