package app.consent;

import ec.a_2;

import qa.b_2;

public final class ModelProvider implements a_2 {
    private final DidomiConfig config;

    public ModelProvider(DidomiConfig didomiConfig) {
        this.config = didomiConfig;
    }

    public static ModelProvider create(DidomiConfig didomiConfig) {
        return new ModelProvider(didomiConfig);
    }

    public static UserAgentHolder provideModel(DidomiConfig didomiConfig) {
        return b_2.d(didomiConfig.getUserAgentRepository());
    }

    /**
     * Each call reads the user agent repository from the stored config again and passes it to
     * b_2.d. A null config fails with NullPointerException.
     */
    @Override // ec.a_2
    public UserAgentHolder get() {
        return provideModel(this.config);
    }
}
