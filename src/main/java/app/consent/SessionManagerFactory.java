/*
 * Supplies the LocaleChangeReceiver that the context module builds, calling
 * provideLocaleChangeReceiver on every get().
 */
package app.consent;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class SessionManagerFactory implements Provider<LocaleChangeReceiver> {
    private final ContextModule module;

    public SessionManagerFactory(ContextModule module) {
        this.module = module;
    }

    public static SessionManagerFactory create(ContextModule module) {
        return new SessionManagerFactory(module);
    }

    @Override
    public LocaleChangeReceiver get() {
        // A null result from the module throws NullPointerException here instead of being
        // returned.
        return Preconditions.checkNotNullFromProvides(module.provideLocaleChangeReceiver());
    }
}
