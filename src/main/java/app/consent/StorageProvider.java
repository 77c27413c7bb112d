/*
 * Provider that asks the ComponentFactory for a new UserChoicesInfoProvider on every get call,
 * with no caching.
 */
package app.consent;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class StorageProvider implements Provider<UserChoicesInfoProvider> {
    private final ComponentFactory componentHolder;

    public StorageProvider(ComponentFactory componentFactory) {
        this.componentHolder = componentFactory;
    }

    public static StorageProvider create(ComponentFactory componentFactory) {
        return new StorageProvider(componentFactory);
    }

    /**
     * checkNotNullFromProvides throws a NullPointerException when the factory returns null, so get
     * never hands out null.
     */
    public static UserChoicesInfoProvider provideDisclosures(ComponentFactory componentFactory) {
        return Preconditions.checkNotNullFromProvides(componentFactory.createUserChoicesInfoProvider());
    }

    @Override // javax.inject.Provider
    public UserChoicesInfoProvider get() {
        return provideDisclosures(componentHolder);
    }
}
