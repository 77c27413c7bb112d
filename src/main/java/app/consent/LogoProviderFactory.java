package app.consent;

import ec.a_2;

import qa.b_2;
import zc.b0_2;

/**
 * Each get() reads current values from all four providers and calls createLogoProvider again.
 * Nothing is cached in this class.
 */
public final class LogoProviderFactory implements a_2<LogoProvider> {
    private final ComponentFactory module;
    private final a_2<ConfigLoader> configLoaderProvider;
    private final a_2<DidomiConfigUrls> configUrlsProvider;
    private final a_2<UrlBitmapFetcher> bitmapFetcherProvider;
    private final a_2<b0_2> dispatcherProvider;

    public LogoProviderFactory(ComponentFactory component, a_2<ConfigLoader> configLoaderProvider, 
            a_2<DidomiConfigUrls> configUrlsProvider, a_2<UrlBitmapFetcher> bitmapFetcherProvider, 
            a_2<b0_2> dispatcherProvider) {
        this.module = component;
        this.configLoaderProvider = configLoaderProvider;
        this.configUrlsProvider = configUrlsProvider;
        this.bitmapFetcherProvider = bitmapFetcherProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    public static LogoProviderFactory create(ComponentFactory component, 
            a_2<ConfigLoader> configLoaderProvider, a_2<DidomiConfigUrls> configUrlsProvider, 
            a_2<UrlBitmapFetcher> bitmapFetcherProvider, a_2<b0_2> dispatcherProvider) {
        return new LogoProviderFactory(component, configLoaderProvider, configUrlsProvider, bitmapFetcherProvider, dispatcherProvider);
    }

    /**
     * Arguments pass straight through to createLogoProvider in the same order, so the two
     * signatures must stay in step.
     */
    public static LogoProvider provideLogoProvider(ComponentFactory component, ConfigLoader configLoader, 
            DidomiConfigUrls configUrls, UrlBitmapFetcher bitmapFetcher, b0_2 dispatcher) {
        return b_2.d(component.createLogoProvider(configLoader, configUrls, bitmapFetcher, dispatcher));
    }

    @Override // ec.a_2
    public LogoProvider get() {
        return provideLogoProvider(this.module, this.configLoaderProvider.get(), 
                this.configUrlsProvider.get(), this.bitmapFetcherProvider.get(), this.dispatcherProvider.get());
    }
}
