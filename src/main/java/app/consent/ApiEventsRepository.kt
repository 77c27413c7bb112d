/*
 * Collects consent and UI events, drops those the sampler rejects, and posts the rest as JSON to
 * the events endpoint, with at most one request in flight. Events that arrive during a request
 * wait in queuedEvents, while pendingEvents holds the batch being sent or the batch kept after a
 * failure. The HTTP callbacks and flushQueue move queued events into pending and decide whether to
 * send again, all sharing the isSending flag under the instance lock. Most event types are sent
 * once per instance, but consent-given events are sent on every call.
 */
package app.consent

import com.google.gson.Gson
import io.didomi.sdk.apiEvents.ConsentAskedApiEventParameters
import io.didomi.sdk.apiEvents.ConsentGivenApiEventParameters
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject

class ApiEventsRepository(private val apiEventsFactory: ApiEventBuilder,
                          private val connectivityHelper: ConnectivityHelper,
                          private val contextHelper: DidomiConfigUrls,
                          private val httpRequestHelper: HttpRequestHelper,
                          private val requiredIds: RequiredIds,
                          private val noticePosition: String,
                          private val coroutineDispatcher: CoroutineDispatcher) : JsonEventListener, QueueFlushListener {

    /**
     * Set when a request is launched and cleared by either callback; while it is set, new events
     * go to queuedEvents instead of starting a second request.
     */
    private var isSending = false

    /**
     * The batch currently being sent, or the batch kept after a failed attempt so it is retried
     * with the next send.
     */
    private val pendingEvents = arrayListOf<UserRateInfo>()
    /**
     * Events that arrived while a request was in flight; they are merged into pendingEvents once
     * that request ends.
     */
    private val queuedEvents = arrayListOf<UserRateInfo>()
    private val gson: Gson = Gson()

    /**
     * Types already handed to queueOrSend by the once-only senders; consent-given events are not
     * tracked here.
     */
    private val sentEventTypes = mutableSetOf<io.didomi.sdk.apiEvents.ApiEventType>()

    /**
     * The sampler check comes first so dropped events never reach the lists, and the isSending
     * check comes before adding to pending so an in-flight batch is not changed. When offline, the
     * event stays in pending and onSendFailed merges the queued events, leaving all of them for a
     * later flushQueue.
     */
    @Synchronized
    private fun queueOrSend(event: UserRateInfo) {
        if (ApiEventSampler.isApiEventSampled(event)) {
            return
        }

        if(isSending) {
            queuedEvents.add(event)
            return
        }
        pendingEvents.add(event)

        if (!connectivityHelper.isConnected()) {
            onSendFailed(null)
            return
        }

        isSending = true
        sendEvents(*(pendingEvents.toTypedArray()))
    }

    private fun moveQueuedToPending() {
        if(queuedEvents.isNotEmpty()) {
            pendingEvents.addAll(queuedEvents)
            queuedEvents.clear()
        }
    }

    private fun clearPending() {
        if(pendingEvents.isNotEmpty()) {
            pendingEvents.clear()
        }
    }

    private fun sendPending() {
        val pendingEvents = pendingEvents.toList()
        if(pendingEvents.isNotEmpty()) {
            isSending = true
            sendEvents(*pendingEvents.toTypedArray())
        }
    }

    /**
     * Retries waiting events, but does nothing while a request is in flight, since that request's
     * callback will merge and send the queued events.
     */
    @Synchronized
    override fun flushQueue() {
        if (isSending) {
            // Sending queue in progress, this request will be flushed later
            return
        }

        moveQueuedToPending()
        sendPending()
    }

    /**
     * Keeps the failed batch in pending, with the queued events behind it, but starts no new
     * request.
     */
    @Synchronized
    override fun onSendFailed(jsonObject: JSONObject?) {
        io.didomi.sdk.Log.i("API events queued because previous sending failed")
        isSending = false

        moveQueuedToPending()
    }

    @Synchronized
    override fun onSendSucceeded(jsonObject: JSONObject) {
        io.didomi.sdk.Log.i("API events sent")
        isSending = false

        // Clearing before merging matters, because pending holds exactly the batch just sent, so
        // the queued events survive. Example: A and B are sent and C arrives and is queued; on
        // success A and B are dropped, then C moves to pending and is sent alone.
        clearPending()
        moveQueuedToPending()
        sendPending()
    }

    fun sendConsentGiven(enabledPurposeIds: Set<String>,
                         disabledPurposeIds: Set<String>,
                         enabledLegitimatePurposeIds: Set<String>,
                         disabledLegitimatePurposeIds: Set<String>,
                         enabledVendorIds: Set<String>,
                         disabledVendorIds: Set<String>,
                         enabledLegIntVendorIds: Set<String>,
                         disabledLegIntVendorIds: Set<String>,
                         previousEnabledPurposeIds: Set<String>,
                         previousDisabledPurposeIds: Set<String>,
                         previousEnabledLegitimatePurposeIds: Set<String>,
                         previousDisabledLegitimatePurposeIds: Set<String>,
                         previousEnabledVendorIds: Set<String>,
                         previousDisabledVendorIds: Set<String>,
                         previousEnabledLegIntVendorIds: Set<String>,
                         previousDisabledLegIntVendorIds: Set<String>,
                         consentString: String?) {
        // Each ConsentStatus takes the disabled set first and the enabled set second.
        val parameters = ConsentGivenApiEventParameters(
                ConsentGivenApiEventParameters.ConsentStatus(disabledPurposeIds, enabledPurposeIds),
                ConsentGivenApiEventParameters.ConsentStatus(disabledLegitimatePurposeIds, enabledLegitimatePurposeIds),
                ConsentGivenApiEventParameters.ConsentStatus(previousDisabledPurposeIds, previousEnabledPurposeIds),
                ConsentGivenApiEventParameters.ConsentStatus(previousDisabledLegitimatePurposeIds, previousEnabledLegitimatePurposeIds),
                ConsentGivenApiEventParameters.ConsentStatus(disabledVendorIds, enabledVendorIds),
                ConsentGivenApiEventParameters.ConsentStatus(disabledLegIntVendorIds, enabledLegIntVendorIds),
                ConsentGivenApiEventParameters.ConsentStatus(previousDisabledVendorIds, previousEnabledVendorIds),
                ConsentGivenApiEventParameters.ConsentStatus(previousDisabledLegIntVendorIds, previousEnabledLegIntVendorIds),
                consentString
        )
        queueOrSend(apiEventsFactory.createEvent(io.didomi.sdk.apiEvents.ApiEventType.CONSENT_GIVEN, parameters))
    }

    /**
     * One event is serialized as a single JSON object and several as a JSON array. The POST to
     * apiBaseUrl plus "events" runs in a new coroutine on the given dispatcher and reports back to
     * this repository's callbacks.
     */
    fun sendEvents(vararg apiEvents: UserRateInfo) {
        val requestContent = if (apiEvents.size == 1) gson.toJson(apiEvents[0]) else gson.toJson(apiEvents)
        CoroutineScope(coroutineDispatcher).launch {
            val requestUrl = contextHelper.apiBaseUrl + "events"
            httpRequestHelper.postCall(requestUrl, requestContent, this@ApiEventsRepository)
        }
    }

    fun sendConsentAsked() {
        val type = io.didomi.sdk.apiEvents.ApiEventType.CONSENT_ASKED
        if (!sentEventTypes.contains(type)) {
            val parameters = ConsentAskedApiEventParameters(
                requiredIds.consentPurposes,
                requiredIds.legIntPurposes,
                requiredIds.consentVendors,
                requiredIds.legIntVendors,
                noticePosition
            )
            queueOrSend(apiEventsFactory.createEvent(type, parameters))
            // The type is marked after queueOrSend, so it counts as sent even if the sampler
            // dropped it or delivery is still pending; later calls do nothing.
            sentEventTypes.add(type)
        }
    }

    fun sendPageView() {
        val type = io.didomi.sdk.apiEvents.ApiEventType.PAGE_VIEW
        if (!sentEventTypes.contains(type)) {
            queueOrSend(apiEventsFactory.createEvent(type, null))
            sentEventTypes.add(type)
        }
    }

    fun sendPurposeChanged() {
        val type = io.didomi.sdk.apiEvents.ApiEventType.UI_ACTION_PURPOSE_CHANGED
        if (!sentEventTypes.contains(type)) {
            queueOrSend(apiEventsFactory.createEvent(type, null))
            sentEventTypes.add(type)
        }
    }

    fun sendPurposesShown() {
        val type = io.didomi.sdk.apiEvents.ApiEventType.UI_ACTION_SHOWN_PURPOSES
        if (!sentEventTypes.contains(type)) {
            queueOrSend(apiEventsFactory.createEvent(type, null))
            sentEventTypes.add(type)
        }
    }

    fun sendVendorsShown() {
        val type = io.didomi.sdk.apiEvents.ApiEventType.UI_ACTION_SHOWN_VENDORS
        if (!sentEventTypes.contains(type)) {
            queueOrSend(apiEventsFactory.createEvent(type, null))
            sentEventTypes.add(type)
        }
    }

    fun sendVendorChanged() {
        val type = io.didomi.sdk.apiEvents.ApiEventType.UI_ACTION_VENDOR_CHANGED
        if (!sentEventTypes.contains(type)) {
            queueOrSend(apiEventsFactory.createEvent(type, null))
            sentEventTypes.add(type)
        }
    }
}
