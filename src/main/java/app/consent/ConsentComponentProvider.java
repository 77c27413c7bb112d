/*
 * Builds a DidomiConfigUrls value for dependency injection by asking a ServiceFactory to create it
 * from a Context, DidomiInitializeParameters and LocalPropertiesRepository. The instance form
 * holds one Provider for each of the three inputs and resolves all of them again on every get()
 * call, so this class caches nothing. The static provide method does the real work, and both get()
 * and any direct caller go through it. If the module returns null, provide fails at once instead
 * of handing the null on to whoever needed the value.
 */
package app.consent;

import android.content.Context;

import javax.inject.Provider;

import io.didomi.sdk.DidomiInitializeParameters;

import dagger.internal.Preconditions;

/**
 * Each Provider field is queried only inside get(), never in the constructor, so the dependencies
 * are resolved lazily, once per request.
 */
public final class ConsentComponentProvider implements Provider<DidomiConfigUrls> {
    private final ServiceFactory module;
    private final Provider<Context> contextProvider;
    private final Provider<DidomiInitializeParameters> parametersProvider;
    private final Provider<LocalPropertiesRepository> repositoryProvider;

    public ConsentComponentProvider(ServiceFactory module,
                                    Provider<Context> contextProvider,
                                    Provider<DidomiInitializeParameters> parametersProvider,
                                    Provider<LocalPropertiesRepository> repositoryProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.parametersProvider = parametersProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public DidomiConfigUrls get() {
        // Each call creates the value afresh through provide, so two get() calls can return two
        // different objects unless the module itself reuses one.
        return provide(module, contextProvider.get(), parametersProvider.get(), repositoryProvider.get());
    }

    /**
     * Static factory that does the same as the constructor; it keeps the four references as they
     * are and checks none of them.
     */
    public static ConsentComponentProvider create(ServiceFactory module,
                                                  Provider<Context> contextProvider,
                                                  Provider<DidomiInitializeParameters> parametersProvider,
                                                  Provider<LocalPropertiesRepository> repositoryProvider) {
        return new ConsentComponentProvider(module, contextProvider, parametersProvider, repositoryProvider);
    }

    public static DidomiConfigUrls provide(ServiceFactory module,
                                           Context context,
                                           DidomiInitializeParameters parameters,
                                           LocalPropertiesRepository repository) {
        // checkNotNullFromProvides throws a NullPointerException when createContextHelper returns
        // null, so callers of get() never receive null.
        return Preconditions.checkNotNullFromProvides(
                module.createContextHelper(context, parameters, repository)
        );
    }
}
