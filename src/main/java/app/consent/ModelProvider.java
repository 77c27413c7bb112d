package app.consent;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class ModelProvider implements Provider {
    private final DidomiConfig config;

    public ModelProvider(DidomiConfig didomiConfig) {
        this.config = didomiConfig;
    }

    public static ModelProvider create(DidomiConfig didomiConfig) {
        return new ModelProvider(didomiConfig);
    }

    public static UserAgentHolder provideModel(DidomiConfig didomiConfig) {
        return Preconditions.checkNotNullFromProvides(didomiConfig.getUserAgentRepository());
    }

    /**
     * Each call reads the user agent repository from the stored config again and passes it to
     * Preconditions.checkNotNullFromProvides. A null config fails with NullPointerException.
     */
    @Override // javax.inject.Provider
    public UserAgentHolder get() {
        return provideModel(this.config);
    }
}
