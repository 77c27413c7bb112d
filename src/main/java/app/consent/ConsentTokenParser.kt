/*
 * Turns a stored consent-token JSON string into a ConsentToken, resolving each purpose and vendor
 * id against the VendorRepository. A blank string, malformed JSON or a missing required key makes
 * the method throw. The legitimate-interest sections, the sync data and tcf_version are optional
 * and fall back to defaults. Ids the repository does not know are skipped, and the eight resolved
 * sets are installed on the new token in one replaceAllConsents call.
 */
package app.consent

import io.didomi.sdk.ConsentToken
import io.didomi.sdk.Log
import io.didomi.sdk.Purpose
import io.didomi.sdk.Vendor
import org.json.JSONObject
import java.util.Date

internal object ConsentTokenParser {
    @Throws(Exception::class)
    fun parse(json: String?, vendorRepository: VendorRepository): ConsentToken {
        // Null input and whitespace-only input both throw before any parsing starts.
        if (json == null || json.isBlank()) {
            throw Exception("Empty JSON string provided")
        }
        val jsonObject = JSONObject(json)
        val fmt = TimeFormatter.instance.createIsoDateFormat()
        // created and updated are required keys, and getString throws if either one is absent.
        val created = fmt.parse(jsonObject.getString("created"))
        val updated = fmt.parse(jsonObject.getString("updated"))
        var sync: Date? = null
        // sync and sync_user_id are optional and stay null when their keys are missing.
        if (jsonObject.has("sync")) {
            sync = fmt.parse(jsonObject.optString("sync"))
        }
        var synchronization_user_id: String? = null
        if (jsonObject.has("sync_user_id")) {
            synchronization_user_id = jsonObject.getString("sync_user_id")
        }

        // Read enabled purposes
        val purposesJSON = jsonObject.getJSONObject("purposes")
        val jsonPurposes = purposesJSON.getJSONArray("enabled")
        // LinkedHashSet keeps the JSON order and collapses duplicate ids into a single entry.
        val enabledPurposes = LinkedHashSet<Purpose>()

        for (i in 0 until jsonPurposes.length()) {
            val id = jsonPurposes.getString(i)
            val purpose = vendorRepository.getPurpose(id)
            // Ids unknown to the repository are dropped without a log entry, so a token can load
            // with fewer consents than it lists.
            if (purpose != null) {
                enabledPurposes.add(purpose)
            }
        }

        // Disabled purposes
        val jsonDisabledPurposes = purposesJSON.getJSONArray("disabled")
        val disabledPurposes = LinkedHashSet<Purpose>()
        for (i in 0 until jsonDisabledPurposes.length()) {
            val purposeId = jsonDisabledPurposes.getString(i)
            val purpose = vendorRepository.getPurpose(purposeId)
            if (purpose != null) {
                disabledPurposes.add(purpose)
            }
        }

        // Legitimate interests purposes
        val enabledLegitimatePurposes = LinkedHashSet<Purpose>()
        val disabledLegitimatePurposes = LinkedHashSet<Purpose>()
        // purposes_li is optional, and both legitimate-interest sets stay empty when it is absent;
        // when it is present, its enabled and disabled arrays are both required.
        if (jsonObject.has("purposes_li")) {
            val purposesLIJSON = jsonObject.getJSONObject("purposes_li")
            val jsonLegIntPurposes = purposesLIJSON.getJSONArray("enabled")
            for (i in 0 until jsonLegIntPurposes.length()) {
                val purposeId = jsonLegIntPurposes.getString(i)
                val purpose = vendorRepository.getPurpose(purposeId)
                if (purpose != null) {
                    enabledLegitimatePurposes.add(purpose)
                }
            }

            // Disabled legitimate interests purposes
            val jsonDisabledLegitimatePurposes = purposesLIJSON.getJSONArray("disabled")
            for (i in 0 until jsonDisabledLegitimatePurposes.length()) {
                val id = jsonDisabledLegitimatePurposes.getString(i)
                val purpose = vendorRepository.getPurpose(id)
                if (purpose != null) {
                    disabledLegitimatePurposes.add(purpose)
                }
            }
        } else {
            Log.i("Didomi - purposes_li array not found in JSON!")
        }

        // Enabled vendors
        val vendorsJSON = jsonObject.getJSONObject("vendors")
        val jsonEnabledVendors = vendorsJSON.getJSONArray("enabled")
        val enabledVendors = LinkedHashSet<Vendor>()
        for (i in 0 until jsonEnabledVendors.length()) {
            val vendorId = jsonEnabledVendors.getString(i)
            val vendor = vendorRepository.getVendor(vendorId)
            if (vendor != null) {
                enabledVendors.add(vendor)
            }
        }

        // Disabled vendors
        val jsonDisabledVendors = vendorsJSON.getJSONArray("disabled")
        val disabledVendors = LinkedHashSet<Vendor>()
        for (i in 0 until jsonDisabledVendors.length()) {
            val vendorId = jsonDisabledVendors.getString(i)
            val vendor = vendorRepository.getVendor(vendorId)
            if (vendor != null) {
                disabledVendors.add(vendor)
            }
        }

        // Legitimate interests enabled vendors
        val enabledLegitimateVendors = LinkedHashSet<Vendor>()
        var disabledLegitimateVendors = LinkedHashSet<Vendor>()
        // Handled the same way as purposes_li: when the key is absent, both sets stay empty and
        // only a log line is written.
        if (jsonObject.has("vendors_li")) {
            val vendorsLIJSON = jsonObject.getJSONObject("vendors_li")
            val jsonEnabledLegIntVendors = vendorsLIJSON.getJSONArray("enabled")
            for (i in 0 until jsonEnabledLegIntVendors.length()) {
                val vendorId = jsonEnabledLegIntVendors.getString(i)
                val vendor = vendorRepository.getVendor(vendorId)
                if (vendor != null) {
                    enabledLegitimateVendors.add(vendor)
                }
            }

            // Legitimate interests disabled vendors
            val jsonDisabledLegIntVendors = vendorsLIJSON.getJSONArray("disabled")
            for (i in 0 until jsonDisabledLegIntVendors.length()) {
                val vendorId = jsonDisabledLegIntVendors.getString(i)
                val vendor = vendorRepository.getVendor(vendorId)
                if (vendor != null) {
                    disabledLegitimateVendors.add(vendor)
                }
            }
        } else {
            Log.i("Didomi - vendors_li array not found in JSON!")
        }

        // Read the TCF version from the token. If the version is not present or invalid, use TCF1.
        val tcfVersion: Int = if (jsonObject.has("tcf_version")) {
            try {
                val version = jsonObject.getInt("tcf_version")
                if (version != 1 && version != 2) {
                    1
                } else {
                    version
                }
            } catch (e: Exception) {
                Log.e("Invalid tcf_version in token. Defaulting to 1.")
                1
            }
        } else {
            1
        }
        // A null created or updated date falls back to the current time, while the sync values
        // stay null when they are absent.
        val result = ConsentToken(
                created = created ?: TimeFormatter.instance.now(),
                updated = updated ?: TimeFormatter.instance.now(),
                lastSyncDate = sync,
                lastSyncedUserId = synchronization_user_id,
                tcfVersion = tcfVersion
        )

        // All eight sets are passed, including empty ones, as enabled/disabled pairs in this
        // order: purposes, legitimate-interest purposes, vendors, legitimate-interest vendors.
        result.replaceAllConsents(
                enabledPurposes,
                disabledPurposes,
                enabledLegitimatePurposes,
                disabledLegitimatePurposes,
                enabledVendors,
                disabledVendors,
                enabledLegitimateVendors,
                disabledLegitimateVendors
        )

        return result
    }
}
