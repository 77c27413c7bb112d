/*
 * Shows the vendor preferences bottom sheet: a header, a vendor list backed by
 * VendorPreferencesViewModel, and a footer with policy text, a save button and an icon. Views are
 * built in onCreateView, configured in onViewCreated and released in onDestroyView. Two LiveData
 * observers write consent and legitimate interest toggle changes for the selected vendor to the
 * model, then refresh that vendor in the list adapter.
 */
package app.consent

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import io.didomi.sdk.Vendor
import io.didomi.sdk.events.PreferencesClickVendorSaveChoicesEvent
import io.didomi.sdk.view.mobile.DidomiToggle
import javax.inject.Inject

class VendorsFragment : BaseBottomSheetFragment() {
    @Inject
    lateinit var model: VendorPreferencesViewModel

    /**
     * Set in onCreateView and cleared in onDestroyView, so every use goes through a null check or
     * safe call.
     */
    private var binding: FragmentVendorsBinding? = null
    private var footerBinding: VendorsFooterBinding? = null

    @Inject
    lateinit var uiProvider: UiProvider

    @Inject
    lateinit var themeProvider: ThemeProvider

    private var decoration: VendorsItemDecoration? = null

    private val onButtonClick = View.OnClickListener {
        model.trackEvent(PreferencesClickVendorSaveChoicesEvent())
        dismiss()
    }

    private val adapterListener = object : VendorListAdapter.Listener {
        override fun onVendorClicked() {
            decoration?.isEnabled = true
            binding?.vendorsList?.adapter?.notifyDataSetChanged()
        }

        override fun onVendorDetailsClicked() {
            UserInfoDialogFragment.companion.show(childFragmentManager)
        }

        override fun onHeaderClicked() {
            VendorDetailSheetFragment.show(childFragmentManager)
        }

        // Acts only when the model allows several vendors to be checked, and then refreshes
        // adapter position 1.
        override fun onPositionClicked(position: Int) {
            if (model.multipleVendorsCheckable) {
                decoration?.isEnabled = true
                (binding?.vendorsList?.adapter as? VendorListAdapter)?.notifyItemChanged(1)
            }
        }
    }

    private val consentHelper = ConsentHelper()

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so model and the providers are set before later
        // lifecycle methods read them; if requireComponent returns null nothing is injected and
        // those lateinit fields stay unset.
        FragmentDidomiKt.requireComponent(this)?.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentVendorsBinding.inflate(inflater, container, false)
        // The footer views sit inside the same inflated layout, so the footer binding is bound to
        // that root rather than inflated separately.
        footerBinding = binding?.root?.let { VendorsFooterBinding.bind(it) }

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        model.resetLabelsIfNeeded()
        model.notifyPreferencesClosed()

        // A local copy lets the compiler smart-cast the mutable property to non-null for the whole
        // block.
        val binding = binding
        if (binding != null) {
            binding.vendorsHeader.bind(
                model.logoProvider,
                viewLifecycleOwner,
                model.labels.vendorSummaryText
            )

            with(binding.closeButton) {
                applyAccessibility(model.purposeListButtons())
                ImageViewUtilsKt.applyTint(this, themeProvider.textColor)
                setOnClickListener { dismiss() }
            }

            with(binding.vendorsList) {
                val manager = context.getSystemService(Context.ACCESSIBILITY_SERVICE)
                // The decoration is added only when accessibility services are off; with
                // accessibility on, decoration stays null and adapterListener's decoration calls
                // do nothing.
                if ((manager as AccessibilityManager).isEnabled.not()) {
                    decoration = VendorsItemDecoration(this, model, themeProvider, adapterListener)
                    addItemDecoration(decoration as VendorsItemDecoration)
                }
                setHasFixedSize(true)
                adapter = VendorListAdapter(context, model, themeProvider, adapterListener)
                // Without an item animator, notifyItemChanged and notifyDataSetChanged redraw rows
                // with no change animation.
                itemAnimator = null
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

                // Center the list when the screen is wider than the maximum width
                val maxWidth = resources.getDimensionPixelSize(DimenRes.vendorsMaxWidth)
                // For example, a 1440 px wide screen with a 1000 px maximum gets (1440 - 1000) / 2
                // = 220 px of padding on each side; at or below the maximum the padding is left
                // unchanged.
                val widthInPixels = resources.displayMetrics.widthPixels
                if (widthInPixels > maxWidth) {
                    val sidePadding = (widthInPixels - maxWidth) / 2
                    setPadding(sidePadding, 0, sidePadding, 0)
                }

                setupScrollToFocused(model.sortedVendors.size)
            }

            binding.vendorsList.setupHeaderAccessibility(binding.vendorsHeader)
            ViewExtensionsKt.applyBackground(binding.viewVendorsBottomDivider, themeProvider)
        }

        val footerBinding = footerBinding
        if (footerBinding != null) {
            // Text
            footerBinding.footerText.apply {
                setTextColor(themeProvider.textColor)
                text = model.labels.vendorPoliciesText
                // Hidden when the policies text is null or blank, so an empty footer text takes no
                // space.
                visibility = if (model.labels.vendorPoliciesText.isNullOrBlank()) View.GONE else View.VISIBLE
            }

            // Button
            with(footerBinding.footerButton) {
                applyAccessibility(model.labels.vendorPreferencesButtons)
                ButtonThemeKt.applyButtonTheme(this, themeProvider, AppConfiguration.Theme.Buttons.ButtonStyle.PRIMARY)
                text = model.labels.saveLabel
                setOnClickListener(onButtonClick)
            }

            // Icon
            footerBinding.footerIcon.apply {
                // The icon is shown and tinted only when vendor details are disabled.
                if (model.vendorDetailsEnabled) {
                    visibility = View.GONE
                } else {
                    ImageViewUtilsKt.applyTint(this, themeProvider.highlightTextColor)
                    visibility = View.VISIBLE
                }
            }
        }

        // Observe the consent state of the selected vendor and call the appropriate methods to update it if needed
        model.selectedVendorConsentState.observe(viewLifecycleOwner) { state ->
            // Skipped while the selection itself is being updated
            if (state != null && !model.updatingSelection) {
                // Without a selected vendor the observer returns early and the state change is
                // dropped.
                val selectedVendor = model.selectedVendor.value ?: return@observe
                if (model.hasPurposes(selectedVendor)) {
                    // Only vendors with consent purposes are updated from this toggle.
                    updateVendorConsent(selectedVendor, state)
                }
            }
        }

        // Observe the legitimate interest state of the selected vendor and call the appropriate methods to update it if needed
        model.selectedVendorLegIntState.observe(viewLifecycleOwner) { state ->
            // Skipped while the selection itself is being updated
            if (state != null && !model.updatingSelection) {
                val selectedVendor = model.selectedVendor.value ?: return@observe
                if (model.hasLegIntPurposes(selectedVendor)) {
                    // Likewise, only vendors with legitimate interest purposes get a legitimate
                    // interest update.
                    updateVendorLegitimate(selectedVendor, state)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Observers are removed using the same view lifecycle owner that registered them, before
        // the bindings are dropped.
        model.selectedVendorConsentState.removeObservers(viewLifecycleOwner)
        model.selectedVendorLegIntState.removeObservers(viewLifecycleOwner)
        model.logoProvider.removeObservers(viewLifecycleOwner)
        binding?.vendorsList?.apply {
            // Detaching the adapter and layout manager lets them, and the views they hold, be
            // released along with the view.
            adapter = null
            layoutManager = null
        }
        binding = null
        footerBinding = null
        decoration = null
    }

    override fun getStyleConfig() = themeProvider

    override fun onPause() {
        super.onPause()
        // The consent helper dialog is dismissed on pause and shown again on resume, so it follows
        // the fragment's visible lifetime.
        consentHelper.dismissDialog()
    }

    override fun onResume() {
        super.onResume()
        consentHelper.showDialog(this, uiProvider)
    }

    /**
     * Refreshes one vendor's row from outside the fragment; does nothing when the view or adapter
     * is gone.
     */
    fun updateVendor(vendor: Vendor) {
        (binding?.vendorsList?.adapter as? VendorListAdapter)?.onVendorAdded(vendor)
    }

    /**
     * The model is written before the adapter is told about the vendor, so the refreshed row
     * follows the stored state.
     */
    private fun updateVendorConsent(vendor: Vendor, state: DidomiToggle.State) {
        model.setVendorConsent(vendor, state)

        (binding?.vendorsList?.adapter as? VendorListAdapter)?.onVendorAdded(vendor)
    }

    private fun updateVendorLegitimate(vendor: Vendor, state: DidomiToggle.State) {
        model.setVendorLegIntState(vendor, state)

        (binding?.vendorsList?.adapter as? VendorListAdapter)?.onVendorAdded(vendor)
    }

    companion object {
        fun show(fragmentManager: FragmentManager): Int {
            // Adds a new instance under a fixed tag and returns the identifier that commit gives
            // the transaction.
            return fragmentManager.beginTransaction()
                .add(VendorsFragment(), "io.didomi.dialog.VENDORS")
                .commit()
        }

    }
}
