/*
 * Provides an ApiEventsRepository by having the module build one from seven dependencies, each
 * taken from its own Provider when get() runs. The constructor and the static create only store
 * the module and the providers, so nothing is resolved before get(). This class holds no built
 * instance, so every get() calls the module method again; any reuse is left to the module or its
 * callers.
 */
package app.consent;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineDispatcher;

public final class SdkCoreFactory implements Provider<ApiEventsRepository> {
    private final AppModule module;
    private final Provider<ApiEventBuilder> apiEventBuilderProvider;
    private final Provider<ConnectivityHelper> connectivityProvider;
    private final Provider<DidomiConfigUrls> contextProvider;
    private final Provider<HttpRequestHelper> httpRequestProvider;
    private final Provider<CoroutineDispatcher> dispatcherProvider;
    private final Provider<VendorRepository> vendorProvider;
    private final Provider<ConfigLoader> configurationProvider;

    public SdkCoreFactory(AppModule module, Provider<ApiEventBuilder> apiEventBuilderProvider,
                          Provider<ConnectivityHelper> connectivityProvider, Provider<DidomiConfigUrls> contextProvider,
                          Provider<HttpRequestHelper> httpRequestProvider, Provider<CoroutineDispatcher> dispatcherProvider,
                          Provider<VendorRepository> vendorProvider, Provider<ConfigLoader> configurationProvider) {
        this.module = module;
        this.apiEventBuilderProvider = apiEventBuilderProvider;
        this.connectivityProvider = connectivityProvider;
        this.contextProvider = contextProvider;
        this.httpRequestProvider = httpRequestProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.vendorProvider = vendorProvider;
        this.configurationProvider = configurationProvider;
    }

    /**
     * Returns a new factory on each call and does no validation, so a null provider fails only
     * when get() dereferences it.
     */
    public static SdkCoreFactory create(AppModule module, Provider<ApiEventBuilder> apiEventBuilderProvider,
                                        Provider<ConnectivityHelper> connectivityProvider, Provider<DidomiConfigUrls> contextProvider,
                                        Provider<HttpRequestHelper> httpRequestProvider, Provider<CoroutineDispatcher> dispatcherProvider,
                                        Provider<VendorRepository> vendorProvider, Provider<ConfigLoader> configurationProvider) {
        return new SdkCoreFactory(module, apiEventBuilderProvider, connectivityProvider, contextProvider, httpRequestProvider,
                dispatcherProvider, vendorProvider, configurationProvider);
    }

    @Override
    public ApiEventsRepository get() {
        // The arguments are evaluated left to right, so the providers are asked in parameter
        // order. checkNotNullFromProvides throws NullPointerException if the module returns null
        // instead of a repository.
        return Preconditions.checkNotNullFromProvides(module.provideApiEventsRepository(apiEventBuilderProvider.get(),
                connectivityProvider.get(), contextProvider.get(), httpRequestProvider.get(), dispatcherProvider.get(),
                vendorProvider.get(), configurationProvider.get()));
    }
}
