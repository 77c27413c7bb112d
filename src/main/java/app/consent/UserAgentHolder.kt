/*
 * Builds the user agent as "name/version" followed by the system http.agent property; construction
 * fills it with the SDK's own name and version.
 */
package app.consent

import io.didomi.sdk.Log

open class UserAgentHolder {

    open lateinit var userAgent: String

    init {
        setSdkInfo("Didomi SDK", "1.71.0")
    }

    fun setSdkInfo(name: String, version: String) {
        // Blank arguments only log, leaving userAgent as it was.
        if (name.isBlank() || version.isBlank()) {
            Log.e("Invalid arguments: name='$name' version='$version")
            return
        }

        userAgent = "$name/$version ${System.getProperty("http.agent")}"
    }
}
