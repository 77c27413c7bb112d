package app.consent;

import android.content.Context;

import ec.a_2;

import qa.b_2;

/**
 * optionsProvider yields ConnectivityHelper and clientProvider yields HttpRequestHelper.
 */
public final class ModuleProviderFactory implements a_2<RemoteFilesHelper> {
    private final ServiceFactory module;
    private final a_2<Context> contextProvider;
    private final a_2<ConnectivityHelper> optionsProvider;
    private final a_2<HttpRequestHelper> clientProvider;
    private final a_2<zc.b0_2> dispatcherProvider;

    public ModuleProviderFactory(ServiceFactory module, a_2<Context> contextProvider, a_2<ConnectivityHelper> optionsProvider, a_2<HttpRequestHelper> clientProvider, a_2<zc.b0_2> dispatcherProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.optionsProvider = optionsProvider;
        this.clientProvider = clientProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    /**
     * Every call asks each provider again and calls provideRemoteFilesHelper once more. Nothing is
     * cached here.
     */
    @Override
    public RemoteFilesHelper get() {
        return provide(module, contextProvider.get(), optionsProvider.get(), clientProvider.get(), dispatcherProvider.get());
    }

    public static ModuleProviderFactory create(ServiceFactory module, a_2<Context> contextProvider, a_2<ConnectivityHelper> optionsProvider, a_2<HttpRequestHelper> clientProvider, a_2<zc.b0_2> dispatcherProvider) {
        return new ModuleProviderFactory(module, contextProvider, optionsProvider, clientProvider, dispatcherProvider);
    }

    /**
     * Static, so it works without a factory instance. The module builds the helper, and its result
     * is passed through b_2.d.
     */
    public static RemoteFilesHelper provide(ServiceFactory module, Context context, ConnectivityHelper connectivityHelper, HttpRequestHelper httpRequestHelper, zc.b0_2 coroutineDispatcher) {
        return b_2.d(module.provideRemoteFilesHelper(context, connectivityHelper, httpRequestHelper, coroutineDispatcher));
    }
}
