/*
 * Shows the selected vendor's details as a vertical list inside a dialog and sends each row action
 * either to the injected models or to a sub-screen. Setup runs in lifecycle order: onAttach
 * injects model and disclosuresModel, onCreate selects row 0, onCreateView inflates the binding,
 * and onViewCreated attaches the adapter built from model.detailItems. Device storage rows arrive
 * later. They are added to the adapter at once if the selected vendor's disclosures are already
 * complete, or else once the observed completion flag turns true. The binding exists only between
 * onCreateView and onDestroyView, so every use of it goes through safe calls.
 */
package app.consent

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import io.didomi.sdk.Didomi
import io.didomi.sdk.Vendor
import io.didomi.sdk.view.ctv.CenterLayoutManager

class VendorDetailFragment : AppCompatDialogFragment(), DialogRefresher {
    private var binding: RecyclerViewBinding? = null

    lateinit var model: VendorListModel

    lateinit var disclosuresModel: DeviceStorageDisclosureFormatter

    /**
     * Each callback either changes model state or pushes a sub-screen through showFragment. Focus
     * changes store the row index in the model and scroll the list to that row.
     */
    private val listener = object : VendorDetailAdapter.VendorDetailListener {
        override fun onConsentSelected() {
            showConsentDataFragment()
        }

        override fun onIabSelected() {
            showIabFragment()
        }

        override fun onItemFocused(position: Int) {
            model.selectIndex(position)
            // The scroll is posted to the activity's UI thread, so the view is touched there
            // whichever thread calls onItemFocused.
            requireActivity().runOnUiThread {
                binding?.recyclerView?.smoothScrollToPosition(position)
            }
        }

        override fun onDeviceStorageSelected(position: Int) {
            disclosuresModel.setIndex(position)
            showDisclosuresDetailFragment()
        }

        override fun onAdditionalDataSelected() {
            showAdditionalDataFragment()
        }

        override fun onEssentialPurposeSelected() {
            showEssentialDataFragment()
        }

        override fun onConsentToggle(enabled: Boolean) {
            model.onConsentToggle(enabled)
        }

        override fun onLegIntToggle(enabled: Boolean) {
            model.toggleLegInt(enabled)
        }

        override fun onPrivacyPolicySelected() {
            showPrivacyFragment()
        }

        override fun onLegitimateInterestSelected() {
            showLegIntDataFragment()
        }
    }

    // region Fragment Navigation

    private fun showFragment(fragment: Fragment, tag: String) {
        // Uses the activity's fragment manager, not this fragment's child manager. The screen
        // replaces whatever is in R.id.fragment_container and goes on the back stack under its
        // tag, so popping the stack brings back the earlier content with the pop animations.
        requireActivity().supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.fragment_enter,
                R.anim.fragment_exit,
                R.anim.fragment_pop_enter,
                R.anim.fragment_pop_exit
            )
            .replace(R.id.fragment_container, fragment, tag)
            .addToBackStack(tag)
            .commit()
    }

    private fun showConsentDataFragment() {
        showFragment(VendorConsentFragment(), "TVVendorConsentDataFragment")
    }

    private fun showLegIntDataFragment() {
        showFragment(ConsentToggleFragment(), "TVVendorLegIntDataFragment")
    }

    private fun showEssentialDataFragment() {
        showFragment(TvLegalTypeFragment(), "TVVendorEssentialDataFragment")
    }

    private fun showPrivacyFragment() {
        showFragment(ConsentTextFragment(), "TVVendorPrivacyFragment")
    }

    private fun showIabFragment() {
        showFragment(ScreenPresenter(), "TVVendorIabFragment")
    }

    private fun showAdditionalDataFragment() {
        showFragment(VendorAdditionalDataFragment(), "TVVendorAdditionalDataFragment")
    }

    private fun showDisclosuresDetailFragment() {
        showFragment(DisclosureFragment(), "io.didomi.dialog.VENDOR_DISCLOSURES_DETAIL")
    }

    // endregion

    // region Disclosures Handling

    private fun handleDeviceStorageDisclosures(complete: Boolean?) {
        // Both null and false are ignored, so only a completed load adds rows.
        if (complete != true) {
            return
        }

        // If the selected value is not a Vendor, or the vendor has no disclosures, this returns
        // quietly and adds no rows.
        val selectedVendor = model.selectedVendor.value as? Vendor ?: return
        val disclosures = selectedVendor.deviceStorageDisclosures ?: return
        disclosuresModel.setVendorDisclosures(
            selectedVendor.name,
            disclosures
        )
        val adapter =
            binding?.recyclerView?.adapter as? VendorDetailAdapter
        // Rows are appended to the existing detail items, formatted in the labels' language and
        // told whether the vendor uses storage.
        adapter?.addItems(
            disclosuresModel.formatDisclosures(
                model.labels.language,
                selectedVendor.usesStorage()
            )
        )
    }

    // endregion

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the completion observer registered in onViewCreated, so a late completion cannot
        // reach a view that is gone.
        model.selectedVendorDisclosureComplete.removeObservers(viewLifecycleOwner)

        // Detaching the adapter and layout manager drops the list's references to them before the
        // binding is cleared.
        binding?.recyclerView?.run {
            adapter = null
            layoutManager = null
        }

        binding = null
    }

    override fun refreshList() {
        binding?.apply {
            // Waits 100 ms, then redraws only the row at model.currentIndex, read when the post
            // runs rather than when it is made. No post is made while no view exists.
            root.postDelayed(
                {
                    (recyclerView.adapter as? VendorDetailAdapter)?.refreshItem(model.currentIndex)
                },
                100
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val b = RecyclerViewBinding.inflate(inflater, container, false)
        binding = b
        return b.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every creation, including re-creation, so focus starts again at the first row.
        // The model is already set because onAttach injects it first.
        model.selectIndex(0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.recyclerView?.let { recycler ->
            val adapter = VendorDetailAdapter(
                listener,
                model.detailItems
            )

            recycler.run {
                this.adapter = adapter
                // Without an item animator, rows added or refreshed later change in place with no
                // animation.
                itemAnimator = null
                layoutManager = CenterLayoutManager(
                    context,
                    RecyclerView.VERTICAL,
                    false
                )
                setHasFixedSize(true)
            }
        }

        // If the disclosures are not loaded yet, the observer is attached first, then the vendor
        // selection is re-requested on the main thread. This path needs selectedVendor to hold a
        // Vendor.
        if (model.hasSelectedVendorDisclosureComplete()) {
            handleDeviceStorageDisclosures(true)
        } else {
            val complete = model.selectedVendorDisclosureComplete
            complete.observe(viewLifecycleOwner, ::handleDeviceStorageDisclosures)
            model.selectVendorOnMainThread(model.selectedVendor.value as Vendor)
        }

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Neither back nor an outside touch cancels this dialog; back closes the menu.
            this@VendorDetailFragment.isCancelable = false
            setCanceledOnTouchOutside(false)
            // Only a back key release returns true: that consumes the key and dismisses the
            // dialog. The back key press and every other key return false. So a single back press,
            // which sends down then up, dismisses the dialog exactly once.
            setOnKeyListener { _, keyCode, event ->
                (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP).also { if (it) dismiss() }
            }
            // Makes the window background transparent with zero insets, so the dialog adds no
            // margin of its own.
            window?.setBackgroundDrawable(
                InsetDrawable(ColorDrawable(Color.TRANSPARENT), 0, 0, 0, 0)
            )
        }
    }

    override fun getTheme(): Int = R.style.DialogTheme

    override fun onAttach(context: Context) {
        // Injection comes before super.onAttach, so the lateinit models are set before onCreate
        // reads model.
        Didomi.getInstance().component.inject(this)
        super.onAttach(context)
    }

    companion object {
    }
}
