/*
 * Shows the TV vendor list as a non-cancellable dialog whose RecyclerView adapter is built from
 * the view model's items. The adapter reports user actions through one callback object. On a
 * switch change, the view model is updated first, then the affected rows and the bulk row are
 * rebuilt from it, so the list mirrors the model. If the host activity implements
 * ViewLifecycleListener, it gets onShow when the user passes the list's left edge and onHide on
 * dismiss. The focused position is tracked so refreshList can restore focus after the vendor menu
 * closes.
 */
package app.consent

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.recyclerview.widget.RecyclerView
import io.didomi.sdk.Didomi
import io.didomi.sdk.Vendor
import io.didomi.sdk.view.ctv.CenterLayoutManager

/**
 * The TV vendor list (TVPreferencesDialogActivity shows it for "OPEN_VENDORS"): the bulk switch and
 * one switch per vendor record the vendors' consent in the user's choices; D-pad right on a vendor
 * opens its menu (VendorDetailFragment).
 */
class ConsentListFragment : AppCompatDialogFragment(), DialogRefresher {
    /**
     * lateinit, so any read before it is assigned throws. onViewCreated and every callback read
     * it.
     */
    lateinit var viewModel: VendorListModel

    private var binding: RecyclerFrameBinding? = null
    private var callbacks: ViewLifecycleListener? = null
    private var focusedPosition = 0

    /**
     * Null once the view is destroyed, or when the adapter is not a TvVendorListAdapter, so each
     * adapter?. call then does nothing.
     */
    private val adapter get() = binding?.list?.adapter as? TvVendorListAdapter

    private val listener = object : TvVendorListAdapter.VendorListCallback {
        override fun onBulkConsentChanged(isOn: Boolean) {
            viewModel.setAllVendorsConsent(isOn)
            // A bulk change affects every vendor, so all vendor rows are replaced. The bulk row is
            // then rebuilt from the updated consent state.
            adapter?.replaceVendorItems(viewModel.buildVendorItems())
            adapter?.updateBulkItem(viewModel.buildBulkItem())
        }

        override fun onVendorConsentChanged(vendor: Vendor, isOn: Boolean) {
            viewModel.setVendorConsent(vendor, isOn)
            adapter?.updateVendorItem(viewModel.buildVendorItem(vendor))
            // Changing one vendor can change the bulk row's state, for example switching off one
            // vendor while all were on, so the bulk row is rebuilt as well.
            adapter?.updateBulkItem(viewModel.buildBulkItem())
        }

        override fun onVendorSelected(vendor: Vendor) {
            // refreshList later reads this value to rebuild the row of the vendor whose menu was
            // open.
            viewModel.selectedVendor.value = vendor
            // Shown through its transaction, so that closing the menu pops its back stack entry.
            VendorDetailFragment().show(
                parentFragmentManager.beginTransaction().addToBackStack(TAG_VENDOR_DETAIL), TAG_VENDOR_DETAIL
            )
        }

        override fun onLeftEdge() {
            callbacks?.onShow()
        }

        override fun onItemFocused(position: Int) {
            focusedPosition = position
            // The scroll runs on the UI thread and reads binding there, so a view destroyed in the
            // meantime turns it into a no-op.
            requireActivity().runOnUiThread { binding?.list?.smoothScrollToPosition(position) }
        }
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, ahead of the rest of the attach work.
        Didomi.getInstance().component.inject(this)
        super.onAttach(context)
        callbacks = activity as? ViewLifecycleListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerFrameBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.list?.apply {
            adapter = TvVendorListAdapter(listener, viewModel.buildListItems())
            itemAnimator = null
            layoutManager = CenterLayoutManager(context, RecyclerView.VERTICAL, false)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the adapter drops the list's reference to it, and through it to the listener,
        // before the binding is released.
        binding?.list?.adapter = null
        binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        callbacks = null
    }

    /**
     * The host is told the list is hidden only after super.dismiss has run.
     */
    override fun dismiss() {
        super.dismiss()
        callbacks?.onHide()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        Dialog(requireContext(), R.style.DidomiDialogStyle).apply {
            // With both flags false, neither the back key nor a touch outside cancels the dialog.
            this@ConsentListFragment.isCancelable = false
            setCanceledOnTouchOutside(false)
            window?.setBackgroundDrawable(InsetDrawable(ColorDrawable(Color.TRANSPARENT), 0, 0, 0, 0))
        }

    /**
     * A closed vendor menu: its vendor's row and the bulk row show the choices made in it, and the
     * row it was opened from gets the focus back.
     */
    override fun refreshList() {
        viewModel.selectedVendor.value?.let { adapter?.updateVendorItem(viewModel.buildVendorItem(it)) }
        adapter?.updateBulkItem(viewModel.buildBulkItem())
        // Restores focus 100 ms later through the root view's handler, using the last position
        // that onItemFocused reported; nothing runs if the binding is already gone.
        binding?.root?.postDelayed({ adapter?.refreshItemWithFocus(focusedPosition) }, 100)
    }

    companion object {
        private const val TAG_VENDOR_DETAIL = "io.didomi.dialog.VENDOR_DETAIL"
    }
}
