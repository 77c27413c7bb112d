/*
 * Factory methods that construct helper objects for the consent stack, each after null-checking
 * its arguments. The helpers chain together. A user-agent holder feeds the HTTP request helper.
 * That helper, plus a connectivity helper, a context and a coroutine dispatcher, feeds the
 * remote-files helper. The URL-config helper combines a context, the initialization parameters and
 * local properties.
 */
package app.consent;

import android.content.Context;

import io.didomi.sdk.DidomiInitializeParameters;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineDispatcher;

public class ServiceFactory {
    /**
     * Every create method builds a new object on each call; none of them caches its result.
     */
    public LocalizedResources createPlatformHelper(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return new LocalizedResources(context);
    }

    public DidomiConfigUrls createContextHelper(
            Context context,
            DidomiInitializeParameters parameters,
            LocalPropertiesRepository localPropertiesRepository
    ) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(parameters, "parameters");
        Intrinsics.checkNotNullParameter(localPropertiesRepository, "localPropertiesRepository");

        return new DidomiConfigUrls(
                context,
                parameters,
                localPropertiesRepository
        );
    }


    /**
     * A fresh HTTP helper is created per call, so callers that need one shared instance must keep
     * the returned object themselves.
     */
    public HttpRequestHelper createHttpRequestHelper(UserAgentHolder userAgentRepository) {
        Intrinsics.checkNotNullParameter(userAgentRepository, "userAgentRepository");
        return new HttpRequestHelper(userAgentRepository);
    }

    public ConnectivityHelper createConnectivityHelper(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return new ConnectivityHelper(context);
    }

    public RemoteFilesHelper createRemoteFilesHelper(
            Context context,
            ConnectivityHelper connectivityHelper,
            HttpRequestHelper httpRequestHelper,
            CoroutineDispatcher coroutineDispatcher
    ) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(connectivityHelper, "connectivityHelper");
        Intrinsics.checkNotNullParameter(httpRequestHelper, "httpRequestHelper");
        Intrinsics.checkNotNullParameter(coroutineDispatcher, "coroutineDispatcher");
        
        return new RemoteFilesHelper(
                context,
                connectivityHelper,
                httpRequestHelper,
                coroutineDispatcher
        );
    }
}
