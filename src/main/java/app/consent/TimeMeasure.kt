/*
 * Logs elapsed times at verbose level for ad hoc profiling. startMeasure sets both the start mark
 * and the last mark. Each measure call then logs the time since the previous mark and since the
 * start, and moves the last mark. This state is shared by all callers through one object.
 */
package app.consent

import io.didomi.sdk.Log

internal object TimeMeasure {
    private var startTimeMillis: Long = 0
    private var lastMeasureTimeMillis: Long = 0

    fun measure(message: String) {
        val currentTimeMillis = System.currentTimeMillis()
        val timeSinceStartMeasurement = currentTimeMillis - startTimeMillis
        val timeSinceLastMeasurement = currentTimeMillis - lastMeasureTimeMillis
        Log.v("TIME MEASUREMENT - ${timeSinceLastMeasurement}ms since last measure - ${timeSinceStartMeasurement}ms since start -- Log : $message")

        lastMeasureTimeMillis = currentTimeMillis
    }

    fun startMeasure(message: String = "Starting time measure") {
        startTimeMillis = System.currentTimeMillis()
        lastMeasureTimeMillis = startTimeMillis
        Log.v("TIME MEASUREMENT - $message")
    }
}
