/*
 * Provider that asks ServiceFactory to build a ConnectivityHelper for the provided Context each
 * time get is called.
 */
package app.consent;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class ContextProviderFactory implements Provider<ConnectivityHelper> {
    private final Provider<Context> contextProvider;
    private final ServiceFactory module;

    public ContextProviderFactory(ServiceFactory serviceFactory, Provider<Context> contextProvider) {
        this.module = serviceFactory;
        this.contextProvider = contextProvider;
    }

    public static ConnectivityHelper provideInstance(ServiceFactory serviceFactory, Context context) {
        // Preconditions.checkNotNullFromProvides throws if createConnectivityHelper returns null,
        // so callers never receive a null helper.
        return Preconditions.checkNotNullFromProvides(serviceFactory.createConnectivityHelper(context));
    }

    public static ContextProviderFactory create(ServiceFactory serviceFactory, Provider<Context> contextProvider) {
        return new ContextProviderFactory(serviceFactory, contextProvider);
    }

    @Override
    public ConnectivityHelper get() {
        // The context provider is resolved on every call, just before the module builds the
        // helper.
        return provideInstance(this.module, this.contextProvider.get());
    }
}
