package app.consent

import io.didomi.sdk.ConsentToken
import io.didomi.sdk.Purpose
import io.didomi.sdk.Vendor

/**
 * The choices the user is making while the consent screens are open, before they are saved to the
 * consent token. One instance for the whole app.
 */
class UserChoicesInfoProvider private constructor() {

    var enabledPurposes: MutableSet<Purpose> = mutableSetOf()
    var disabledPurposes: MutableSet<Purpose> = mutableSetOf()
    var enabledLegIntPurposes: MutableSet<Purpose> = mutableSetOf()
    var disabledLegIntPurposes: MutableSet<Purpose> = mutableSetOf()
    var enabledVendors: MutableSet<Vendor> = mutableSetOf()
    var disabledVendors: MutableSet<Vendor> = mutableSetOf()
    var enabledLegIntVendors: MutableSet<Vendor> = mutableSetOf()
    var disabledLegIntVendors: MutableSet<Vendor> = mutableSetOf()

    // The vendor screens name the same sets agreed and disagreed
    val agreedVendors get() = enabledVendors
    val disagreedVendors get() = disabledVendors
    val agreedLegIntVendors get() = enabledLegIntVendors
    val disagreedLegIntVendors get() = disabledLegIntVendors

    /**
     * Starts from the stored token, limited to the purposes on screen. A legitimate-interest
     * purpose that the token does not disable starts enabled.
     */
    fun updateSelections(token: ConsentToken, purposes: Set<Purpose>, legIntPurposes: Set<Purpose>) {
        enabledPurposes = token.enabledPurposes.values.filter { it in purposes }.toMutableSet()
        disabledPurposes = token.disabledPurposes.values.filter { it in purposes }.toMutableSet()
        disabledLegIntPurposes =
            token.disabledLegitimatePurposes.values.filter { it in legIntPurposes }.toMutableSet()
        enabledLegIntPurposes = (legIntPurposes - disabledLegIntPurposes).toMutableSet()
        enabledVendors = token.enabledVendors.values.toMutableSet()
        disabledVendors = token.disabledVendors.values.toMutableSet()
        enabledLegIntVendors = token.enabledLegitimateVendors.values.toMutableSet()
        disabledLegIntVendors = token.disabledLegitimateVendors.values.toMutableSet()
    }

    /**
     * Every purpose on screen gets the choice that its on/off switch shows (the TV screens have no
     * third state): enabled when chosen so, disabled otherwise.
     */
    fun setAllPurposes(purposes: Set<Purpose>) {
        disabledPurposes = purposes.filterNot { purpose -> enabledPurposes.any { it.id == purpose.id } }.toMutableSet()
    }

    /** Legitimate interest shows on unless objected to, so every other purpose on screen is enabled. */
    fun setAllLegIntPurposes(purposes: Set<Purpose>) {
        enabledLegIntPurposes = purposes.filterNot { purpose -> disabledLegIntPurposes.any { it.id == purpose.id } }.toMutableSet()
    }

    fun enableConsent(purpose: Purpose) {
        disabledPurposes.remove(purpose)
        enabledPurposes.add(purpose)
    }

    fun disableConsent(purpose: Purpose) {
        enabledPurposes.remove(purpose)
        disabledPurposes.add(purpose)
    }

    fun resetConsent(purpose: Purpose) {
        enabledPurposes.remove(purpose)
        disabledPurposes.remove(purpose)
    }

    fun enableLegInt(purpose: Purpose) {
        disabledLegIntPurposes.remove(purpose)
        enabledLegIntPurposes.add(purpose)
    }

    fun disableLegInt(purpose: Purpose) {
        enabledLegIntPurposes.remove(purpose)
        disabledLegIntPurposes.add(purpose)
    }

    fun disableVendors(vendors: Collection<Vendor>) {
        enabledVendors.removeAll(vendors)
        disabledVendors.addAll(vendors)
    }

    fun enableLegIntVendors(vendors: Collection<Vendor>) {
        disabledLegIntVendors.removeAll(vendors)
        enabledLegIntVendors.addAll(vendors)
    }

    fun addAgreedVendor(vendor: Vendor) {
        disabledVendors.remove(vendor)
        enabledVendors.add(vendor)
    }

    fun addDisagreedVendor(vendor: Vendor) {
        enabledVendors.remove(vendor)
        disabledVendors.add(vendor)
    }

    fun addAgreedLegIntVendor(vendor: Vendor) {
        disabledLegIntVendors.remove(vendor)
        enabledLegIntVendors.add(vendor)
    }

    fun addDisagreedLegIntVendor(vendor: Vendor) {
        enabledLegIntVendors.remove(vendor)
        disabledLegIntVendors.add(vendor)
    }

    /** Forgets the vendor's consent choice, which is then unknown again. */
    fun removeVendor(vendor: Vendor) {
        enabledVendors.remove(vendor)
        disabledVendors.remove(vendor)
    }

    companion object {
        private val shared by lazy { UserChoicesInfoProvider() }

        fun getInstance(): UserChoicesInfoProvider = shared
    }
}
