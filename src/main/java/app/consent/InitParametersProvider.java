/*
 * Adapts DidomiConfig to javax.inject Provider for DidomiInitializeParameters; get goes through
 * the static provideParameters, so both paths share the same not-null check.
 */
package app.consent;

import javax.inject.Provider;

import io.didomi.sdk.DidomiInitializeParameters;

import dagger.internal.Preconditions;

public final class InitParametersProvider implements Provider {

    private final DidomiConfig source;

    public InitParametersProvider(DidomiConfig didomiConfig) {
        source = didomiConfig;
    }

    public static InitParametersProvider create(DidomiConfig didomiConfig){
        return new InitParametersProvider(didomiConfig);
    }

    /**
     * Nothing is cached; each call delegates to provideParameters.
     */
    @Override
    public DidomiInitializeParameters get() {
        return provideParameters(source);
    }

    /**
     * Every call reads the parameters from the config again, and the result passes through Preconditions.checkNotNullFromProvides.
     */
    public static DidomiInitializeParameters provideParameters(DidomiConfig didomiConfig) {
        return Preconditions.checkNotNullFromProvides(didomiConfig.getParameters());
    }
}
