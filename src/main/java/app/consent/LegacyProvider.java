package app.consent;

/** The platform of a phone or tablet; CtvPlatformInfo is the TV one. */
public final class LegacyProvider implements NamedEntry {
    @Override
    public String getId() {
        return "sdk-android";
    }

    @Override
    public String getName() {
        return "android";
    }
}
