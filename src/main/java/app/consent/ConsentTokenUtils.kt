/*
 * Extension helpers that read, copy, replace and serialize the choices held in a ConsentToken's
 * eight maps, which are keyed by purpose or vendor id and hold the model objects as values. Status
 * lookups check the enabled map before the disabled map and fall back to UNKNOWN.
 * replaceAllConsents rewrites every map from caller-supplied sets and reports whether anything
 * changed. The summary checks and the JSON getter only look at which maps are empty and which keys
 * they hold, never at the model values themselves.
 */
package app.consent

import io.didomi.sdk.ConsentStatus
import io.didomi.sdk.ConsentToken
import io.didomi.sdk.Purpose
import io.didomi.sdk.Vendor
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Returns the status of the specified legitimate purpose
 */
internal fun ConsentToken.getLegitimatePurposeStatus(id: String?) = when {
    // The enabled map is checked first, so an id present in both maps reads as ENABLE; an id in
    // neither map gives UNKNOWN.
    enabledLegitimatePurposes.containsKey(id) -> ConsentStatus.ENABLE
    disabledLegitimatePurposes.containsKey(id) -> ConsentStatus.DISABLE
    else -> ConsentStatus.UNKNOWN
}

/**
 * Returns a copy of this model.
 */
internal fun ConsentToken.copyToken(): ConsentToken {
    // The copy gets eight new maps, so clearing or filling them, as replaceAllConsents does,
    // leaves the original token's maps untouched; the Purpose and Vendor objects inside are still
    // shared.
    return copy(
            enabledPurposes = enabledPurposes.toMutableMap(),
            disabledPurposes = disabledPurposes.toMutableMap(),
            enabledLegitimatePurposes = enabledLegitimatePurposes.toMutableMap(),
            disabledLegitimatePurposes = disabledLegitimatePurposes.toMutableMap(),
            enabledVendors = enabledVendors.toMutableMap(),
            disabledVendors = disabledVendors.toMutableMap(),
            enabledLegitimateVendors = enabledLegitimateVendors.toMutableMap(),
            disabledLegitimateVendors = disabledLegitimateVendors.toMutableMap()
    )
}

/**
 * Returns false and leaves the token unchanged when every current value set equals its argument;
 * otherwise rebuilds all eight maps and returns true. A null argument never equals a hash set, so
 * passing null always forces a rebuild, and that map ends up empty. For example, if
 * enabledPurposes is already empty and null is passed, the empty set is compared with null, which
 * is unequal, so the maps are rebuilt and the result is true.
 */
internal fun ConsentToken.replaceAllConsents(
        enabledPurposes: Set<Purpose>?,
        disabledPurposes: Set<Purpose>?,
        enabledLegitimatePurposes: Set<Purpose>?,
        disabledLegitimatePurposes: Set<Purpose>?,
        enabledVendors: Set<Vendor>?,
        disabledVendors: Set<Vendor>?,
        enabledLegitimateVendors: Set<Vendor>?,
        disabledLegitimateVendors: Set<Vendor>?
): Boolean {
    // Comparing sets means order does not matter, and equality follows Purpose and Vendor equals,
    // not only their ids.
    if (this.enabledPurposes.values.toHashSet() == enabledPurposes
            && this.disabledPurposes.values.toHashSet() == disabledPurposes
            && this.enabledLegitimatePurposes.values.toHashSet() == enabledLegitimatePurposes
            && this.disabledLegitimatePurposes.values.toHashSet() == disabledLegitimatePurposes
            && this.enabledVendors.values.toHashSet() == enabledVendors
            && this.disabledVendors.values.toHashSet() == disabledVendors
            && this.enabledLegitimateVendors.values.toHashSet() == enabledLegitimateVendors
            && this.disabledLegitimateVendors.values.toHashSet() == disabledLegitimateVendors) {
        // If nothing changed, do not perform the replace
        return false
    }

    // Replace enabled and disabled purposes and vendors
    this.enabledPurposes.apply {
        // Clearing first drops ids that are absent from the new set; if two entries in the set
        // share an id, putAll keeps the last one.
        clear()
        // A null set leaves this map empty after the clear.
        enabledPurposes?.let { purposeSet ->
            this.putAll(purposeSet.map { it.id to it })
        }
    }
    this.disabledPurposes.apply {
        clear()
        disabledPurposes?.let { purposeSet ->
            this.putAll(purposeSet.map { it.id to it })
        }
    }
    this.enabledLegitimatePurposes.apply {
        clear()
        enabledLegitimatePurposes?.let { purposeSet ->
            this.putAll(purposeSet.map { it.id to it })
        }
    }
    this.disabledLegitimatePurposes.apply {
        clear()
        disabledLegitimatePurposes?.let { purposeSet ->
            this.putAll(purposeSet.map { it.id to it })
        }
    }
    // Vendor maps use the same clear-then-fill pattern, keyed by Vendor.id.
    this.enabledVendors.apply {
        clear()
        enabledVendors?.let { vendorSet ->
            this.putAll(vendorSet.map { it.id to it })
        }
    }
    this.disabledVendors.apply {
        clear()
        disabledVendors?.let { vendorSet ->
            this.putAll(vendorSet.map { it.id to it })
        }
    }
    this.enabledLegitimateVendors.apply {
        clear()
        enabledLegitimateVendors?.let { vendorSet ->
            this.putAll(vendorSet.map { it.id to it })
        }
    }
    this.disabledLegitimateVendors.apply {
        clear()
        disabledLegitimateVendors?.let { vendorSet ->
            this.putAll(vendorSet.map { it.id to it })
        }
    }
    return true
}

/**
 * Returns the status of the specified purpose
 */
internal fun ConsentToken.getPurposeStatus(id: String?) = when {
    enabledPurposes.containsKey(id) -> ConsentStatus.ENABLE
    disabledPurposes.containsKey(id) -> ConsentStatus.DISABLE
    else -> ConsentStatus.UNKNOWN
}

/**
 * Returns the status of the specified vendor
 */
internal fun ConsentToken.getVendorStatus(id: String?) = when {
    // Same precedence as the purpose lookups: enabled is checked before disabled. Key matching
    // goes through containsVendorKey rather than containsKey.
    enabledVendors.containsVendorKey(id) -> ConsentStatus.ENABLE
    disabledVendors.containsVendorKey(id) -> ConsentStatus.DISABLE
    else -> ConsentStatus.UNKNOWN
}

/**
 * Returns the status of the specified vendor's legitimate interest
 */
internal fun ConsentToken.getLegitimateVendorStatus(id: String?) = when {
    enabledLegitimateVendors.containsVendorKey(id) -> ConsentStatus.ENABLE
    disabledLegitimateVendors.containsVendorKey(id) -> ConsentStatus.DISABLE
    else -> ConsentStatus.UNKNOWN
}

/**
 * Checks if this consent token has any choices and at least one of them is disabled
 */
internal fun ConsentToken.hasDisabledChoices(): Boolean {
    // The result is true only when at least one of the four disabled maps, consent or legitimate
    // interest, is non-empty.
    return hasAnyChoices() &&
            (disabledPurposes.isNotEmpty()
                    || disabledLegitimatePurposes.isNotEmpty()
                    || disabledVendors.isNotEmpty()
                    || disabledLegitimateVendors.isNotEmpty())
}

/**
 * Checks if this consent token has any choices
 */
internal fun ConsentToken.hasAnyChoices(): Boolean {
    // True when any of the eight maps holds at least one entry.
    return disabledPurposes.isNotEmpty() || enabledPurposes.isNotEmpty()
            || disabledVendors.isNotEmpty() || enabledVendors.isNotEmpty()
            || disabledLegitimatePurposes.isNotEmpty() || enabledLegitimatePurposes.isNotEmpty()
            || disabledLegitimateVendors.isNotEmpty() || enabledLegitimateVendors.isNotEmpty()
}

/**
 * Checks if this consent token only has disabled choices
 */
internal fun ConsentToken.hasOnlyDisabledChoices(): Boolean {
    // Only consent purposes and vendors are checked; legitimate-interest maps are ignored. For
    // example, a token with disabled purposes and enabled legitimate vendors returns true, while
    // one with only disabled legitimate purposes returns false.
    return (this.disabledPurposes.isNotEmpty() || this.disabledVendors.isNotEmpty())
            && this.enabledPurposes.isEmpty()
            && this.enabledVendors.isEmpty()
}

/**
 * Converts a Consent model to JSON
 */
@get:Throws(JSONException::class)
internal val ConsentToken.json: JSONObject
    get() {
        val data = JSONObject()
        // The created and updated dates are always written; sync and sync_user_id are added only
        // when they are non-null.
        val dateFormat = TimeFormatter.instance.createIsoDateFormat()

        // Add the created and updated dates to the JSON
        data.put("created", dateFormat.format(created))
        data.put("updated", dateFormat.format(updated))
        lastSyncDate?.let {
            data.put("sync", dateFormat.format(it))
        }
        lastSyncedUserId?.let {
            data.put("sync_user_id", it)
        }

        // Add vendors and purposes to the JSON
        data.put("purposes", JSONObject().apply {
            // Only ids (the map keys) are written, in the map's iteration order; the Purpose and
            // Vendor objects are not serialized.
            put("enabled", JSONArray(enabledPurposes.keys))
            put("disabled", JSONArray(disabledPurposes.keys))
        })
        // Each of the four groups always has both an enabled and a disabled array, and empty maps
        // give empty arrays.
        data.put("vendors", JSONObject().apply {
            put("enabled", JSONArray(enabledVendors.keys))
            put("disabled", JSONArray(disabledVendors.keys))
        })
        data.put("purposes_li", JSONObject().apply {
            put("enabled", JSONArray(enabledLegitimatePurposes.keys))
            put("disabled", JSONArray(disabledLegitimatePurposes.keys))
        })
        data.put("vendors_li", JSONObject().apply {
            put("enabled", JSONArray(enabledLegitimateVendors.keys))
            put("disabled", JSONArray(disabledLegitimateVendors.keys))
        })

        // Add the TCF version
        data.put("tcf_version", tcfVersion)

        // Any JSONException thrown by put propagates, as the getter's Throws annotation declares.
        return data
    }

/**
 * Looks up the vendor by its id only.
 */
internal fun ConsentToken.getVendorConsentStatus(vendor: Vendor): ConsentStatus {
    return getVendorStatus(vendor.id)
}

/**
 * A null vendor passes a null id to getLegitimateVendorStatus.
 */
internal fun ConsentToken.getLegitimateVendorConsentStatus(vendor: Vendor?): ConsentStatus {
    return getLegitimateVendorStatus(vendor?.id)
}

/**
 * toSet builds a separate set, so later changes to the token's maps do not show up in a set that
 * was already returned; the same holds for the other id getters below.
 */
internal val ConsentToken.disabledLegitimatePurposeIds: Set<String>
    get() = disabledLegitimatePurposes.keys.toSet()

internal val ConsentToken.disabledLegitimateVendorIds: Set<String>
    get() = disabledLegitimateVendors.keys.toSet()

internal val ConsentToken.disabledPurposeIds: Set<String>
    get() = disabledPurposes.keys.toSet()

internal val ConsentToken.disabledVendorIds: Set<String>
    get() = disabledVendors.keys.toSet()

internal val ConsentToken.enabledLegitimatePurposeIds: Set<String>
    get() = enabledLegitimatePurposes.keys.toSet()

internal val ConsentToken.enabledLegitimateVendorIds: Set<String>
    get() = enabledLegitimateVendors.keys.toSet()

internal val ConsentToken.enabledPurposeIds: Set<String>
    get() = enabledPurposes.keys.toSet()

internal val ConsentToken.enabledVendorIds: Set<String>
    get() = enabledVendors.keys.toSet()

/**
 * Whether no legitimate interest purpose has been enabled or disabled.
 */
internal val ConsentToken.hasNoLegitimateChoices: Boolean
    get() = enabledLegitimatePurposes.isEmpty() && disabledLegitimatePurposes.isEmpty()
