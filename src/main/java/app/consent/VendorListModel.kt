package app.consent

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.didomi.sdk.Vendor
import io.didomi.sdk.events.PreferencesClickVendorAgreeEvent
import io.didomi.sdk.events.PreferencesClickVendorDisagreeEvent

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

    fun selectIndex(index: Int) {
        currentIndex = index
    }

    fun selectVendorOnMainThread(vendor: Vendor) {
        Handler(Looper.getMainLooper()).post {
            selectedVendor.value = vendor
            selectedVendorDisclosureComplete.value = vendor.isDeviceStorageDisclosureComplete
        }
    }

    fun hasSelectedVendorDisclosureComplete(): Boolean = selectedVendorDisclosureComplete.value == true

    fun isConsentEnabled(): Boolean = selectedVendor.value?.let { it in userChoicesInfoProvider.enabledVendors } ?: false

    fun isLegIntEnabled(): Boolean = selectedVendor.value?.let { it !in userChoicesInfoProvider.disabledLegIntVendors } ?: false

    fun onConsentToggle(enabled: Boolean) {
        val vendor = selectedVendor.value ?: return
        if (enabled) {
            userChoicesInfoProvider.addAgreedVendor(vendor)
            eventsRepository.post(PreferencesClickVendorAgreeEvent(vendor.id))
        } else {
            userChoicesInfoProvider.addDisagreedVendor(vendor)
            eventsRepository.post(PreferencesClickVendorDisagreeEvent(vendor.id))
        }
    }

    fun toggleLegInt(enabled: Boolean) {
        val vendor = selectedVendor.value ?: return
        if (enabled) userChoicesInfoProvider.addAgreedLegIntVendor(vendor) else userChoicesInfoProvider.addDisagreedLegIntVendor(vendor)
    }

    /** The privacy page of the selected vendor: its name, the link text and the policy as a QR code. */
    fun getTitle(): String = selectedVendor.value?.name ?: ""

    fun getDescription(): String = languagesHelper.getTranslation(
        "external_link_description", TextCase.NONE, mapOf("{url}" to (selectedVendor.value?.privacyPolicyUrl ?: ""))
    )

    fun getLogoBitmap(size: Int): Bitmap? =
        selectedVendor.value?.privacyPolicyUrl?.takeIf { it.isNotBlank() }?.let { QrCodeGenerator.INSTANCE.createQrBitmap(it, size) }
}
