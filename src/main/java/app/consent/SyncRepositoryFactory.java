/*
 * Checks that each of the seven dependencies is non-null and builds a new SyncRepository on every
 * call. The constructor takes them in a different order from this method: httpRequestHelper moves
 * from second to fifth place. Any change to that constructor must keep this mapping in step.
 */
package app.consent;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineDispatcher;

public class SyncRepositoryFactory {
    public SyncRepository createSyncRepository(ConfigLoader configLoader, HttpRequestHelper httpRequestHelper, ConsentTokenManager consentTokenManager, ApiEventsRepository apiEventsRepository, EventsRepository eventsRepository, ConsentDataSource consentDataSource, CoroutineDispatcher coroutineDispatcher) {
        Intrinsics.checkNotNullParameter(configLoader, "configurationRepository");
        Intrinsics.checkNotNullParameter(httpRequestHelper, "httpRequestHelper");
        Intrinsics.checkNotNullParameter(consentTokenManager, "consentRepository");
        Intrinsics.checkNotNullParameter(apiEventsRepository, "apiEventsRepository");
        Intrinsics.checkNotNullParameter(eventsRepository, "eventsRepository");
        Intrinsics.checkNotNullParameter(consentDataSource, "organizationUserRepository");
        Intrinsics.checkNotNullParameter(coroutineDispatcher, "coroutineDispatcher");
        return new SyncRepository(configLoader, consentTokenManager, apiEventsRepository, eventsRepository, httpRequestHelper, consentDataSource, coroutineDispatcher);
    }
}
