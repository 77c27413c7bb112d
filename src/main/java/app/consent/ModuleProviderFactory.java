/*
 * Supplies a RemoteFilesHelper on request by combining a ServiceFactory module with providers for
 * the Context, ConnectivityHelper, HttpRequestHelper and coroutine dispatcher. get resolves the
 * four dependencies and hands them to the static provide. provide asks the module to build the
 * helper and rejects a null result.
 */
package app.consent;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class ModuleProviderFactory implements Provider<RemoteFilesHelper> {
    private final ServiceFactory module;
    private final Provider<Context> contextProvider;
    private final Provider<ConnectivityHelper> optionsProvider;
    private final Provider<HttpRequestHelper> clientProvider;
    private final Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcherProvider;

    public ModuleProviderFactory(ServiceFactory module, Provider<Context> contextProvider, Provider<ConnectivityHelper> optionsProvider, Provider<HttpRequestHelper> clientProvider, Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcherProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.optionsProvider = optionsProvider;
        this.clientProvider = clientProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override
    public RemoteFilesHelper get() {
        // Each call queries all four providers and the module again. This class caches nothing, so
        // any sharing of the helper depends on the providers, the module or a wrapper around this
        // factory.
        return provide(module, contextProvider.get(), optionsProvider.get(), clientProvider.get(), dispatcherProvider.get());
    }

    /**
     * Equivalent to the constructor; the providers are stored, not called, until get runs.
     */
    public static ModuleProviderFactory create(ServiceFactory module, Provider<Context> contextProvider, Provider<ConnectivityHelper> optionsProvider, Provider<HttpRequestHelper> clientProvider, Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcherProvider) {
        return new ModuleProviderFactory(module, contextProvider, optionsProvider, clientProvider, dispatcherProvider);
    }

    /**
     * Static, so it works without a factory instance. The module builds the helper, and its result
     * is passed through Preconditions.checkNotNullFromProvides.
     */
    public static RemoteFilesHelper provide(ServiceFactory module, Context context, ConnectivityHelper connectivityHelper, HttpRequestHelper httpRequestHelper, kotlinx.coroutines.CoroutineDispatcher coroutineDispatcher) {
        return Preconditions.checkNotNullFromProvides(module.createRemoteFilesHelper(context, connectivityHelper, httpRequestHelper, coroutineDispatcher));
    }
}
