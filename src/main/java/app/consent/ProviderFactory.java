package app.consent;

import ec.a_2;

import qa.b_2;

public final class ProviderFactory implements a_2 {
    private final DidomiConfig module;

    public ProviderFactory(DidomiConfig module) {
        this.module = module;
    }

    /**
     * Each call builds a new instance from the module's organization user repository; nothing is
     * cached here.
     */
    @Override
    public ConsentDataSource get() {
        return provideInstance(module);
    }

    public static ProviderFactory create(DidomiConfig module) {
        return new ProviderFactory(module);
    }

    public static ConsentDataSource provideInstance(DidomiConfig module) {
        return b_2.d(module.getOrganizationUserRepository());
    }
}
