package app.consent;

import android.content.Context;

import ec.a_2;

import qa.b_2;

/**
 * Creates a ConnectivityHelper through the module for the current Context on each get().
 */
public final class ContextProviderFactory implements a_2<ConnectivityHelper> {
    private final a_2<Context> contextProvider;
    private final ServiceFactory module;

    public ContextProviderFactory(ServiceFactory serviceFactory, a_2<Context> contextProvider) {
        this.module = serviceFactory;
        this.contextProvider = contextProvider;
    }

    public static ConnectivityHelper provideInstance(ServiceFactory serviceFactory, Context context) {
        return b_2.d(serviceFactory.createConnectivityHelper(context));
    }

    public static ContextProviderFactory create(ServiceFactory serviceFactory, a_2<Context> contextProvider) {
        return new ContextProviderFactory(serviceFactory, contextProvider);
    }

    @Override
    public ConnectivityHelper get() {
        // The context provider is read per call, not captured when the factory is created.
        return provideInstance(this.module, this.contextProvider.get());
    }
}
