package app.consent;

import ec.a_2;

import io.didomi.sdk.DidomiInitializeParameters;

import qa.b_2;

public final class InitParametersProvider implements a_2 {

    private final DidomiConfig source;

    public InitParametersProvider(DidomiConfig didomiConfig) {
        source = didomiConfig;
    }

    public static InitParametersProvider create(DidomiConfig didomiConfig){
        return new InitParametersProvider(didomiConfig);
    }

    @Override
    public DidomiInitializeParameters get() {
        return provideParameters(source);
    }

    /**
     * Every call reads the parameters from the config again, and the result passes through b_2.d.
     */
    public static DidomiInitializeParameters provideParameters(DidomiConfig didomiConfig) {
        return b_2.d(didomiConfig.getParameters());
    }
}
