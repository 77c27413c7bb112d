/*
 * Builds a CountryCodeProvider from a configuration loader, a connectivity helper and an HTTP
 * helper, each taken from its own provider. get() makes a new CountryCodeProvider on every call
 * and caches nothing here.
 */
package app.consent;

import javax.inject.Provider;

public final class CountryCodeProviderFactory implements Provider<CountryCodeProvider> {
    private final Provider<ConfigLoader> configurationProvider;
    private final Provider<ConnectivityHelper> connectivityProvider;
    private final Provider<HttpRequestHelper> httpRequestProvider;

    /**
     * The constructor, create and the CountryCodeProvider constructor all take the three in the
     * same order: configuration, connectivity, then HTTP.
     */
    public CountryCodeProviderFactory(Provider<ConfigLoader> configurationProvider,
                                      Provider<ConnectivityHelper> connectivityProvider,
                                      Provider<HttpRequestHelper> httpRequestProvider) {
        this.configurationProvider = configurationProvider;
        this.connectivityProvider = connectivityProvider;
        this.httpRequestProvider = httpRequestProvider;
    }

    public static CountryCodeProviderFactory create(Provider<ConfigLoader> configurationProvider,
                                                    Provider<ConnectivityHelper> connectivityProvider,
                                                    Provider<HttpRequestHelper> httpRequestProvider) {
        return new CountryCodeProviderFactory(configurationProvider, connectivityProvider, httpRequestProvider);
    }

    @Override
    public CountryCodeProvider get() {
        // The three providers are asked in argument order on each call, so any scoping of these
        // dependencies comes from the providers themselves.
        return new CountryCodeProvider(configurationProvider.get(), connectivityProvider.get(), httpRequestProvider.get());
    }
}
