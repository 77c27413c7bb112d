/*
 * Synchronizes local consent state with a remote sync endpoint for the current organization user.
 * doSync first asks shouldSync whether a sync is due. If it is, requestUserStatus builds a
 * SyncRequest JSON from SyncParams and the organization user's auth fields, posts it, and turns
 * the HTTP callback into a suspended Result. doSync then either applies the returned consents and
 * calls finishSync, which records the sync, saves consent and posts SyncDoneEvent, or it posts
 * SyncErrorEvent. blockingSync and nonBlockingSync are the two entry points: one blocks the
 * calling thread, the other runs on the injected dispatcher.
 */
package app.consent

import com.google.gson.Gson

import io.didomi.sdk.Log
import io.didomi.sdk.events.SyncDoneEvent
import io.didomi.sdk.events.SyncErrorEvent
import io.didomi.sdk.user.UserAuthWithEncryptionParams
import io.didomi.sdk.user.UserAuthWithHashParams
import io.didomi.sdk.user.sync.model.RequestSource
import io.didomi.sdk.user.sync.model.RequestToken
import io.didomi.sdk.user.sync.model.RequestUser
import io.didomi.sdk.user.sync.model.SyncError
import io.didomi.sdk.user.sync.model.SyncRequest
import io.didomi.sdk.user.sync.model.SyncResponse

import java.util.Date

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

internal class SyncRepository(
    configurationRepository: ConfigLoader,
    private val consentRepository: ConsentTokenManager,
    private val apiEventsRepository: ApiEventsRepository,
    private val eventsRepository: EventsRepository,
    private val httpRequestHelper: app.consent.HttpRequestHelper,
    private val organizationUserRepository: app.consent.ConsentDataSource,
    private val coroutineDispatcher: CoroutineDispatcher
) {

    /**
     * The configuration is read only once, on the first access to isEnabled, so later
     * configuration changes are not reflected here.
     */
    private val enabledState = lazy(SyncEnabledSupplier(configurationRepository))

    val isEnabled: Boolean
        get() = enabledState.value

    private val gson = Gson()

    /**
     * Order matters: the last-sync time and user id are stored before saveConsent runs, and
     * SyncDoneEvent is posted last, so listeners run only after the save call has returned.
     */
    private fun finishSync() {
        consentRepository.setLastSyncInfo(TimeFormatter.instance.now(), organizationUserRepository.organizationUser?.id)
        consentRepository.saveConsent()
        TimeMeasure.measure("Syncing done")

        notifySyncDone()
    }

    /**
     * Execute sync operation.
     */
    suspend fun doSync(syncParams: SyncParams) {
        // When sync is skipped, a done event is still posted, but no last-sync info is recorded
        // and no consent is saved.
        if (!shouldSync(
                syncParams.config.enabled,
                syncParams.config.frequency,
                syncParams.lastSyncDate
            )
        ) {
            notifySyncDone()
            return
        }

        TimeMeasure.measure("Syncing user status from server")
        val result = requestUserStatus(syncParams)
        when {
            // A 404 NotFound maps to UnknownUserException and counts as a finished sync for a new
            // user, so the sync time is recorded. Any other failure only posts SyncErrorEvent and
            // records nothing, so the next call can retry.
            result.isFailure -> {
                if (result.error is UnknownUserException) {
                    TimeMeasure.measure("User status is unknown from server (new user). Doing nothing.")
                    finishSync()
                } else {
                    TimeMeasure.measure("Failing syncing user status (invalid response). Doing nothing.")
                    eventsRepository.post(SyncErrorEvent(result.error.message))
                }
            }
            // synced is nullable, so a null value falls through to the else branch rather than
            // counting as up to date.
            result.value.synced == true -> {
                TimeMeasure.measure("User status is already up to date from server. Doing nothing.")
                finishSync()
            }
            else -> {
                // A missing user, token or consents object each yields null here and ends in the
                // "Response invalid" error.
                val responseUserConsent = result.value
                    .user
                    ?.token
                    ?.consents

                if (responseUserConsent != null) {
                    consentRepository.updateConsentFromParameters(
                        UserStatusParameters.Companion.fromConsents(responseUserConsent),
                        apiEventsRepository,
                        eventsRepository
                    )
                    TimeMeasure.measure("Local user status was updated.")
                    finishSync()
                } else {
                    TimeMeasure.measure("Error syncing user status ($result). Doing nothing.")
                    eventsRepository.post(SyncErrorEvent("Response invalid"))
                }
            }
        }
    }

    /**
     * All three conditions must hold; a null or blank organization user id disables sync even when
     * it is enabled and due.
     */
    fun shouldSync(isSyncEnabled: Boolean, syncFrequency: Int, lastSyncDate: Date?): Boolean {
        val userId: String? = organizationUserRepository.organizationUser?.id

        return isSyncEnabled &&
            !userId.isNullOrBlank() &&
            isSyncDue(syncFrequency, lastSyncDate)
    }

    /**
     * The continuation is resumed from inside the callback, so this relies on httpRequestHelper
     * invoking exactly one callback method exactly once. A second resume throws
     * IllegalStateException, and no callback at all leaves the coroutine suspended.
     */
    suspend fun requestUserStatus(syncParams: SyncParams): Result<SyncResponse> =
        suspendCoroutine { continuation ->
            val tokenForRequest = RequestToken(
                TimeFormatter.instance.formatIso(syncParams.created) ?: "",
                TimeFormatter.instance.formatIso(syncParams.updated) ?: "",
                syncParams.consentPurposes,
                syncParams.liPurposes,
                syncParams.consentVendors,
                syncParams.liVendors
            )
            val organizationUserId = syncParams.userId
            val localUserId = organizationUserRepository.organizationUser?.id ?: ""
            // Each safe cast fills only the fields that the concrete user type carries, and the
            // rest stay null. Gson omits null fields by default, so those keys are absent from the
            // JSON.
            val algorithm = (organizationUserRepository.organizationUser as? SecretInfo)?.algorithm
            val localUserSecretId = (organizationUserRepository.organizationUser as? SecretInfo)?.secretId
            val expiration = (organizationUserRepository.organizationUser as? SecretInfo)?.expiration
            val salt = (organizationUserRepository.organizationUser as? UserAuthWithHashParams)?.salt
            val digest = (organizationUserRepository.organizationUser as? UserAuthWithHashParams)?.digest
            val initializationVector =
                (organizationUserRepository.organizationUser as? UserAuthWithEncryptionParams)?.initializationVector
            val agent = syncParams.agent
            val tcString = syncParams.tcfcs
            val tcVersion = syncParams.tcfv
            // Unlike created and updated, which fall back to an empty string, an unformattable
            // last-sync date stays null and is omitted from the request.
            val requestLastSyncDate = TimeFormatter.instance.formatIso(syncParams.lastSyncDate)
            // Request user
            val requestUser =
                RequestUser(
                    organizationUserId,
                    localUserId,
                    algorithm,
                    localUserSecretId,
                    salt,
                    digest,
                    expiration,
                    initializationVector,
                    agent,
                    tokenForRequest,
                    tcString,
                    tcVersion,
                    requestLastSyncDate
                )

            val requestSource =
                RequestSource(
                    syncParams.domain,
                    syncParams.apiKey,
                    syncParams.sdkVersion,
                    syncParams.sourceType
                )

            val json = gson.toJson(
                SyncRequest(
                    requestSource,
                    requestUser
                )
            )

            // setPrimaryText handles error bodies and setSecondaryText handles successful ones.
            val callback = object : app.consent.TextSink {
                override fun setPrimaryText(text: String) {
                    Log.e("Error syncing data from server. Request: $json / Response: $text")
                    try {
                        @Suppress("BlockingMethodInNonBlockingContext")
                        val error = gson.fromJson(text, SyncError::class.java)
                        // Only code 404 together with name "NotFound" is treated as an unknown
                        // user. Any other parsable error body is returned as an error carrying the
                        // raw text. An empty body makes Gson return null, so error.code throws,
                        // and that is caught and reported as a ParsingException.
                        if (error.code == 404 && error.name == "NotFound") {
                            // User not found. We have to assume that the local user is new and we
                            // don't know it yet.
                            continuation.resume(Result.FACTORY.failure(UnknownUserException()))
                        } else {
                            continuation.resume(Result.FACTORY.error(text))
                        }
                    } catch (ex: Exception) {
                        continuation.resume(Result.FACTORY.failure(ParsingException(ex)))
                    }
                }

                override fun setSecondaryText(text: String) {
                    try {
                        @Suppress("BlockingMethodInNonBlockingContext")
                        val syncResponse = gson.fromJson(text, SyncResponse::class.java)
                        // Gson returns null for an empty body, which is reported as "Empty
                        // response" rather than as a parsing failure.
                        if (syncResponse == null) {
                            continuation.resume(Result.FACTORY.error("Empty response"))
                        } else {
                            continuation.resume(Result.FACTORY.success(syncResponse))
                        }
                    } catch (ex: Exception) {
                        continuation.resume(Result.FACTORY.failure(ParsingException(ex)))
                    }
                }
            }

            // The path is appended without a separator, so apiBaseUrl must end with a slash:
            // "base/" becomes "base/sync".
            httpRequestHelper
                .post(syncParams.apiBaseUrl + "sync", json, callback, syncParams.config.timeout)
        }

    fun blockingSync(syncParams: SyncParams) {
        // This blocks the calling thread until doSync finishes, including the wait for the HTTP
        // callback.
        runBlocking {
            doSync(syncParams)
        }
    }

    fun isSyncDue(frequency: Int, lastSyncDate: Date?): Boolean {
        // A null date is always due. With a frequency of 3600, 3599 elapsed seconds gives false
        // and 3600 gives true.
        return lastSyncDate == null || TimeFormatter.instance.secondsSince(lastSyncDate) >= frequency
    }

    fun nonBlockingSync(syncParams: SyncParams) {
        // Each call creates a fresh scope, and its Job is not kept, so the launched sync cannot be
        // cancelled from this class.
        CoroutineScope(coroutineDispatcher).launch {
            doSync(syncParams)
        }
    }

    private fun notifySyncDone() {
        // The id may be null when there is no organization user, as on the skip path.
        eventsRepository.post(SyncDoneEvent(organizationUserRepository.organizationUser?.id))
    }

    private class SyncEnabledSupplier(private val configurationRepository: ConfigLoader) :
        () -> Boolean {
        /**
         * Called at most once, through the lazy enabledState.
         */
        override fun invoke(): Boolean =
            configurationRepository
                .appConfig
                .config
                .enabled
    }
}
