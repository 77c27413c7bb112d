/*
 * Shows a bottom sheet for one purpose category passed in the fragment arguments, and lets the
 * user toggle its purposes and then save or discard those choices through the injected view model.
 * show() stores the category and adds the sheet, onAttach injects the dependencies, onCreateView
 * inflates the binding, and onViewCreated builds the list, wires toggleListener and observes the
 * consent LiveData. Toggles, observers and the save button all change model state and then call
 * updateSaveView, which enables saving only once every purpose in the category is set. The back
 * button and cancel call restoreSavedChoices to revert to the state captured by saveChoices at
 * view creation.
 */
package app.consent

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import io.didomi.sdk.Purpose
import io.didomi.sdk.purpose.common.model.PurposeCategory
import io.didomi.sdk.view.mobile.DidomiToggle
import javax.inject.Inject

class PurposeCategoryDialog : BaseBottomSheetFragment() {
    // region Fields
    @Inject
    lateinit var model: ConsentPreferencesViewModel

    @Inject
    lateinit var themeProvider: ThemeProvider

    /**
     * The base class gets the theme through this method, so it must not be called before onAttach
     * has injected themeProvider.
     */
    override fun getStyleConfig(): ThemeProvider = themeProvider

    /**
     * Holds a value only between onCreateView and onDestroyView; every helper reads it with a null
     * check, so callbacks that arrive after the view is gone do nothing.
     */
    private var binding: PurposeLayoutBinding? = null

    /**
     * Read once, on first access, from the key written by show(); it is null if the fragment was
     * created without that argument.
     */
    private val category by lazy {
        arguments?.getParcelable<PurposeCategory>("purpose_category")
    }

    /**
     * showDialog in onResume and dismissDialog in onPause are paired, so the tracker follows each
     * visible period of the sheet.
     */
    private val viewTracker = ConsentHelper()
    // endregion

    // region Livecycle
    override fun onDestroyView() {
        super.onDestroyView()
        model.logoProvider.removeObservers(viewLifecycleOwner)
        model.purposeConsentStateLiveData.removeObservers(viewLifecycleOwner)
        model.legIntConsentStateLiveData.removeObservers(viewLifecycleOwner)
        // Clearing the adapter and layout manager stops the RecyclerView from keeping item views
        // after the binding is dropped.
        binding?.recyclerView?.let {
            it.adapter = null
            it.layoutManager = null
        }
        binding = null
    }

    override fun onPause() {
        viewTracker.dismissDialog()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        viewTracker.showDialog(this, model.uiProvider)
    }

    override fun dismiss() {
        // The model's selection is cleared on every dismiss path, including the save button and
        // the back button.
        model.clearSelectedData()
        super.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing category argument fails here, before any view is bound.
        val currentCategory = category ?: throw Throwable("Category is invalid")

        // Must run before buildCategoryItems and updateSaveView, which works from the model's
        // selectedCategoryData.
        model.selectCategory(currentCategory)

        binding?.apply {
            // Back button
            val closeLabel = model.closeLabel
            backButton.applyAccessibilityDescription(closeLabel, closeLabel)
            ImageViewUtilsKt.applyTint(backButton, themeProvider.textColor)
            backButton.setOnClickListener {
                // Choices are restored to the saved snapshot before the sheet closes, so leaving
                // with the back button discards unsaved toggles.
                dismissAndRefresh()
                dismiss()
            }

            // Header
            header.bind(
                model.logoProvider,
                viewLifecycleOwner,
                model.privacyLinkText,
            )

            val items = model.buildCategoryItems(currentCategory)

            recyclerView.adapter = PurposeListAdapter(
                items,
                themeProvider,
                toggleListener,
            )

            recyclerView.layoutManager = LinearLayoutManager(
                recyclerView.context,
                LinearLayoutManager.VERTICAL,
                false,
            )

            // Only purpose rows are counted; for example, a header row plus three PurposeEntryItem
            // rows passes 3.
            recyclerView.setupScrollToFocused(items.filterIsInstance<PurposeEntryItem>().size
            )

            recyclerView.setupHeaderAccessibility(header)

            // PurposeSave view
            saveView.setDescriptionText(model.disabledSaveButtonDescription)

            saveView.saveButton?.apply {
                ButtonThemeKt.applyButtonTheme(
                    this,
                    themeProvider,
                    AppConfiguration.Theme.Buttons.ButtonStyle.PRIMARY
                )
                text = model.saveButtonText
                setOnClickListener {
                    model.postCategoryToggleState(currentCategory)
                    // The dismiss is posted to the button's message queue, so it runs after the
                    // click handler has returned and the state has been posted.
                    post {
                        dismiss()
                    }
                }
            }

            // INVISIBLE hides the logo but keeps its space in the layout, unlike GONE.
            saveView.logoImage?.visibility = if (model.isOptOutApplicable(false)) {
                View.INVISIBLE
            } else {
                View.VISIBLE
            }

            // Divider
            ViewExtensionsKt.applyBackground(divider, themeProvider)
            // The divider is shown only for the essential category and removed from the layout for
            // all others.
            divider.visibility = if (!model.isEssentialCategory(currentCategory)) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }

        // Updates are ignored when no purpose is selected or the state is null, and they reach the
        // row only if consent applies to that purpose.
        model.purposeConsentStateLiveData.observe(viewLifecycleOwner) { state ->
            val purpose = model.selectedPurposeData.value ?: return@observe
            if (model.isConsentApplicable(purpose) && state != null) {
                updatePurposeToggle(purpose, state)
            }
        }

        model.legIntConsentStateLiveData.observe(viewLifecycleOwner) { state ->
            val purpose = model.selectedPurposeData.value ?: return@observe
            if (model.isLegIntApplicable(purpose) && state != null) {
                updateLegitimateToggle(purpose, state)
            }
        }

        // The snapshot is taken after the list is built, and the save button state is then
        // computed from it.
        model.saveChoices()
        updateSaveView()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // When legitimate interest is optional, the sheet cannot be cancelled, so onCancel and its
        // restore step do not run through cancel.
        dialog.setCancelable(!model.isLegIntOptional())
        return dialog
    }

    override fun onCancel(dialog: DialogInterface) {
        dismissAndRefresh()
        super.onCancel(dialog)
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so model and themeProvider are set before any
        // later lifecycle call uses them.
        FragmentDidomiKt.requireComponent(this)?.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val layoutBinding = PurposeLayoutBinding.inflate(inflater, container, false)
        binding = layoutBinding
        return layoutBinding.root
    }
    // endregion

    private fun dismissAndRefresh() {
        model.restoreSavedChoices()
        updateSaveView()
    }

    private val toggleListener = object : PurposeListAdapter.PurposeListCallback {
        // A category row opens another sheet of this class on the parent manager, and a purpose
        // row selects that purpose and opens its detail; an unknown id is ignored, and any other
        // row type throws.
        override fun onPurposeClick(type: ListItem.Type, id: String) {
            when (type) {
                ListItem.Type.Category -> {
                    val category = model.findCategoryById(id) ?: return

                    show(parentFragmentManager, category)
                }
                ListItem.Type.Purpose -> {
                    val purpose = model.findPurposeById(id) ?: return

                    model.setSelectedPurpose(purpose)
                    model.selectPurpose(purpose)

                    PurposeDetailFragment.show(parentFragmentManager)
                }
                else -> throw Throwable("Invalid type ($type)")
            }
        }

        override fun onPurposeToggle(type: ListItem.Type, id: String, state: DidomiToggle.State) {
            // Only rows of type Purpose apply the new state; an unknown id still refreshes the
            // save button.
            val category = category ?: throw Throwable("Category is invalid")
            val purpose = model.findPurposeById(id)

            if (purpose != null) {
                model.setSelectedPurpose(purpose)

                if (type == ListItem.Type.Purpose) {
                    model.applyPurposeState(purpose, state)

                    // The category's combined toggle state is passed along, so the adapter can
                    // update the category switch together with the purpose row.
                    val adapter = binding?.recyclerView?.adapter as? PurposeListAdapter
                    adapter?.updatePurposeState(
                        id,
                        state,
                        model.getCategoryToggleState(category),
                        true
                    )
                }
            }
            updateSaveView()
        }

        override fun onBulkToggle(state: DidomiToggle.State) {
            val category = category ?: throw Throwable("Category is invalid")
            // After the model changes every purpose in the category, the purpose rows are rebuilt
            // from the model instead of being updated one by one.
            model.onCategoryToggled(category, state)

            val adapter = binding?.recyclerView?.adapter as? PurposeListAdapter
            adapter?.replaceExtraItems(
                model.buildCategoryPurposeItems(
                    category,
                    true,
                ),
            )

            updateSaveView()
        }

        override fun onShowAllPurposes() {}

        override fun onLearnMore(dataProcessing: DataProcessing) {
            // The detail sheet is added to the activity's fragment manager, not to this sheet's
            // parent manager.
            DataProcessingDetailFragment.show(
                requireActivity().supportFragmentManager,
                dataProcessing
            )
        }
    }

    private fun updateSaveView() {
        val binding = binding ?: return
        val category = model.selectedCategoryData.value

        // The save button is enabled only when the model reports that every purpose in the
        // selected category is set.
        if (model.areAllCategoryPurposesSet(category)) {
            binding.saveView.enableSaveButton()
        } else {
            binding.saveView.disableSaveButton()
        }
    }

    private fun updatePurposeToggle(purpose: Purpose, state: DidomiToggle.State) {
        // Reads the category from the arguments; the observers call this only after onViewCreated
        // has checked that it is present.
        val categoryToggleState = model.getCategoryToggleState(category as PurposeCategory)

        val adapter = binding?.recyclerView?.adapter as? PurposeListAdapter
        adapter?.updatePurposeState(purpose.id, state, categoryToggleState)
        updateSaveView()
    }

    private fun updateLegitimateToggle(purpose: Purpose, state: DidomiToggle.State) {
        val categoryToggleState = model.getCategoryToggleState(category as PurposeCategory)

        val adapter = binding?.recyclerView?.adapter as? PurposeListAdapter
        adapter?.updatePurposeState(purpose.id, state, categoryToggleState)
        updateSaveView()
    }

    companion object {
        fun show(
            fragmentManager: FragmentManager,
            category: PurposeCategory,
        ): PurposeCategoryDialog {
            return PurposeCategoryDialog()
                .apply {
                    // The key must match the one read by the lazy category property.
                    arguments = Bundle().apply {
                        putParcelable("purpose_category", category)
                    }
                }
                .apply {
                    // commit() is asynchronous, so the returned dialog is not yet attached when
                    // show returns.
                    fragmentManager.beginTransaction()
                        .add(this, "io.didomi.dialog.CATEGORY_DETAIL")
                        .commit()
                }
        }
    }
}
