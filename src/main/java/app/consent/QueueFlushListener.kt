package app.consent

import org.json.JSONObject

/**
 * The API-event queue: sends what is waiting, and hears how the last send went.
 */
interface QueueFlushListener {
    fun flushQueue()

    fun onSendFailed(jsonObject: JSONObject?)

    fun onSendSucceeded(jsonObject: JSONObject)
}
