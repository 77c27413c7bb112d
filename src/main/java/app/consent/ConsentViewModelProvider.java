/*
 * Supplies a SyncRepository on demand. Each get call resolves every dependency from its Provider
 * at that moment and passes them, together with the factory object, to the static provide. provide
 * delegates construction to SyncRepositoryFactory.createSyncRepository and rejects a null result
 * through dagger's checkNotNullFromProvides, which throws. Nothing is cached here, so each get
 * asks the factory again.
 */
package app.consent;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class ConsentViewModelProvider implements Provider<SyncRepository> {
    /**
     * Held as a plain instance, not a Provider, so the same factory object serves every get call.
     */
    private final SyncRepositoryFactory uiProvider;
    private final Provider<ConfigLoader> configLoaderProvider;
    private final Provider<HttpRequestHelper> httpRequestHelperProvider;
    private final Provider<ConsentTokenManager> consentTokenManagerProvider;
    private final Provider<ApiEventsRepository> apiEventsRepositoryProvider;
    private final Provider<EventsRepository> eventsRepositoryProvider;
    private final Provider<ConsentDataSource> consentDataSourceProvider;
    private final Provider<kotlinx.coroutines.CoroutineDispatcher> coroutineDispatcherProvider;

    /**
     * Stores the providers without calling them, so no dependency is resolved until get runs.
     */
    public ConsentViewModelProvider(SyncRepositoryFactory uiProvider, Provider<ConfigLoader> configLoaderProvider,
            Provider<HttpRequestHelper> httpRequestHelperProvider, Provider<ConsentTokenManager> consentTokenManagerProvider,
            Provider<ApiEventsRepository> apiEventsRepositoryProvider, Provider<EventsRepository> eventsRepositoryProvider,
            Provider<ConsentDataSource> consentDataSourceProvider, Provider<kotlinx.coroutines.CoroutineDispatcher> coroutineDispatcherProvider) {
        this.uiProvider = uiProvider;
        this.configLoaderProvider = configLoaderProvider;
        this.httpRequestHelperProvider = httpRequestHelperProvider;
        this.consentTokenManagerProvider = consentTokenManagerProvider;
        this.apiEventsRepositoryProvider = apiEventsRepositoryProvider;
        this.eventsRepositoryProvider = eventsRepositoryProvider;
        this.consentDataSourceProvider = consentDataSourceProvider;
        this.coroutineDispatcherProvider = coroutineDispatcherProvider;
    }

    @Override
    public SyncRepository get() {
        // The seven providers are read in parameter order on every call. An exception from any of
        // them propagates before the factory runs.
        return provide(this.uiProvider, this.configLoaderProvider.get(), this.httpRequestHelperProvider.get(), this.consentTokenManagerProvider.get(), this.apiEventsRepositoryProvider.get(), this.eventsRepositoryProvider.get(), this.consentDataSourceProvider.get(), this.coroutineDispatcherProvider.get());
    }

    /**
     * Static entry point that only forwards its arguments to the constructor; nothing is resolved
     * yet.
     */
    public static ConsentViewModelProvider create(SyncRepositoryFactory ui, Provider<ConfigLoader> configLoaderProvider,
            Provider<HttpRequestHelper> httpRequestHelperProvider, Provider<ConsentTokenManager> consentTokenManagerProvider,
            Provider<ApiEventsRepository> apiEventsRepositoryProvider, Provider<EventsRepository> eventsRepositoryProvider,
            Provider<ConsentDataSource> consentDataSourceProvider, Provider<kotlinx.coroutines.CoroutineDispatcher> coroutineDispatcherProvider) {
        return new ConsentViewModelProvider(ui, configLoaderProvider, httpRequestHelperProvider,
                consentTokenManagerProvider, apiEventsRepositoryProvider, eventsRepositoryProvider,
                consentDataSourceProvider, coroutineDispatcherProvider);
    }

    /**
     * Usable directly with already-resolved values, bypassing the providers. Every argument
     * reaches createSyncRepository unchanged.
     */
    public static SyncRepository provide(SyncRepositoryFactory ui, ConfigLoader configLoader, HttpRequestHelper httpRequestHelper, ConsentTokenManager consentTokenManager, ApiEventsRepository apiEventsRepository, EventsRepository eventsRepository, ConsentDataSource consentDataSource, kotlinx.coroutines.CoroutineDispatcher coroutineDispatcher) {
        return Preconditions.checkNotNullFromProvides(ui.createSyncRepository(configLoader, httpRequestHelper, consentTokenManager, apiEventsRepository, eventsRepository, consentDataSource, coroutineDispatcher));
    }
}
