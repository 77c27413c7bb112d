/*
 * Dependency-injection provider that builds a UiProvider on each get. It asks both injected
 * providers for their current values and passes them to the component's factory method. The static
 * create and provideConsentManager methods allow the same construction with or without a provider
 * instance.
 */
package app.consent;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConsentManagerProvider implements Provider<UiProvider> {
    private final ComponentFactory component;
    private final Provider<DidomiConfigUrls> contextHelperProvider;
    private final Provider<ConfigLoader> configurationProvider;


    @Override
    public UiProvider get() {
        return provideConsentManager(
                component,
                this.contextHelperProvider.get(),
                this.configurationProvider.get()
        );
    }

    public ConsentManagerProvider(
            ComponentFactory component,
            Provider<DidomiConfigUrls> provider,
            Provider<ConfigLoader> provider2
    ) {
        this.component = component;
        this.contextHelperProvider = provider;
        this.configurationProvider = provider2;
    }


    public static UiProvider provideConsentManager(
            ComponentFactory component,
            DidomiConfigUrls contextHelper,
            ConfigLoader configurationRepository
    ) {
        // checkNotNullFromProvides throws if the factory returns null, so a null UiProvider is
        // never handed to dependents.
        return Preconditions.checkNotNullFromProvides(
                component.createUiProvider(contextHelper, configurationRepository)
        );
    }

    public static ConsentManagerProvider create(
            ComponentFactory component,
            Provider<DidomiConfigUrls> provider,
            Provider<ConfigLoader> provider2
    ) {
        return new ConsentManagerProvider(component, provider, provider2);
    }
}
