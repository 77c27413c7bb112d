package app.consent

import android.content.SharedPreferences

internal object SharedPreferencesHelper {
    /**
     * Removes the keys that are present, in one commit; nothing is written when none is.
     */
    fun removeExistingKeys(sharedPreferences: SharedPreferences, vararg keys: String) {
        val existing = keys.filter { sharedPreferences.contains(it) }
        if (existing.isNotEmpty()) {
            sharedPreferences.edit().apply { existing.forEach { remove(it) } }.apply()
        }
    }
}
