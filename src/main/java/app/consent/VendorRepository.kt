package app.consent

import io.didomi.sdk.Purpose
import io.didomi.sdk.Vendor

/**
 * The purposes and vendors that the app asks consent for, built once from the master
 * configuration, the IAB vendor list and the app configuration (its custom vendors and purposes),
 * with the purpose texts in the selected language.
 */
class VendorRepository(
    private val configurationRepository: ConfigLoader,
    private val languagesHelper: LanguagesHelper,
    private val purposesTranslationsRepository: PurposeTranslationsLoader
) {
    /** Every purpose known by id: master config, special features and the app's custom purposes. */
    private val availablePurposes: MutableMap<String, Purpose> = linkedMapOf()

    /** The vendors the app uses, by id: its custom vendors, plus the IAB vendors if TCF is on. */
    private val requiredVendorMap: Map<String, Vendor>

    private val essentialPurposes = mutableSetOf<Purpose>()

    init {
        val appConfig = configurationRepository.appConfig
        val masterConfig = configurationRepository.trackingConfig
        val vendorList = configurationRepository.vendorsConfig

        masterConfig.purposes.forEach { availablePurposes[it.id] = it }
        availablePurposes.putAll(
            PurposeUtilsKt.withSpecialFeatures(emptyMap(), masterConfig.specialFeatures)
        )
        appConfig.purposesConfig.customPurposes.forEach { custom ->
            availablePurposes.getOrPut(custom.id) {
                Purpose(
                    custom.id, null, languagesHelper.getCustomTranslation(custom.name),
                    languagesHelper.getCustomTranslation(custom.description), "", false, false, false, false
                )
            }
        }
        translatePurposes()

        val vendorGroup = appConfig.purposesConfig.vendors
        val customVendors = ConsentExtensionsKt.toVendorSet(vendorGroup)
        val merged = vendorList.vendors.mergeVendors(availablePurposes, masterConfig.vendors + customVendors)
        val iabVendorsIncluded = ConsentExtensionsKt.isVendorActive(vendorGroup.tcfConfig)
        val customIds = customVendors.map { it.id }.toSet()
        requiredVendorMap = merged.filter { (key, vendor) ->
            key in customIds || (iabVendorsIncluded && vendor.isIABVendor)
        }
        // A purpose is asked for consent, or by legitimate interest, when a vendor lists it so
        requiredVendorMap.values.forEach { vendor ->
            vendor.purposeIds.forEach { availablePurposes[it]?.isConsent = true }
            vendor.legIntPurposeIds.forEach { availablePurposes[it]?.isLegitimateInterest = true }
        }
    }

    /** Names and descriptions of the IAB purposes in the selected language. */
    private fun translatePurposes() {
        val translations = purposesTranslationsRepository.translations ?: return
        availablePurposes.values.forEach { purpose ->
            if (purpose.isSpecialFeature) return@forEach
            val text = translations.purposes?.get(purpose.iabId ?: return@forEach) ?: return@forEach
            text.name?.let { purpose.name = it }
            text.description?.let { purpose.description = it }
            text.descriptionLegal?.let { purpose.descriptionLegal = it }
        }
    }

    fun getVendorMap(): Map<String, Vendor> = requiredVendorMap

    fun getRequiredVendors(): Set<Vendor> = requiredVendorMap.values.toSet()

    fun getAllVendors(): Set<Vendor> = getRequiredVendors()

    fun getVendors(): Set<Vendor> = getRequiredVendors()

    fun getVendor(id: String): Vendor? = requiredVendorMap.findVendorByKey(id)

    fun getVendorsByIds(ids: Set<String>): Set<Vendor> = ids.mapNotNull { getVendor(it) }.toSet()

    /** Vendors that need a consent (they have consent purposes). */
    fun getConsentVendors(): Set<Vendor> =
        getRequiredVendors().filter { it.purposeIds.isNotEmpty() }.toSet()

    /** Vendors that rely on legitimate interest for some purpose. */
    fun getLegitimateVendors(): Set<Vendor> =
        getRequiredVendors().filter { it.legIntPurposeIds.isNotEmpty() }.toSet()

    fun getConsentVendorIds(): Set<String> = toIdSet(getConsentVendors())

    fun getLegIntVendorIds(): Set<String> = toIdSet(getLegitimateVendors())

    /**
     * Vendors that ask the user for nothing (only essential purposes, or none), so they count as
     * enabled in the user status.
     */
    fun getRequiredVendorIds(): Set<String> =
        toIdSet(getRequiredVendors().filter { it.purposeIds.isEmpty() && it.legIntPurposeIds.isEmpty() })

    fun getGlobalRequiredVendorIds(): Set<String> = getRequiredVendorIds()

    /** Purposes asked for consent: those of the vendors, and their special features. */
    fun getConsentPurposes(): Set<Purpose> {
        val purposes = getRequiredVendors().flatMap { it.purposeIds }.mapNotNull { availablePurposes[it] }
        return getRequiredVendors().fold(purposes as Collection<Purpose>) { result, vendor ->
            PurposeUtilsKt.addVendorSpecialFeaturePurposes(result, availablePurposes, vendor)
        }.minus(essentialPurposes).toSet()
    }

    fun getPurposes(): Set<Purpose> = getConsentPurposes()

    fun getLegitimatePurposes(): Set<Purpose> =
        getRequiredVendors().flatMap { it.legIntPurposeIds }.mapNotNull { availablePurposes[it] }
            .minus(essentialPurposes).toSet()

    fun getLegIntPurposes(): Set<Purpose> = getLegitimatePurposes()

    fun getAllPurposes(): Set<Purpose> = getConsentPurposes() + getLegitimatePurposes() + essentialPurposes

    fun getPurposeIds(): Set<String> = PurposeUtilsKt.purposeIds(getAllPurposes())

    /** Purposes of one vendor that it asks consent for. */
    fun getPurposes(vendor: Vendor): Set<Purpose> = vendor.purposeIds.mapNotNull { availablePurposes[it] }.toSet()

    /** Looks a purpose up by its id, or else by its IAB id. */
    fun getPurpose(id: String?): Purpose? =
        availablePurposes[id] ?: availablePurposes.values.find { !it.isSpecialFeature && it.iabId == id }

    fun getPurposeById(id: String?): Purpose? = getPurpose(id)

    fun findPurpose(id: String?): Purpose? = getPurpose(id)

    fun getPurposesByIds(ids: Set<String>): Set<Purpose> = ids.mapNotNull { getPurpose(it) }.toSet()

    fun getPurposesById(ids: Set<String>): Set<Purpose> = getPurposesByIds(ids)

    /**
     * The essential purposes: always enabled, so they leave the purposes the user chooses for,
     * and become the vendors' essential purposes.
     */
    fun updatePurposes(purposes: Set<Purpose>) {
        val ids = purposes.map { it.id }
        purposes.forEach { it.isEssential = true }
        essentialPurposes.addAll(purposes)
        requiredVendorMap.values.forEach { vendor ->
            val essentialIds = (vendor.purposeIds + vendor.legIntPurposeIds).filter { it in ids }
            vendor.essentialPurposeIds.addAll(essentialIds - vendor.essentialPurposeIds.toSet())
            vendor.purposeIds = vendor.purposeIds - ids
            vendor.legIntPurposeIds = vendor.legIntPurposeIds - ids
        }
    }

    /** Features and special purposes of one vendor, in the selected language (else the vendor list's texts). */
    fun getDataProcessings(vendor: Vendor): Set<DataProcessing> {
        val vendorList = configurationRepository.vendorsConfig
        val translations = purposesTranslationsRepository.translations
        val features = vendor.featureIds.mapNotNull { vendorList.features[it] }.map { ConsentMappersKt.toFeature(it) }.toSet()
        val specialPurposes = vendor.specialPurposeIds.mapNotNull { vendorList.specialPurposes[it] }
            .map { ConsentMappersKt.toSpecialPurpose(it) }.toSet()
        translations?.features?.let { TranslationUtilsKt.applyTranslations(features, it) }
        translations?.specialPurposes?.let { TranslationUtilsKt.applyTranslations(specialPurposes, it) }
        return specialPurposes + features
    }

    /** Additional data processing of all the vendors (features and special purposes). */
    fun getPartners(): List<DataProcessing> =
        getRequiredVendors().flatMap { getDataProcessings(it) }.distinctBy { it.javaClass to it.id }

    fun getPublisherRestrictions(): List<PublisherRestriction> =
        configurationRepository.appConfig.purposesConfig.vendors.tcfConfig.restrictions
}
