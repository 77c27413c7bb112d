/*
 * Helpers for Vendor objects. They merge a map of IAB vendors with Didomi vendors, look vendors up
 * by their id or, for IAB vendors, their iabId, and test purpose lists and storage fields. Several
 * helpers change the Vendor they receive (ids, namespaces, purpose lists, disclosures) instead of
 * returning a copy.
 */
@file:JvmName("VendorUtils")
package app.consent

import io.didomi.sdk.Purpose
import io.didomi.sdk.Vendor
import io.didomi.sdk.models.DeviceStorageDisclosures

/**
 * Looks up namespaces.iab2 as a map key or an IAB id and returns the vendor only if it is an IAB
 * vendor. When iab2 points nowhere, iab2 is cleared, so later calls stop at the iab2 check.
 */
private fun findIab2Vendor(vendors: Map<String, Vendor>, vendor: Vendor): Vendor? {
    val vendorNamespace = vendor.namespaces ?: return null
    val iab2 = vendorNamespace.iab2 ?: return null
    val iabVendor = vendors.findVendorByKey(iab2)
    if (iabVendor?.isIABVendor == true) {
        return iabVendor
    }
    // No matching IAB vendor: drop the IAB namespace reference
    vendorNamespace.iab2 = null
    return null
}

/**
 * Example: the receiver is {"12": V} with V an IAB vendor whose id is "12", and D has id "acme"
 * and iab2 "12". V is found and the ids differ, so "12" is recorded and V is relinked (iabId "12",
 * id "acme"). The result is {"acme": V}, and key "12" is dropped. Didomi vendors come first, in
 * input order, followed by the receiver entries that were not consumed.
 */
fun Map<String, Vendor>.mergeVendors(
    availablePurposes: Map<String, Purpose>,
    didomiVendors: Collection<Vendor>
): Map<String, Vendor> {
    val mappedIabIds = mutableListOf<String>()
    val mergedVendors = linkedMapOf<String, Vendor>()

    didomiVendors.forEach { vendor ->
        val existing = findIab2Vendor(this, vendor)
        if (existing != null) {
            if (existing.id == vendor.id && existing.iabId != null) {
                mappedIabIds.add(existing.iabId!!)
            } else {
                mappedIabIds.add(existing.id)
                existing.linkToDidomiVendor(vendor)
            }
            mergedVendors[vendor.id] = existing
        } else {
            // Only unmatched Didomi vendors have their purposes filtered; matched IAB vendors keep
            // their own lists.
            vendor.filterPurposes(availablePurposes)
            mergedVendors[vendor.id] = vendor
        }
    }

    forEach { (key, vendor) ->
        if (key !in mappedIabIds) mergedVendors[key] = vendor
    }
    return mergedVendors
}

fun toIdSet(vendors: Collection<Vendor>?): Set<String> {
    if (vendors == null) return emptySet()
    return vendors.map { it.id }.toSet()
}

/**
 * The order matters: iabId must copy id before id is overwritten with the Didomi id.
 */
fun Vendor.linkToDidomiVendor(didomiVendor: Vendor) {
    iabId = id
    id = didomiVendor.id
    namespace = didomiVendor.namespace
    namespaces = didomiVendor.namespaces
}

fun Vendor.updateDeviceStorageDisclosures(disclosures: DeviceStorageDisclosures?) {
    // The flag is set to complete even when disclosures is null.
    deviceStorageDisclosureComplete = true
    deviceStorageDisclosures = disclosures
}

fun Vendor.filterPurposes(availablePurposes: Map<String, Purpose>) {
    // Keeps the original order and drops ids that are not keys of availablePurposes.
    purposeIds = purposeIds.filter { it in availablePurposes }
    legIntPurposeIds = legIntPurposeIds.filter { it in availablePurposes }
}

fun Vendor.hasAnyConsentData(): Boolean =
    purposeIds.isNotEmpty() ||
            legIntPurposeIds.isNotEmpty() ||
            specialPurposeIds.isNotEmpty() ||
            essentialPurposeIds.isNotEmpty() ||
            featureIds.isNotEmpty() ||
            specialFeatureIds.isNotEmpty()

fun Vendor.hasOnlyEssentialPurposes(): Boolean =
    purposeIds.isEmpty() &&
            legIntPurposeIds.isEmpty() &&
            essentialPurposeIds.isNotEmpty()

fun Collection<Vendor>.containsVendor(id: String): Boolean =
    findVendorById(id) != null

fun Map<String, Vendor>.containsVendorKey(key: String?): Boolean =
    findVendorByKey(key) != null

fun Collection<Vendor>.findVendorById(id: String): Vendor? =
    find { it.id == id || (it.isIABVendor && it.iabId == id) }

/**
 * A direct key match wins; otherwise the values are scanned for an IAB vendor whose iabId equals
 * the key.
 */
fun Map<String, Vendor>.findVendorByKey(key: String?): Vendor? =
    this[key] ?: values.find { it.isIABVendor && it.iabId == key }

fun Vendor.hasNoPurposes(): Boolean =
    purposeIds.isEmpty() && legIntPurposeIds.isEmpty() && essentialPurposeIds.isEmpty()

private fun Vendor.hasPurposeIds(): Boolean = purposeIds.isNotEmpty()
private fun Vendor.hasLegIntPurposeIds(): Boolean = legIntPurposeIds.isNotEmpty()

/**
 * Essential purposes are ignored, so a vendor with leg-int and essential purposes still counts.
 */
fun Vendor.hasOnlyLegIntPurposes(): Boolean =
    hasLegIntPurposeIds() && !hasPurposeIds()

fun Vendor.usesStorage(): Boolean =
    cookieMaxAgeSeconds != null || usesNonCookieAccess

/**
 * A disclosure URL alone makes this true, even when the vendor uses no storage.
 */
fun Vendor.hasStorageDisclosures(): Boolean =
    usesStorage() || this.deviceStorageDisclosureUrl != null
