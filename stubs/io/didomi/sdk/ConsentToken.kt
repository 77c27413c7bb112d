// Stand-in for the consent SDK's public API (io.didomi.sdk, not served by any registry), written from the tree's callers.
package io.didomi.sdk

import java.util.Date

/**
 * The user's stored choices: for purposes and vendors, by consent and by legitimate interest, the
 * enabled and the disabled ones keyed by id, with the dates of creation, update and last sync.
 */
data class ConsentToken(
    var created: Date,
    var updated: Date = created,
    var lastSyncDate: Date? = null,
    var lastSyncedUserId: String? = null,
    var tcfVersion: Int = 1,
    val enabledPurposes: MutableMap<String, Purpose> = LinkedHashMap(),
    val disabledPurposes: MutableMap<String, Purpose> = LinkedHashMap(),
    val enabledLegitimatePurposes: MutableMap<String, Purpose> = LinkedHashMap(),
    val disabledLegitimatePurposes: MutableMap<String, Purpose> = LinkedHashMap(),
    val enabledVendors: MutableMap<String, Vendor> = LinkedHashMap(),
    val disabledVendors: MutableMap<String, Vendor> = LinkedHashMap(),
    val enabledLegitimateVendors: MutableMap<String, Vendor> = LinkedHashMap(),
    val disabledLegitimateVendors: MutableMap<String, Vendor> = LinkedHashMap()
) {
    /** True when no choice at all is recorded. */
    fun isEmpty(): Boolean = enabledPurposes.isEmpty() && disabledPurposes.isEmpty() &&
        enabledLegitimatePurposes.isEmpty() && disabledLegitimatePurposes.isEmpty() &&
        enabledVendors.isEmpty() && disabledVendors.isEmpty() &&
        enabledLegitimateVendors.isEmpty() && disabledLegitimateVendors.isEmpty()
}
