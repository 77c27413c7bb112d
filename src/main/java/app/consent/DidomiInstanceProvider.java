/*
 * Zero-argument function object that returns the SDK singleton from Didomi.Companion.getInstance;
 * its shared INSTANCE is given to LazyKt.lazy, so the singleton is fetched only on first use.
 */
package app.consent;

import io.didomi.sdk.Didomi;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DidomiInstanceProvider extends Lambda<Didomi> implements Function0<Didomi> {
    public static final DidomiInstanceProvider INSTANCE = new DidomiInstanceProvider();

    DidomiInstanceProvider() {
        super(0);
    }

    @Override
    public final Didomi invoke() {
        return Didomi.Companion.getInstance();
    }
}
