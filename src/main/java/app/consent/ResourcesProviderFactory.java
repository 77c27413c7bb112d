/*
 * Supplies LocalizedResources for injection. Each get passes the context from the provider to the
 * module's createPlatformHelper, and a null result throws instead of being handed on.
 */
package app.consent;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class ResourcesProviderFactory implements Provider<LocalizedResources> {
    private final ServiceFactory module;
    private final Provider<Context> contextProvider;

    public ResourcesProviderFactory(ServiceFactory module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static ResourcesProviderFactory create(ServiceFactory module, Provider<Context> contextProvider) {
        return new ResourcesProviderFactory(module, contextProvider);
    }

    @Override
    public LocalizedResources get() {
        return Preconditions.checkNotNullFromProvides(module.createPlatformHelper(contextProvider.get()));
    }
}
