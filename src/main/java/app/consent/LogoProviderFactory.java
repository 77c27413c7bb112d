/*
 * Supplies LogoProvider instances to the dependency graph. It pulls a config loader, config URLs,
 * a bitmap fetcher and a coroutine dispatcher from their providers and hands them to the
 * component's createLogoProvider. create only wraps the constructor, and provideLogoProvider is
 * the static path that get goes through.
 */
package app.consent;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineDispatcher;

public final class LogoProviderFactory implements Provider<LogoProvider> {
    private final ComponentFactory module;
    private final Provider<ConfigLoader> configLoaderProvider;
    private final Provider<DidomiConfigUrls> configUrlsProvider;
    private final Provider<UrlBitmapFetcher> bitmapFetcherProvider;
    private final Provider<CoroutineDispatcher> dispatcherProvider;

    public LogoProviderFactory(ComponentFactory component, Provider<ConfigLoader> configLoaderProvider, 
            Provider<DidomiConfigUrls> configUrlsProvider, Provider<UrlBitmapFetcher> bitmapFetcherProvider, 
            Provider<CoroutineDispatcher> dispatcherProvider) {
        this.module = component;
        this.configLoaderProvider = configLoaderProvider;
        this.configUrlsProvider = configUrlsProvider;
        this.bitmapFetcherProvider = bitmapFetcherProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    public static LogoProviderFactory create(ComponentFactory component, 
            Provider<ConfigLoader> configLoaderProvider, Provider<DidomiConfigUrls> configUrlsProvider, 
            Provider<UrlBitmapFetcher> bitmapFetcherProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
        return new LogoProviderFactory(component, configLoaderProvider, configUrlsProvider, bitmapFetcherProvider, dispatcherProvider);
    }

    public static LogoProvider provideLogoProvider(ComponentFactory component, ConfigLoader configLoader, 
            DidomiConfigUrls configUrls, UrlBitmapFetcher bitmapFetcher, CoroutineDispatcher dispatcher) {
        // checkNotNullFromProvides throws if the component returns null, so callers never receive
        // a null LogoProvider.
        return Preconditions.checkNotNullFromProvides(component.createLogoProvider(configLoader, configUrls, bitmapFetcher, dispatcher));
    }

    /**
     * Asks each dependency provider again on every get, so whether instances are shared depends on
     * how those providers are scoped.
     */
    @Override // javax.inject.Provider
    public LogoProvider get() {
        return provideLogoProvider(this.module, this.configLoaderProvider.get(), 
                this.configUrlsProvider.get(), this.bitmapFetcherProvider.get(), this.dispatcherProvider.get());
    }
}
