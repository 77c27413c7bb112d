/*
 * Builds the configuration loader from its collaborators and calls load on it before returning it,
 * so callers never get an instance that has not had load called.
 */
package app.consent;

import android.content.Context;

import io.didomi.sdk.DidomiInitializeParameters;

import kotlin.jvm.internal.Intrinsics;

public class ConfigurationModule {
    public ConfigLoader createConfiguration(
            Context appContext,
            DidomiConfigUrls contextHelper,
            LocalPropertiesRepository localPropertiesRepository,
            DidomiInitializeParameters parameters,
            RemoteFilesHelper remoteFilesHelper
    ) {
        Intrinsics.checkNotNullParameter(appContext, "context");
        Intrinsics.checkNotNullParameter(contextHelper, "contextHelper");
        Intrinsics.checkNotNullParameter(localPropertiesRepository, "localPropertiesRepository");
        Intrinsics.checkNotNullParameter(parameters, "parameters");
        Intrinsics.checkNotNullParameter(remoteFilesHelper, "remoteFilesHelper");
        
        ConfigLoader configRepository = new ConfigLoader(
                remoteFilesHelper,
                contextHelper,
                localPropertiesRepository,
                parameters
        );
        
        // The loader is returned only after load(appContext) returns. If load throws, the
        // exception propagates and no loader is returned.
        configRepository.load(appContext);
        return configRepository;
    }
}
