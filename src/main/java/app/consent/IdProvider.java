package app.consent;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class IdProvider implements Provider {

    private final DidomiConfig source;

    public IdProvider(DidomiConfig didomiConfig) {
        source = didomiConfig;
    }

    public static IdProvider create(DidomiConfig didomiConfig){
        return new IdProvider(didomiConfig);
    }

    /**
     * Asks the config for its local properties repository again on every call, and the result
     * passes through Preconditions.checkNotNullFromProvides.
     */
    @Override
    public LocalPropertiesRepository get() {
        return provideId(source);
    }

    public static LocalPropertiesRepository provideId(DidomiConfig didomiConfig) {
        return Preconditions.checkNotNullFromProvides(didomiConfig.getLocalPropertiesRepository());
    }
}
