/*
 * Turns a consent token into IAB TCF v2 data in `SharedPreferences`: an encoded TC string plus
 * per-purpose and per-vendor bit strings under the `IABTCF_` keys. `saveConsent` derives integer
 * IDs through `parsePurposeIds` and `parseVendorIds` and drops restrictions through
 * `buildPublisherRestrictions`. `createEncoderBuilder` feeds those lists into the encoder, and
 * `toConsentBits` writes them as '0'/'1' strings. `clear` keeps the CMP identity keys current and
 * deletes the legacy keys, and `setOptedIn` maintains `IABTCF_gdprApplies`.
 */
package app.consent

import android.content.SharedPreferences
import com.iabtcf.encoder.PublisherRestrictionEntry
import com.iabtcf.encoder.TCStringEncoder
import io.didomi.sdk.ConsentToken
import io.didomi.sdk.Log
import io.didomi.sdk.Purpose
import io.didomi.sdk.Vendor
import java.util.Date
import java.util.Locale

/**
 * Two upper-case letters, or "AA" when the configured code is not two letters.
 */
private fun String?.toPublisherCC(): String =
    if (this != null && HtmlSanitizer.INSTANCE.isTwoLetterCode(this)) uppercase(Locale.ENGLISH) else "AA"

/**
 * The fixed CMP values below go both into every encoded string and, through `clear`, into the
 * `IABTCF_CmpSdk` keys.
 */
class TcfV2Storage : ConsentStorage {

    private val cmpId = 7
    private val cmpVersion = 1
    private val tcfVersion = 2
    private val consentScreen = 0
    /**
     * These two counts set the length of the special-feature and purpose bit strings written by
     * `saveConsent`.
     */
    private val specialFeatureCount = 12
    private val purposeCount = 24

    init {
        Log.d("Enabling support for TCFv2")
    }

    private fun createEncoderBuilder(
        createdAt: Date,
        consentLanguage: String,
        vl: Int,
        tcfPv: Int,
        optedInSpecialFeatures: List<Int>,
        consentedPurposes: List<Int>,
        legitimateInterestPurposes: List<Int>,
        consentedVendors: List<Int>,
        legitimateInterestVendors: List<Int>,
        publisherRestrictions: List<PublisherRestrictionEntry>,
        publisherCC: String
    ): TCStringEncoder.Builder {
        // `created` and `lastUpdated` both take the token's update time. The false flags for
        // non-standard stacks and purpose one treatment match the 0 values `saveConsent` stores
        // for the same keys.
        return TCStringEncoder.newBuilder()
            .version(tcfVersion)
            .created(createdAt.toInstant())
            .lastUpdated(createdAt.toInstant())
            .cmpId(cmpId)
            .cmpVersion(cmpVersion)
            .consentScreen(consentScreen)
            .consentLanguage(consentLanguage)
            .vendorListVersion(vl)
            .tcfPolicyVersion(tcfPv)
            .isServiceSpecific(true)
            .useNonStandardStacks(false)
            .purposeOneTreatment(false)
            .publisherCC(publisherCC)
            .apply {
                // Each list adds one ID per call, so a duplicate ID is simply added again. Entries
                // are only added, never removed, so an empty list leaves that section empty.
                for (id in optedInSpecialFeatures) {
                    addSpecialFeatureOptIns(id)
                }
                for (id in consentedPurposes) {
                    addPurposesConsent(id)
                }
                for (id in legitimateInterestPurposes) {
                    addPurposesLITransparency(id)
                }
                for (id in consentedVendors) {
                    addVendorConsent(id)
                }
                for (id in legitimateInterestVendors) {
                    addVendorLegitimateInterest(id)
                }
                for (e in publisherRestrictions) {
                    addPublisherRestrictionEntry(e)
                }
            }
    }

    override fun clear(sharedPreferences: SharedPreferences) {
        // A missing key reads as -1, so the first call always writes the identity. Later calls
        // write only when a stored value differs.
        if (sharedPreferences.getInt("IABTCF_CmpSdkID", -1) != cmpId ||
            sharedPreferences.getInt("IABTCF_CmpSdkVersion", -1) != cmpVersion
        ) {
            sharedPreferences.edit().apply {
                putInt("IABTCF_CmpSdkID", cmpId)
                putInt("IABTCF_CmpSdkVersion", cmpVersion)
            }.apply()
        }

        // Cleaning up the legacy preference keys
        clearLegacyKeys(sharedPreferences)
    }

    override fun saveConsent(
        sharedPreferences: SharedPreferences,
        policyVersion: Int,
        gvlVersion: Int,
        consentToken: ConsentToken,
        appConfiguration: AppConfiguration,
        vendorList: TcfVendorData,
        publisherRestrictions: List<PublisherRestriction>,
        languageCode: String
    ) {
        // The same enabled-purpose map is split in two: special features first, then regular
        // purposes.
        val optedInSpecialFeatures = parsePurposeIds(consentToken.enabledPurposes.values, true)
        val consentedPurposes = parsePurposeIds(consentToken.enabledPurposes.values, false)
        val legitimateInterestPurposes =
            parsePurposeIds(consentToken.enabledLegitimatePurposes.values, false)
        val consentedVendors = parseVendorIds(consentToken.enabledVendors.values)
        val legitimateInterestVendors = parseVendorIds(consentToken.enabledLegitimateVendors.values)

        val publisherRestrictionEntries = buildPublisherRestrictions(publisherRestrictions)

        val publisherCC = appConfiguration.publisherCountryCode.toPublisherCC()

        val encoder = createEncoderBuilder(
            consentToken.updated,
            languageCode.substring(0, 2),
            vendorList.version,
            vendorList.tcfPolicyVersion,
            optedInSpecialFeatures,
            consentedPurposes,
            legitimateInterestPurposes,
            consentedVendors,
            legitimateInterestVendors,
            publisherRestrictionEntries,
            publisherCC
        )

        // All keys go into one editor, so `apply` commits them together, asynchronously.
        sharedPreferences.edit().apply {
            putString("IABTCF_TCString", encoder.encode())
            putInt("IABTCF_PolicyVersion", vendorList.tcfPolicyVersion)
            putString("IABTCF_PublisherCC", publisherCC)
            putInt("IABTCF_PurposeOneTreatment", 0)
            putInt("IABTCF_UseNonStandardStacks", 0)
            putString(
                "IABTCF_SpecialFeaturesOptIns",
                toConsentBits(optedInSpecialFeatures, specialFeatureCount)
            )
            putString(
                "IABTCF_PurposeConsents",
                toConsentBits(consentedPurposes, purposeCount)
            )
            putString(
                "IABTCF_PurposeLegitimateInterests",
                toConsentBits(legitimateInterestPurposes, purposeCount)
            )
            // Vendor bit strings are sized by `getStoredVersion()` rather than by a vendor count.
            putString(
                "IABTCF_VendorConsents",
                toConsentBits(consentedVendors, vendorList.getStoredVersion())
            )
            putString(
                "IABTCF_VendorLegitimateInterests",
                toConsentBits(legitimateInterestVendors, vendorList.getStoredVersion())
            )
        }.apply()
    }

    override fun setOptedIn(sharedPreferences: SharedPreferences, optedIn: Boolean) {
        // Compares against the stored value so preferences are written only on change. The -1
        // default means the first call always writes.
        if (sharedPreferences.getInt("IABTCF_gdprApplies", -1) != if (optedIn) 1 else 0) {
            sharedPreferences.edit().apply {
                putInt("IABTCF_gdprApplies", if (optedIn) 1 else 0)
            }.apply()
        }
    }

    override fun readConsentString(sharedPreferences: SharedPreferences): String? {
        return sharedPreferences.getString("IABTCF_TCString", null)
    }

    /**
     * Position i (1-based) holds '1' when i is in `ids`. For example, ids [1, 3] with capacity 4
     * gives "1010". IDs above the capacity, and zero or negative IDs, never appear.
     */
    fun toConsentBits(ids: List<Int>, totalCapacity: Int): String {
        var bits = ""
        for (i in 1..totalCapacity) {
            bits += if (ids.contains(i)) "1" else "0"
        }
        return bits
    }

    fun parseVendorIds(vendors: Iterable<Vendor>): List<Int> {
        // "iab" vendors use `id` itself; other vendors use their optional `iabId`. A vendor
        // without one, or with a value that is not an integer, is dropped, and a parse failure is
        // logged.
        return vendors.mapNotNull { vendor ->
            if (vendor.namespace == "iab") {
                try {
                    vendor.id.toInt()
                } catch (e: Exception) {
                    Log.e("Invalid vendor ID \"${vendor.id}\" cannot be converted to an integer", e)
                    null
                }
            } else {
                if (vendor.iabId != null) {
                    try {
                        vendor.iabId?.toInt()
                    } catch (e: Exception) {
                        Log.e(
                            "Invalid IAB vendor ID \"${vendor.iabId}\" cannot be converted to an integer",
                            e
                        )
                        null
                    }
                } else {
                    null
                }
            }
        }.toList()
    }

    fun parsePurposeIds(purposes: Iterable<Purpose>, isSpecialFeature: Boolean): List<Int> {
        // Only keep the purposes matching the requested category (special features or purposes)
        return purposes.filter { it.isSpecialFeature == isSpecialFeature }.mapNotNull {
            try {
                // A purpose with no `iabId` maps to null and is dropped, just like an unparseable
                // one.
                it.iabId?.toInt()
            } catch (e: Exception) {
                Log.e(
                    "Invalid IAB purpose ID \"${it.iabId}\" cannot be converted to an integer",
                    e
                )
                null
            }
        }.toList()
    }

    fun buildPublisherRestrictions(publisherRestrictions: List<PublisherRestriction>): List<PublisherRestrictionEntry> {
        return publisherRestrictions.mapNotNull { publisherRestriction ->
            val vendorIds = publisherRestriction.vendorIds

            // `isNullOrEmpty` also lets the else branch treat `vendorIds` as non-null.
            if (publisherRestriction.isAllVendors() || vendorIds.isNullOrEmpty()) {
                // Restrictions for all vendors or without vendor IDs are skipped
                null
            } else {
                PublisherRestrictionEntry.newBuilder()
                    .purposeId(publisherRestriction.purposeId)
                    .restrictionType(publisherRestriction.restrictionType)
                    .addVendor(IntIterableFactory.INSTANCE.toIntIterable(vendorIds))
                    .build()
            }
        }
    }

    fun clearLegacyKeys(sharedPreferences: SharedPreferences) {
        // Deletes the pre-v2 keys so other readers do not see stale consent next to the TCF v2
        // keys.
        PreferenceCleaner.INSTANCE.removeExistingKeys(
            sharedPreferences,
            arrayOf(
                "IABConsent_CMPPresent",
                "IABConsent_SubjectToGDPR",
                "IABConsent_ConsentString",
                "IABConsent_ParsedPurposeConsents",
                "IABConsent_ParsedVendorConsents"
            )
        )
    }

    override fun getVersion(): Int {
        return 2
    }

}
