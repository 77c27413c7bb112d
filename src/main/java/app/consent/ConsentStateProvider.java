package app.consent;

import ec.a_2;

/**
 * Every get() builds a new UrlBitmapFetcher from whatever source.get() returns at that moment.
 */
public final class ConsentStateProvider implements a_2 {

    private final a_2<zc.b0_2> source;

    public ConsentStateProvider(a_2<zc.b0_2> source){
        this.source = source;
    }

    public static ConsentStateProvider create(a_2<zc.b0_2> source){
        return new ConsentStateProvider(source);
    }

    public static UrlBitmapFetcher provideFetcher(zc.b0_2 dispatcher) {
        return new UrlBitmapFetcher(dispatcher);
    }

    @Override
    public UrlBitmapFetcher get() {
        return provideFetcher(source.get());
    }
}
