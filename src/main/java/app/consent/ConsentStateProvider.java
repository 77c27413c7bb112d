/*
 * Provider that builds a new UrlBitmapFetcher on each get call, using a CoroutineDispatcher
 * fetched from the injected source provider at that moment.
 */
package app.consent;

import javax.inject.Provider;

public final class ConsentStateProvider implements Provider {

    private final Provider<kotlinx.coroutines.CoroutineDispatcher> source;

    public ConsentStateProvider(Provider<kotlinx.coroutines.CoroutineDispatcher> source){
        this.source = source;
    }

    public static ConsentStateProvider create(Provider<kotlinx.coroutines.CoroutineDispatcher> source){
        return new ConsentStateProvider(source);
    }

    public static UrlBitmapFetcher provideFetcher(kotlinx.coroutines.CoroutineDispatcher dispatcher) {
        return new UrlBitmapFetcher(dispatcher);
    }

    @Override
    public UrlBitmapFetcher get() {
        return provideFetcher(source.get());
    }
}
