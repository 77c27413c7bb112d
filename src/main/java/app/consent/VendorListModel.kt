package app.consent

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.didomi.sdk.Vendor
import io.didomi.sdk.events.PreferencesClickVendorAgreeEvent
import io.didomi.sdk.events.PreferencesClickVendorDisagreeEvent
import io.didomi.sdk.vendors.ctv.model.TVVendorLegalType
import io.didomi.sdk.view.mobile.DidomiToggle
import java.util.Locale

/**
 * The TV vendors' view model: the vendor being shown and its consent and legitimate-interest
 * choices, recorded in the user's choices as on a phone (saved with the preferences).
 */
class VendorListModel(
    private val apiEventsRepository: ApiEventsRepository,
    val languagesHelper: LanguagesHelper,
    val configurationRepository: ConfigLoader,
    private val eventsRepository: EventsRepository,
    private val userChoicesInfoProvider: UserChoicesInfoProvider,
    val vendorRepository: VendorRepository,
    val logoProvider: LogoProvider
) : ViewModel() {

    val selectedVendor = MutableLiveData<Vendor>()
    val selectedVendorDisclosureComplete = MutableLiveData<Boolean>()

    /** The focused row of the vendor detail menu. */
    var currentIndex = 0
        private set

    /** The disclosure shown on the TV disclosures page (kept in step with the disclosures model). */
    var index = 0

    fun selectIndex(index: Int) {
        currentIndex = index
    }

    fun selectVendorOnMainThread(vendor: Vendor) {
        Handler(Looper.getMainLooper()).post {
            selectedVendor.value = vendor
            selectedVendorDisclosureComplete.value = vendor.isDeviceStorageDisclosureComplete
            consentToggleState.value = if (vendor in userChoicesInfoProvider.enabledVendors) DidomiToggle.State.ENABLED else DidomiToggle.State.DISABLED
            legIntState.value = if (vendor in userChoicesInfoProvider.disabledLegIntVendors) DidomiToggle.State.DISABLED else DidomiToggle.State.ENABLED
        }
    }

    fun hasSelectedVendorDisclosureComplete(): Boolean = selectedVendorDisclosureComplete.value == true

    fun isConsentEnabled(): Boolean = selectedVendor.value?.let { it in userChoicesInfoProvider.enabledVendors } ?: false

    fun isLegIntEnabled(): Boolean = selectedVendor.value?.let { it !in userChoicesInfoProvider.disabledLegIntVendors } ?: false

    /** The selected vendor's consent and legitimate-interest states, for the TV switch and checkbox. */
    val consentToggleState = MutableLiveData<DidomiToggle.State>()
    val legIntState = MutableLiveData<DidomiToggle.State>()

    /**
     * The header of a vendor page: the vendor's name, cased in the selected language; the language
     * the vendor menu's disclosure rows are written in.
     */
    class Labels(val sectionTitle: String, val locale: Locale, val language: String)

    val labels: Labels
        get() = Labels(selectedVendor.value?.name ?: "", languagesHelper.locale, languagesHelper.getCurrentLanguage())

    val enabledLabel: String get() = languagesHelper.getTranslation("enabled")
    val disabledLabel: String get() = languagesHelper.getTranslation("disabled")
    val enabledStatusText: String get() = languagesHelper.getTranslation("object_to_legitimate_interest_status_on")
    val disabledStatusText: String get() = languagesHelper.getTranslation("object_to_legitimate_interest_status_off")
    val consentTitle: String get() = languagesHelper.getTranslation("consent")
    val legIntTitle: String get() = languagesHelper.getTranslation("object_to_legitimate_interest")
    val screenTitle: String get() = languagesHelper.getTranslation("data_processing_based_consent")
    val toggleDescription: String get() = languagesHelper.getTranslation("data_processing_based_legitimate_interest")
    val requiredVendorsDescription: String get() = languagesHelper.getTranslation("required_data_processing")

    fun onConsentToggle(enabled: Boolean) {
        setVendorConsent(selectedVendor.value ?: return, enabled)
        consentToggleState.value = if (enabled) DidomiToggle.State.ENABLED else DidomiToggle.State.DISABLED
    }

    /** Records a vendor's consent in the user's choices (saved with the preferences). */
    fun setVendorConsent(vendor: Vendor, enabled: Boolean) {
        if (enabled) {
            userChoicesInfoProvider.addAgreedVendor(vendor)
            eventsRepository.post(PreferencesClickVendorAgreeEvent(vendor.id))
        } else {
            userChoicesInfoProvider.addDisagreedVendor(vendor)
            eventsRepository.post(PreferencesClickVendorDisagreeEvent(vendor.id))
        }
    }

    fun setAllVendorsConsent(enabled: Boolean) {
        vendors.forEach { setVendorConsent(it, enabled) }
    }

    private val vendors: List<Vendor>
        get() = vendorRepository.getVendors().filter { it.purposeIds.isNotEmpty() }.sortedBy { it.name }

    /**
     * The TV vendor list (TvVendorListAdapter): a title, the bulk switch and one switch per vendor
     * that asks for consent, by name.
     */
    fun buildListItems(): MutableList<TvVendorListItem> =
        (listOf(TvVendorListItem.Header(), TvVendorListItem.Title(languagesHelper.getTranslation("our_partners_title"), 2), buildBulkItem()) +
            buildVendorItems() + TvVendorListItem.Footer()).toMutableList()

    fun buildVendorItems(): List<TvVendorListItem.VendorItem> = vendors.map { buildVendorItem(it) }

    fun buildVendorItem(vendor: Vendor): TvVendorListItem.VendorItem {
        val enabled = vendor in userChoicesInfoProvider.enabledVendors
        return TvVendorListItem.VendorItem(vendor, true, vendor.name, if (enabled) enabledLabel else disabledLabel, enabled, 6)
    }

    fun buildBulkItem(): TvVendorListItem.Bulk {
        val enabled = vendors.all { it in userChoicesInfoProvider.enabledVendors }
        return TvVendorListItem.Bulk(languagesHelper.getTranslation("all_partners"), if (enabled) enabledLabel else disabledLabel, enabled, 5)
    }

    /**
     * The selected vendor's TV menu (VendorDetailAdapter): its disclaimer, its consent switch and
     * legitimate-interest checkbox, the rows that open its essential purposes and additional data
     * processing, its storage duration, and last its privacy policy row (the device-storage
     * disclosures are inserted before that one once loaded).
     */
    val detailItems: MutableList<VendorDetailItem>
        get() {
            val items = mutableListOf<VendorDetailItem>(VendorDetailItem.HeaderItem())
            selectedVendor.value?.let { vendor ->
                val disclaimer = if (vendor.isIABVendor) "iab_vendor_disclaimer" else "non_iab_vendor_disclaimer"
                items += VendorDetailItem.DisclaimerItem(vendor.name, languagesHelper.getTranslation(disclaimer))
                if (vendor.purposeIds.isNotEmpty()) {
                    items += VendorDetailItem.ConsentItem(consentTitle, enabledLabel, disabledLabel, isConsentEnabled())
                }
                if (vendor.legIntPurposeIds.isNotEmpty()) {
                    items += VendorDetailItem.LegitimateInterestItem(
                        languagesHelper.getTranslation("legitimate_interest"), enabledLabel, disabledLabel, isLegIntEnabled()
                    )
                }
                if (vendor.essentialPurposeIds.isNotEmpty()) {
                    items += VendorDetailItem.EssentialPurposeItem(languagesHelper.getTranslation("required_data_processing"))
                }
                if (vendorRepository.getDataProcessings(vendor).isNotEmpty()) {
                    items += VendorDetailItem.AdditionalDataProcessingItem(languagesHelper.getTranslation("additional_data_processing"))
                }
                if (vendor.usesStorage()) {
                    items += VendorDetailItem.SettingsItem(languagesHelper.getTranslation("device_storage"))
                    items += VendorDetailItem.CookieItem(VendorPreferencesViewModel.getStorageDurationText(languagesHelper, vendor))
                }
                if (vendor.isIABVendor) {
                    items += VendorDetailItem.IabItem(languagesHelper.getTranslation("iab_tag"))
                }
            }
            items += VendorDetailItem.PrivacyPolicyItem(languagesHelper.getTranslation("privacy_policy"))
            return items
        }

    /** The rows of the selected vendor's additional data processing page. */
    fun getAdditionalDataItems(): List<VendorInfoItem> {
        val vendor = selectedVendor.value ?: return emptyList()
        return listOf(VendorInfoItem.Header()) +
            vendorRepository.getDataProcessings(vendor).map { VendorInfoItem.Title(it.name, it.description) }
    }

    fun toggleLegInt(enabled: Boolean) {
        val vendor = selectedVendor.value ?: return
        if (enabled) userChoicesInfoProvider.addAgreedLegIntVendor(vendor) else userChoicesInfoProvider.addDisagreedLegIntVendor(vendor)
        legIntState.value = if (enabled) DidomiToggle.State.ENABLED else DidomiToggle.State.DISABLED
    }

    /** The purposes the selected vendor uses on one legal basis, under a header row. */
    fun getItems(legalType: TVVendorLegalType): List<VendorInfoItem> {
        val vendor = selectedVendor.value ?: return emptyList()
        val ids = when (legalType) {
            TVVendorLegalType.CONSENT -> vendor.purposeIds
            TVVendorLegalType.LEGINT -> vendor.legIntPurposeIds
            TVVendorLegalType.REQUIRED -> vendor.essentialPurposeIds
        }
        val rows = ids.orEmpty().mapNotNull { vendorRepository.getPurpose(it) }
            .map { VendorInfoItem.Title(it.name, it.description) }
        return listOf(VendorInfoItem.Header()) + rows
    }

    /** The privacy page of the selected vendor: its name, the link text and the policy as a QR code. */
    fun getTitle(): String = selectedVendor.value?.name ?: ""

    fun getDescription(): String = languagesHelper.getTranslation(
        "external_link_description", TextCase.NONE, mapOf("{url}" to (selectedVendor.value?.privacyPolicyUrl ?: ""))
    )

    fun getLogoBitmap(size: Int): Bitmap? =
        selectedVendor.value?.privacyPolicyUrl?.takeIf { it.isNotBlank() }?.let { QrCodeGenerator.INSTANCE.createQrBitmap(it, size) }
}
