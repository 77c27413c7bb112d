package app.consent;

import ec.a_2;

import qa.b_2;

public final class IdProvider implements a_2 {

    private final DidomiConfig source;

    public IdProvider(DidomiConfig didomiConfig) {
        source = didomiConfig;
    }

    public static IdProvider create(DidomiConfig didomiConfig){
        return new IdProvider(didomiConfig);
    }

    /**
     * Asks the config for its local properties repository again on every call, and the result
     * passes through b_2.d.
     */
    @Override
    public LocalPropertiesRepository get() {
        return provideId(source);
    }

    public static LocalPropertiesRepository provideId(DidomiConfig didomiConfig) {
        return b_2.d(didomiConfig.getLocalPropertiesRepository());
    }
}
