package app.consent;

import ec.a_2;

import qa.b_2;

/**
 * Provider of a SyncRepository. Every get() pulls current values from each dependency provider and
 * hands them to the factory.
 */
public final class ConsentViewModelProvider implements a_2<SyncRepository> {
    private final SyncRepositoryFactory uiProvider;
    private final a_2<ConfigLoader> configLoaderProvider;
    private final a_2<HttpRequestHelper> httpRequestHelperProvider;
    private final a_2<ConsentTokenManager> consentTokenManagerProvider;
    private final a_2<ApiEventsRepository> apiEventsRepositoryProvider;
    private final a_2<EventsRepository> eventsRepositoryProvider;
    private final a_2<ConsentDataSource> consentDataSourceProvider;
    private final a_2<zc.b0_2> coroutineDispatcherProvider;

    /**
     * uiProvider is held directly; all the other dependencies arrive as providers and are resolved
     * only in get().
     */
    public ConsentViewModelProvider(SyncRepositoryFactory uiProvider, a_2<ConfigLoader> configLoaderProvider,
            a_2<HttpRequestHelper> httpRequestHelperProvider, a_2<ConsentTokenManager> consentTokenManagerProvider,
            a_2<ApiEventsRepository> apiEventsRepositoryProvider, a_2<EventsRepository> eventsRepositoryProvider,
            a_2<ConsentDataSource> consentDataSourceProvider, a_2<zc.b0_2> coroutineDispatcherProvider) {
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
        // The argument order must match provide() and createSyncRepository.
        return provide(this.uiProvider, this.configLoaderProvider.get(), this.httpRequestHelperProvider.get(), this.consentTokenManagerProvider.get(), this.apiEventsRepositoryProvider.get(), this.eventsRepositoryProvider.get(), this.consentDataSourceProvider.get(), this.coroutineDispatcherProvider.get());
    }

    /**
     * Static factory with the same effect as the constructor.
     */
    public static ConsentViewModelProvider create(SyncRepositoryFactory ui, a_2<ConfigLoader> configLoaderProvider,
            a_2<HttpRequestHelper> httpRequestHelperProvider, a_2<ConsentTokenManager> consentTokenManagerProvider,
            a_2<ApiEventsRepository> apiEventsRepositoryProvider, a_2<EventsRepository> eventsRepositoryProvider,
            a_2<ConsentDataSource> consentDataSourceProvider, a_2<zc.b0_2> coroutineDispatcherProvider) {
        return new ConsentViewModelProvider(ui, configLoaderProvider, httpRequestHelperProvider,
                consentTokenManagerProvider, apiEventsRepositoryProvider, eventsRepositoryProvider,
                consentDataSourceProvider, coroutineDispatcherProvider);
    }

    /**
     * Builds the repository from already resolved dependencies, with no provider instance needed.
     */
    public static SyncRepository provide(SyncRepositoryFactory ui, ConfigLoader configLoader, HttpRequestHelper httpRequestHelper, ConsentTokenManager consentTokenManager, ApiEventsRepository apiEventsRepository, EventsRepository eventsRepository, ConsentDataSource consentDataSource, zc.b0_2 coroutineDispatcher) {
        return b_2.d(ui.createSyncRepository(configLoader, httpRequestHelper, consentTokenManager, apiEventsRepository, eventsRepository, consentDataSource, coroutineDispatcher));
    }
}
