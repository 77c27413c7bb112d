/*
 * A dialog fragment that shows consent purposes in a RecyclerView and passes each user action to
 * an injected PurposesViewModel. After the model changes, it patches the adapter's rows with items
 * the model rebuilds. Choosing a purpose or a data-processing entry stacks a detail fragment on
 * the parent fragment manager's back stack. While the view exists, the model's consent LiveData
 * updates the selected purpose's row. The fields must be injected in onAttach before any other
 * lifecycle method reads model or uiProvider.
 */
package app.consent

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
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
import io.didomi.sdk.Purpose
import io.didomi.sdk.view.ctv.CenterLayoutManager
import io.didomi.sdk.view.mobile.DidomiToggle

import javax.inject.Inject

class PurposeListDialogFragment : AppCompatDialogFragment(), DialogRefresher {

    @Inject
    lateinit var uiProvider: UiProvider

    @Inject
    lateinit var model: PurposesViewModel

    private val consentTracker = ConsentHelper()

    /**
     * Each handler writes to the model first and then asks it for fresh items, so the rows always
     * show the model's state rather than the toggle's own state.
     */
    private val adapterListener = object : PurposeAdapter.Callback {
        override fun onPurposeSelected(purpose: Purpose) {
            // The selection is stored in the model before the detail fragment is added, because
            // TvPurposeDetailFragment is built without arguments.
            model.setSelectedPurpose(purpose)
            model.selectPurpose(purpose)
            showDetailDialog()
        }

        override fun onAdditionalDataClick(index: Int, dataProcessing: DataProcessing) {
            // This index stays set until onDestroyView resets it to -1.
            model.setPurposeIndex(index)
            showDataProcessingDetail(dataProcessing)
        }

        override fun onBulkChanged(checked: Boolean) {
            // A bulk change affects every purpose, so all purpose rows are replaced rather than
            // one.
            model.setAllPurposesConsent(checked)
            (binding?.list?.adapter as? PurposeAdapter)?.replacePurposeItems(
                model.buildPurposeItems()
            )
            refreshAdapterSelection()
        }

        override fun onPurposeChanged(purpose: Purpose, checked: Boolean) {
            // Only the changed purpose's row is rebuilt, but the bulk row still needs a refresh
            // because its state depends on all purposes.
            model.setPurposeConsent(purpose, checked)
            (binding?.list?.adapter as? PurposeAdapter)?.updatePurposeItem(
                model.buildPurposeItem(purpose)
            )
            refreshAdapterSelection()
        }

        override fun onItemFocused(listOffset: Int) {
            // The offset is kept in the model so refreshList can later refresh this same row. For
            // example, offset 3 scrolls to position 0, while offset 7 scrolls to position 7.
            model.setListOffset(listOffset)
            requireActivity().runOnUiThread {
                // The first few items scroll the list back to its top
                binding?.list?.smoothScrollToPosition(
                    if (listOffset > 4) {
                        listOffset
                    } else {
                        0
                    }
                )
            }
        }

        override fun onBack() {
            // Notifies the hosting activity, if it implements ViewLifecycleListener, that this
            // list is shown again.
            callbacks?.onShow()
        }

        private fun refreshAdapterSelection() {
            (binding?.list?.adapter as? PurposeAdapter)?.updateBulkItem(
                model.createBulkActionItem()
            )
        }

        private fun showDetailDialog() {
            // The detail fragment is added over this one rather than replacing it, and it goes on
            // the back stack so Back pops it and plays the pop animations.
            parentFragmentManager.beginTransaction()
                .setCustomAnimations(
                    FragmentTransitions.enter,
                    FragmentTransitions.exit,
                    FragmentTransitions.popEnter,
                    FragmentTransitions.popExit
                )
                .add(R.id.container, TvPurposeDetailFragment())
                .addToBackStack(TAG_DETAIL)
                .commit()
        }

        private fun showDataProcessingDetail(dataProcessing: DataProcessing) {
            // Adding a tag as well as the back-stack name lets this fragment be found by tag
            // later.
            parentFragmentManager.beginTransaction()
                .setCustomAnimations(
                    FragmentTransitions.enter,
                    FragmentTransitions.exit,
                    FragmentTransitions.popEnter,
                    FragmentTransitions.popExit
                )
                .add(
                    R.id.container,
                    TvDataProcessingDetailFragment.newInstance(dataProcessing),
                    TAG_ADDITIONAL_DATA_PROCESSING
                )
                .addToBackStack(TAG_ADDITIONAL_DATA_PROCESSING)
                .commit()
        }
    }

    /**
     * Null outside the view lifecycle, so every access uses safe calls and any callback that
     * arrives after onDestroyView does nothing.
     */
    private var binding: RecyclerFrameBinding? = null
    private var callbacks: ViewLifecycleListener? = null

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so model and uiProvider are set before any later
        // callback uses them.
        Didomi.getInstance().component.inject(this)
        super.onAttach(context)
        // Null when the activity does not implement the listener, in which case onShow and onHide
        // calls are skipped.
        callbacks = activity as? ViewLifecycleListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        RecyclerFrameBinding.inflate(inflater, container, false)
            .also { binding = it }
            .root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            list.adapter = PurposeAdapter(adapterListener, model.buildItems())
            // With no item animator, replaced rows are redrawn at once without change animations.
            list.itemAnimator = null
            list.layoutManager = CenterLayoutManager(list.context, RecyclerView.VERTICAL, false)
            // Rows whose adapter view type is 2 are treated as headers by the decoration.
            list.addItemDecoration(
                HeaderDecoration(
                    recyclerView = list,
                    isHeader = { (list.adapter as PurposeAdapter).getItemViewType(it) == 2 }
                )
            )
            list.setHasFixedSize(true)
        }
        // The choices in effect when the list first appears are recorded in the model.
        model.saveInitialChoices()

        // A state change is applied only when a purpose is selected and the new state is not null.
        model.purposeConsentStateLiveData.observe(viewLifecycleOwner) { newState ->
            model.selectedPurposeData.value?.let { selected ->
                if (newState != null) {
                    updatePurposeState(
                        purpose = selected,
                        consentState = newState
                    )
                }
            }
        }

        model.legIntConsentStateLiveData.observe(viewLifecycleOwner) { newState ->
            model.selectedPurposeData.value?.let { selected ->
                if (model.isLegIntApplicable(selected) && newState != null) {
                    updateLegitimateInterestState(
                        purpose = selected,
                        consentState = newState
                    )
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding?.apply {
            list.adapter = null
            list.layoutManager = null
        }
        binding = null
        model.purposeConsentStateLiveData.removeObservers(viewLifecycleOwner)
        model.legIntConsentStateLiveData.removeObservers(viewLifecycleOwner)

        // Resets the stored index and offset so that the next view starts without a selected
        // position.
        model.setPurposeIndex(-1)
        model.setListOffset(0)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The listener is cleared in onDestroy, so it stays available through onDestroyView.
        callbacks = null
    }

    override fun onPause() {
        super.onPause()
        // The helper's dialog is shown only while this fragment is resumed.
        consentTracker.dismissDialog()
    }

    override fun onResume() {
        super.onResume()
        consentTracker.showDialog(this, uiProvider)
    }

    override fun dismiss() {
        super.dismiss()
        // The listener learns of the hide only after the dialog has been dismissed.
        callbacks?.onHide()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), R.style.DidomiDialogStyle)
        // Back presses and outside touches do not cancel this dialog.
        isCancelable = false
        dialog.setCanceledOnTouchOutside(false)
        // A transparent window background lets the layout draw its own background.
        dialog.window?.setBackgroundDrawable(
            InsetDrawable(ColorDrawable(Color.TRANSPARENT), 0, 0, 0, 0)
        )
        return dialog
    }

    override fun refreshList() {
        binding?.apply {
            // After 100 ms, the row at the model's stored list offset is refreshed.
            root.postDelayed({
                (list.adapter as? PurposeAdapter)?.refreshItem(model.listOffset)
            }, 100)
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // A cancel closes the preferences through the model.
        model.closePreferences()
    }

    private fun updatePurposeState(purpose: Purpose, consentState: DidomiToggle.State) {
        // A change to purpose consent also refreshes the bulk row, because the bulk state depends
        // on every purpose.
        model.applyPurposeConsentState(purpose, consentState)
        (binding?.list?.adapter as? PurposeAdapter)?.updatePurposeItem(
            model.buildPurposeItem(purpose)
        )
        (binding?.list?.adapter as? PurposeAdapter)?.updateBulkItem(
            model.createBulkActionItem()
        )
    }

    private fun updateLegitimateInterestState(purpose: Purpose, consentState: DidomiToggle.State) {
        // Only the purpose's own row is rebuilt here, and the bulk row is left as it is.
        model.setLegIntState(purpose, consentState)
        (binding?.list?.adapter as? PurposeAdapter)?.updatePurposeItem(
            model.buildPurposeItem(purpose)
        )
    }

    companion object {
        /**
         * These strings serve as back-stack names, and the data-processing one is also the
         * fragment tag.
         */
        private const val TAG_DETAIL = "io.didomi.dialog.DETAIL"
        private const val TAG_ADDITIONAL_DATA_PROCESSING =
            "io.didomi.dialog.ADDITIONAL_DATA_PROCESSING_DETAIL"
    }

}
