/*
 * A Dagger-style provider that asks its module for the organization user repository on each get()
 * call and rejects a null result. create is a plain constructor wrapper.
 */
package app.consent;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class ProviderFactory implements Provider {
    private final DidomiConfig module;

    public ProviderFactory(DidomiConfig module) {
        this.module = module;
    }

    @Override
    public ConsentDataSource get() {
        return provideInstance(module);
    }

    public static ProviderFactory create(DidomiConfig module) {
        return new ProviderFactory(module);
    }

    public static ConsentDataSource provideInstance(DidomiConfig module) {
        return Preconditions.checkNotNullFromProvides(module.getOrganizationUserRepository());
    }
}
