/*
 * Process-wide holder for the consent dependency component. init must run before getComponent: it
 * builds the component from the given context, repositories and parameters, and stores it in a
 * static field that later init calls overwrite. Four optional static module overrides are read
 * during init, and each one that is non-null is plugged into the builder in place of its default
 * slot. Because the component lives in a static field, it is shared by every caller in the process
 * until the next init.
 */
package app.consent;

import android.content.Context;

import io.didomi.sdk.DidomiInitializeParameters;

import kotlin.jvm.internal.Intrinsics;

public final class DidomiComponentHolder {
    /**
     * Written only by init; getComponent throws UninitializedPropertyAccessException while it is
     * still null.
     */
    private static ConsentComponent component;
    /**
     * This field and the three below are optional module overrides read once per init. A null
     * leaves the matching builder slot unset.
     */
    private static ConfigurationModule consentRepository;
    private static ConsentRepositoryFactory vendorRepository;
    private static ServiceFactory purposeRepository;
    private static ConsentModuleFactory legacyRepository;

    public static final DidomiComponentHolder INSTANCE = new DidomiComponentHolder();

    public final void init(Context context, EventsRepository eventsRepository, UserAgentHolder userAgentRepository,
                           ConsentDataSource organizationUserRepository, LocalPropertiesRepository localPropertiesRepository,
                           DidomiInitializeParameters parameters) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(eventsRepository, "eventsRepository");
        Intrinsics.checkNotNullParameter(userAgentRepository, "userAgentRepository");
        Intrinsics.checkNotNullParameter(organizationUserRepository, "organizationUserRepository");
        Intrinsics.checkNotNullParameter(localPropertiesRepository, "localPropertiesRepository");
        Intrinsics.checkNotNullParameter(parameters, "parameters");

        // The four required modules are always supplied. The parameters and the three repositories
        // are bundled into one DidomiConfig module.
        DidomiComponent.Builder builder = DidomiComponent.builder()
                .appModule(new AppModule())
                .contextModule(new ContextModule(context))
                .repositoryModule(new EventsRepositoryHolder(eventsRepository))
                .paramsModule(new DidomiConfig(parameters, userAgentRepository, organizationUserRepository, localPropertiesRepository));
        Intrinsics.checkNotNullExpressionValue(builder, "builder()\n            .a\u2026calPropertiesRepository))");

        // Each override is copied to a local before the null check, so the value that was checked
        // is the same value handed to the builder.
        ConfigurationModule configurationModule = consentRepository;
        if (configurationModule != null) {
            builder.helperModule(configurationModule);
        }

        ConsentRepositoryFactory consentRepositoryFactory = vendorRepository;
        if (consentRepositoryFactory != null) {
            builder.storageModule(consentRepositoryFactory);
        }
        ServiceFactory serviceFactory = purposeRepository;
        if (serviceFactory != null) {
            builder.apiModule(serviceFactory);
        }

        ConsentModuleFactory consentModuleFactory = legacyRepository;
        if (consentModuleFactory != null) {
            builder.networkModule(consentModuleFactory);
        }

        // The component is stored only after build returns, so if build throws, any component from
        // an earlier init stays in place.
        ConsentComponent build = builder.build();
        Intrinsics.checkNotNullExpressionValue(build, "builder.build()");
        component = build;
    }

    private DidomiComponentHolder() {
    }

    public final ConsentComponent getComponent() {
        ConsentComponent consentComponent = component;
        if (consentComponent != null) {
            return consentComponent;
        }
        // Throws UninitializedPropertyAccessException, so the return null below is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("component");
        return null;
    }
}
