/*
 * Hands the graph the context that ContextModule holds. get() asks the module on every call
 * instead of keeping its own copy.
 */
package app.consent;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class ContextFactory implements Provider<Context> {
    private final ContextModule module;

    public ContextFactory(ContextModule module) {
        this.module = module;
    }

    public static ContextFactory create(ContextModule module) {
        return new ContextFactory(module);
    }

    @Override
    public Context get() {
        // Throws NullPointerException if provideContext returns null.
        return Preconditions.checkNotNullFromProvides(module.provideContext());
    }
}
