/*
 * Shows details for the vendor currently selected in the injected preferences model as a bottom
 * sheet, filling one binding section per kind of data processing and hiding sections the vendor
 * has nothing for. onCreateView creates both bindings, and onViewCreated reads the selected vendor
 * and runs the bind helpers in a fixed order; each helper does nothing once the bindings are
 * cleared. The device-storage section may load asynchronously: a LiveData observer waits for the
 * load to complete, then builds a list of disclosures backed by a second model. On dismissal the
 * vendor is passed back to a parent VendorsFragment, and the disclosure dialog opens in the child
 * fragment manager.
 */
package app.consent

import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import io.didomi.sdk.Log
import io.didomi.sdk.Vendor
import io.didomi.sdk.models.DeviceStorageDisclosures
import io.didomi.sdk.view.mobile.DidomiToggle
import javax.inject.Inject

internal class VendorDetailSheetFragment : BaseBottomSheetFragment(), VendorDisclosuresAdapter.Listener {

    companion object Launcher {
        fun show(fragmentManager: FragmentManager) {
            // commit() is asynchronous, so the sheet is added on the fragment manager's next pass,
            // under its own fixed tag.
            fragmentManager.beginTransaction()
                .add(VendorDetailSheetFragment(), "io.didomi.dialog.VENDOR_DETAIL")
                .commit()
        }
    }

    /**
     * showDialog is called with the UI provider on every resume and dismissDialog on destroy.
     */
    private val lifecycleHelper = ConsentHelper()

    @Inject
    lateinit var model: VendorPreferencesViewModel

    @Inject
    lateinit var disclosuresModel: DeviceStorageViewModel

    @Inject
    lateinit var themeProvider: ThemeProvider

    @Inject
    lateinit var uiProvider: UiProvider

    /**
     * Both bindings wrap the same inflated root; they are set in onCreateView and cleared in
     * onDestroyView, which is why every helper guards on them.
     */
    private var vendorBinding: VendorDetailBinding? = null
    private var footerBinding: VendorsFooterBinding? = null

    /**
     * Expects exactly two strings from the model, title then list text; a null result or any other
     * size hides the header, list and separator. For example, a two-item result puts item 0 in the
     * title and item 1 in the list.
     */
    private fun bindConsentDataProcessing(selectedVendor: Vendor) {
        vendorBinding?.let { binding ->
            val consentDetails = model.getConsentPurposeDetails(selectedVendor)
            if (consentDetails?.size == 2) {
                binding.vendorConsentDataprocessingTitle.setTextColor(themeProvider.textColor)
                binding.vendorConsentDataprocessingTitle.text = consentDetails[0]
                binding.vendorConsentDataprocessingList.setTextColor(themeProvider.textColor)
                binding.vendorConsentDataprocessingList.text = consentDetails[1]
                ViewExtensionsKt.applyVisibleBackground(binding.vendorConsentSeparator, themeProvider, true)
            } else {
                binding.vendorConsentDataprocessingHeader.visibility = View.GONE
                binding.vendorConsentDataprocessingList.visibility = View.GONE
                binding.vendorConsentSeparator.visibility = View.GONE
            }
        }
    }

    /**
     * Same two-string rule as the consent section, applied to the vendorLi views with
     * getLegIntPurposeDetails.
     */
    private fun bindDataProcessing(selectedVendor: Vendor) {
        vendorBinding?.let { binding ->
            val legIntPurposeDetails = model.getLegIntPurposeDetails(selectedVendor)
            if (legIntPurposeDetails?.size == 2) {
                binding.vendorLiDataprocessingTitle.setTextColor(themeProvider.textColor)
                binding.vendorLiDataprocessingTitle.text = legIntPurposeDetails[0]
                binding.vendorLiDataprocessingList.setTextColor(themeProvider.textColor)
                binding.vendorLiDataprocessingList.text = legIntPurposeDetails[1]
                ViewExtensionsKt.applyVisibleBackground(binding.vendorLiSeparator, themeProvider, true)
            } else {
                binding.vendorLiDataprocessingHeader.visibility = View.GONE
                binding.vendorLiDataprocessingList.visibility = View.GONE
                binding.vendorLiSeparator.visibility = View.GONE
            }
        }
    }

    /**
     * Shown only when the model reports disclosure types for the vendor; the title text comes from
     * the model's labels, not from the vendor.
     */
    private fun bindAdditionalDataProcessing(selectedVendor: Vendor) {
        vendorBinding?.let { binding ->
            if (model.hasDisclosureTypes(selectedVendor)) {
                binding.vendorAdditionalDataprocessingTitle.setTextColor(themeProvider.textColor)
                binding.vendorAdditionalDataprocessingTitle.text =
                    model.labels.additionalDataProcessingLabel
                binding.vendorAdditionalDataprocessingList.setTextColor(themeProvider.textColor)
                binding.vendorAdditionalDataprocessingList.text =
                    model.getVendorDisclosureTypes(selectedVendor)
                ViewExtensionsKt.applyVisibleBackground(binding.vendorAdditionalDataprocessingSeparator, themeProvider, true)
            } else {
                binding.vendorAdditionalDataprocessingTitle.visibility = View.GONE
                binding.vendorAdditionalDataprocessingList.visibility = View.GONE
                binding.vendorAdditionalDataprocessingSeparator.visibility = View.GONE
            }
        }
    }

    /**
     * Shown only when the model reports essential purposes; otherwise the title, list and
     * separator are all hidden.
     */
    private fun bindEssentialPurposes(selectedVendor: Vendor) {
        vendorBinding?.let { binding ->
            if (model.hasEssentialPurposes(selectedVendor)) {
                binding.vendorEssentialPurposesTitle.setTextColor(themeProvider.textColor)
                binding.vendorEssentialPurposesTitle.text = model.labels.requiredDataProcessingLabel
                binding.vendorEssentialPurposesList.setTextColor(themeProvider.textColor)
                binding.vendorEssentialPurposesList.text =
                    model.getEssentialPurposesText(selectedVendor)
                ViewExtensionsKt.applyVisibleBackground(binding.vendorEssentialPurposesSeparator, themeProvider, true)
            } else {
                binding.vendorEssentialPurposesTitle.visibility = View.GONE
                binding.vendorEssentialPurposesList.visibility = View.GONE
                binding.vendorEssentialPurposesSeparator.visibility = View.GONE
            }
        }
    }

    /**
     * If the disclosures are already complete, binds at once; otherwise it shows a tinted loader,
     * observes the completion flag, and then starts the load. The observer is kept in
     * consentObserver so that stopObservingConsent can remove it on completion or on view
     * teardown.
     */
    private fun bindDeviceStorageSection(selectedVendor: Vendor) {
        if (model.hasSelectedVendorDisclosureComplete()) {
            bindDeviceStorage(selectedVendor)
        } else {
            vendorBinding?.let { binding ->
                binding.vendorDeviceStorageDisclosuresLoader.apply {
                    // indeterminateTintList needs API 21; older versions apply the same divider
                    // color as a SRC_IN color filter on the drawable.
                    if (Build.VERSION.SDK_INT >= 21) {
                        indeterminateTintList =
                            ColorStateList.valueOf(themeProvider.dividerColor)
                    } else {
                        indeterminateDrawable.colorFilter =
                            PorterDuffColorFilter(
                                themeProvider.dividerColor,
                                PorterDuff.Mode.SRC_IN
                            )
                    }
                    visibility = View.VISIBLE
                }
            }
            val observer = Observer<Boolean> { complete ->
                onConsentChanged(selectedVendor, complete)
            }
            // Observed with the fragment as owner rather than the view lifecycle owner, so removal
            // depends on stopObservingConsent.
            model.selectedVendorDisclosureComplete.observe(this, observer)
            consentObserver = observer

            model.loadDeviceStorageDisclosures(selectedVendor)
        }
    }

    /**
     * A true value unsubscribes before binding, so the storage section is bound only once; false
     * or null only copies the disclaimer's visibility onto the cookies title.
     */
    private fun onConsentChanged(selectedVendor: Vendor, complete: Boolean?) {
        if (complete == true) {
            stopObservingConsent()
            bindDeviceStorage(selectedVendor)
        } else {
            syncCookiesTitleVisibility()
        }
    }

    /**
     * Hides the loader, then picks one of three outcomes: a disclosure list if the vendor has
     * disclosures, otherwise a link if it has one, otherwise nothing, in which case the cookies
     * title follows the disclaimer's visibility.
     */
    private fun bindDeviceStorage(selectedVendor: Vendor) {
        vendorBinding?.also { binding ->
            binding.vendorDeviceStorageDisclosuresLoader.visibility = View.GONE

            if (!model.hasDeviceStorageDisclosures(selectedVendor)) {
                binding.vendorDeviceStorageDisclosuresList.visibility = View.GONE
                if (model.hasDeviceStorageLink(selectedVendor)) {
                    binding.vendorDeviceStorageDisclosuresLink.setTextColor(themeProvider.textColor)
                    binding.vendorDeviceStorageDisclosuresLink.text =
                        model.getDeviceStorageLinkText(selectedVendor)
                    binding.vendorDeviceStorageDisclosuresLink.movementMethod =
                        LinkMovementMethod.getInstance()
                    if (themeProvider.isDescriptionVisible) {
                        binding.vendorDeviceStorageDisclosuresLink.setLinkTextColor(themeProvider.footerColor)
                    }
                } else {
                    binding.vendorDeviceStorageDisclosuresLink.visibility = View.GONE
                    syncCookiesTitleVisibility()
                }
            } else {
                binding.vendorDeviceStorageDisclosuresLink.visibility = View.GONE
                // The adapter is built around disclosuresModel, so the vendor's name and
                // disclosures are stored there before the adapter is created.
                disclosuresModel.setVendorDisclosures(
                    selectedVendor.name,
                    selectedVendor.deviceStorageDisclosures as DeviceStorageDisclosures
                )
                binding.vendorDeviceStorageDisclosuresList.apply {
                    adapter = VendorDisclosuresAdapter(
                        this@VendorDetailSheetFragment,
                        disclosuresModel,
                        themeProvider
                    )
                    layoutManager = LinearLayoutManager(context)
                    // The divider color resource depends on whether default text styling is
                    // active.
                    val decoration = ColorDividerDecoration(
                        ColorDrawable(
                            ContextCompat.getColor(
                                this.context,
                                if (themeProvider.isDefaultText) ColorRes.defaultSeparator else ColorRes.customSeparator
                            )
                        )
                    )
                    addItemDecoration(decoration)
                    visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Does nothing when no observer is registered, so it can run after completion and again in
     * onDestroyView.
     */
    private fun stopObservingConsent() {
        consentObserver?.let { observer ->
            model.selectedVendorDisclosureComplete.removeObserver(observer)
            consentObserver = null
        }
    }

    /**
     * Non-null only while the fragment is waiting for disclosure loading to complete.
     */
    private var consentObserver: Observer<Boolean>? = null

    /**
     * The title shows whenever the vendor has storage disclosures; the duration disclaimer also
     * needs usesStorage() to be true.
     */
    private fun bindCookies(selectedVendor: Vendor) {
        vendorBinding?.let { binding ->
            if (selectedVendor.hasStorageDisclosures()) {
                binding.vendorCookiesSectionTitle.setTextColor(themeProvider.textColor)
                binding.vendorCookiesSectionTitle.text = model.labels.deviceStorageLabel
                if (selectedVendor.usesStorage()) {
                    binding.vendorCookiesSectionDisclaimer.setTextColor(themeProvider.textColor)
                    binding.vendorCookiesSectionDisclaimer.text =
                        model.getStorageDurationText(selectedVendor)
                } else {
                    binding.vendorCookiesSectionDisclaimer.visibility = View.GONE
                }
            } else {
                binding.vendorCookiesSectionTitle.visibility = View.GONE
                binding.vendorCookiesSectionDisclaimer.visibility = View.GONE
            }
        }
    }

    /**
     * Makes the title match the disclaimer: the title is hidden when the disclaimer is GONE and
     * shown when it is VISIBLE.
     */
    private fun syncCookiesTitleVisibility() {
        vendorBinding?.let { binding ->
            binding.vendorCookiesSectionTitle.visibility =
                binding.vendorCookiesSectionDisclaimer.visibility
        }
    }

    /**
     * The disclaimer is HTML converted to spans, and LinkMovementMethod makes its links clickable;
     * the link color is overridden only when isDescriptionVisible is set.
     */
    private fun bindPrivacyPolicy(selectedVendor: Vendor) {
        vendorBinding?.let { binding ->
            binding.vendorPrivacyDisclaimer.apply {
                movementMethod = LinkMovementMethod.getInstance()
                if (themeProvider.isDescriptionVisible) {
                    setLinkTextColor(themeProvider.footerColor)
                }
                setTextColor(themeProvider.dividerColor)
                text = model.getVendorDisclaimer(selectedVendor).htmlToSpanned()
            }
        }
    }

    private fun setupFooter() {
        // vendorFooterContainer is nullable on the binding, so its background is applied only when
        // the view exists.
        vendorBinding?.let { binding ->
            binding.vendorFooterContainer?.let { wrapper ->
                ViewExtensionsKt.applyBackground(wrapper, themeProvider)
            }
        }
        footerBinding?.also { binding ->
            binding.footerText.visibility = View.GONE
            // INVISIBLE keeps the button's layout space while hiding it. The icon is tinted and
            // shown only when vendorDetailsEnabled is false.
            binding.footerButton.visibility = View.INVISIBLE
            binding.footerIcon.visibility =
                if (!model.vendorDetailsEnabled) {
                    ImageViewUtilsKt.applyTint(binding.footerIcon, themeProvider.highlightTextColor)
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }
        }
    }

    /**
     * Removes the disclosure and logo observers and detaches the list's adapter and layout manager
     * before the bindings are dropped, so the list no longer holds them. Afterwards the model is
     * told setUpdatingSelection(true).
     */
    override fun onDestroyView() {
        super.onDestroyView()
        stopObservingConsent()

        model.logoProvider.removeObservers(viewLifecycleOwner)

        vendorBinding?.let {
            it.vendorDeviceStorageDisclosuresList.adapter = null
            it.vendorDeviceStorageDisclosuresList.layoutManager = null
        }
        vendorBinding = null
        footerBinding = null

        model.setUpdatingSelection(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        lifecycleHelper.dismissDialog()
    }

    override fun onResume() {
        super.onResume()
        lifecycleHelper.showDialog(this, uiProvider)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no selected vendor there is nothing to show, so the sheet logs an error and
        // dismisses itself without binding anything.
        val selectedVendor = model.getSelectedVendor().value

        if (selectedVendor == null) {
            Log.e("Vendor not initialized, abort")
            dismiss()
        } else {
            vendorBinding?.let { b ->
                b.vendorHeader.bind(model.logoProvider, viewLifecycleOwner, model.labels.vendorSummaryText)

                val backButton = b.vendorBackButton
                backButton.applyAccessibility(model.partnersListButtons())
                ImageViewUtilsKt.applyTint(backButton, themeProvider.textColor)
                backButton.setOnClickListener { view: View -> onBackClicked(view) }

                b.vendorTitle.apply {
                    setTextColor(themeProvider.textColor)
                    text = selectedVendor.name
                }

                // A user change stores the new consent state, notifies the model, and refreshes
                // the accessibility text with the true flag; the initial state falls back to
                // UNKNOWN when the model has no value.
                b.vendorConsentToggle.apply {
                    applyAccessibility(model.getSelectedVendorConsentAccessibility(false))
                    setCallback(object : DidomiToggle.Callback {
                        override fun onStateChanged(toggle: DidomiToggle, newState: DidomiToggle.State) {
                            model.setSelectedVendorConsentState(newState)
                            model.notifyPreferencesUpdated()
                            applyAccessibility(model.getSelectedVendorConsentAccessibility(true))
                        }
                    })
                    state = model.getSelectedVendorConsentState().value ?: DidomiToggle.State.UNKNOWN
                }

                // Unlike the consent toggle, the stored state is applied before the callback is
                // registered, and the toggle is left as it is when the value is null.
                b.vendorLiToggle.apply {
                    applyAccessibility(model.getSelectedVendorLegIntAccessibility(false))
                    val legIntValue = model.getSelectedVendorLegIntState().value
                    legIntValue?.let {
                        state = it
                    }
                    setCallback(object : DidomiToggle.Callback {
                        override fun onStateChanged(toggle: DidomiToggle, newState: DidomiToggle.State) {
                            model.setSelectedVendorLegIntState(newState)
                            model.notifyPreferencesUpdated()
                            applyAccessibility(model.getSelectedVendorLegIntAccessibility(true))
                        }
                    })
                }

                bindConsentDataProcessing(selectedVendor)
                bindDataProcessing(selectedVendor)
                bindAdditionalDataProcessing(selectedVendor)
                bindEssentialPurposes(selectedVendor)
                bindPrivacyPolicy(selectedVendor)

                // bindCookies must run before the device-storage section, because that section may
                // copy the disclaimer visibility set here onto the cookies title.
                bindCookies(selectedVendor)
                bindDeviceStorageSection(selectedVendor)

                setupFooter()
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // Passes the vendor back only when the parent is a VendorsFragment; other parents, or a
        // null vendor, do nothing.
        model.getSelectedVendor().value?.let { selectedVendor ->
            when (val parentFragment = this.parentFragment) {
                is VendorsFragment -> parentFragment.updateVendor(selectedVendor)
                else -> return
            }
        }
    }

    override fun onAttach(context: Context) {
        FragmentDidomiKt.requireComponent(this)?.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return VendorDetailBinding.inflate(inflater, container, false).also {
            vendorBinding = it
            // The footer binding is bound to the same root, so the footer views come from the
            // vendor layout.
            footerBinding = VendorsFooterBinding.bind(it.root)
        }.root
    }

    private fun onBackClicked(view: View) {
        dismiss()
    }

    override fun showNestedDialog() {
        // Opens the storage disclosure dialog as a child of this sheet, so it lives in this
        // fragment's child manager.
        DeviceStorageDisclosureFragment.companion.show(childFragmentManager)
    }

    override fun getStyleConfig() = themeProvider
}
