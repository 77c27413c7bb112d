/*
 * Shows a bottom sheet that lists consent purposes and categories, and keeps their toggles, a
 * scroll hint and the bottom buttons in step with ConsentPreferencesViewModel. Taps from the list
 * adapter go through purposeListener into the model. The results are pushed back into the adapter
 * with updatePurposeState or updateCategoryState, and every such path ends in updateButtons, which
 * chooses between the save view and the agree/disagree bar. LiveData observers registered in
 * onViewCreated run the same refresh for the purpose or category the model currently holds as
 * selected. The binding fields exist only between onCreateView and onDestroyView, so every use of
 * them goes through null-safe calls.
 */
package app.consent

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.didomi.sdk.Didomi
import io.didomi.sdk.Purpose
import io.didomi.sdk.events.PreferencesClickViewVendorsEvent
import io.didomi.sdk.exceptions.DidomiNotReadyException
import io.didomi.sdk.purpose.common.model.PurposeCategory
import io.didomi.sdk.view.mobile.DidomiToggle

class PurposesFragment : BaseBottomSheetFragment() {
    /**
     * Both lateinit fields are filled by the injection in onAttach, so reading either before that
     * throws UninitializedPropertyAccessException.
     */
    internal lateinit var themeProvider: ThemeProvider
    internal lateinit var model: ConsentPreferencesViewModel

    /**
     * Non-null only while the view exists; onDestroyView sets it back to null so the fragment does
     * not keep the view hierarchy alive.
     */
    private var binding: PurposesListBinding? = null
    /**
     * Bound from the same root view as binding, so the bottom bar buttons are part of the purposes
     * list layout.
     */
    private var bottomBarBinding: BottomBarBinding? = null
    /**
     * showDialog in onResume is paired with dismissDialog in onPause.
     */
    private val impressionTracker = ConsentHelper()

    /**
     * The same listener instance goes to buildPurposeListItems and to PurposeListAdapter, so items
     * and adapter report into one place.
     */
    private val purposeListener = object : PurposeListAdapter.PurposeListCallback {
        override fun onPurposeClick(type: ListItem.Type, id: String) {
            when (type) {
                ListItem.Type.Category -> {
                    // Show the category details dialog
                    model.findCategoryById(id)?.let {
                        // An id with no matching category opens nothing.
                        PurposeCategoryDialog.show(parentFragmentManager, it)
                    }
                }
                ListItem.Type.Purpose -> {
                    // Show the purpose details dialog
                    model.findPurposeById(id)?.let { purpose ->
                        model.setSelectedPurpose(purpose)
                        model.selectPurpose(purpose)
                        PurposeDetailFragment.show(parentFragmentManager)
                    }
                }
                else -> throw Throwable("Invalid type ($type)")
            }
        }

        override fun onBulkToggle(state: DidomiToggle.State) {
            // The model is updated first, then the summary items are rebuilt from its new state,
            // then the buttons are re-evaluated.
            model.onAllPurposesToggled(state)

            getBinding()?.purposesList?.adapter
                ?.let { it as? PurposeListAdapter }
                ?.replaceExtraItems(model.buildSummaryItems(true))

            updateButtons()
        }

        override fun onLearnMore(dataProcessing: DataProcessing) {
            // Uses the activity's fragment manager, while the other dialogs here use
            // parentFragmentManager.
            DataProcessingDetailFragment.show(requireActivity().supportFragmentManager, dataProcessing)
        }

        override fun onShowAllPurposes() {
            // The event is published before the dialog is shown; showVendorsDialog may still skip
            // the dialog if one is already open.
            model.publishEvent(PreferencesClickViewVendorsEvent())
            showVendorsDialog()
        }

        override fun onPurposeToggle(type: ListItem.Type, id: String, state: DidomiToggle.State) {
            // The purpose lookup runs for both types, but the tapped state is applied only for
            // Purpose items.
            model.findPurposeById(id)?.let { purpose ->
                model.setSelectedPurpose(purpose)
                if (type == ListItem.Type.Purpose) {
                    model.applyPurposeState(purpose, state)
                    getBinding()?.purposesList?.adapter
                        ?.let { it as? PurposeListAdapter }
                        ?.updatePurposeState(id, state, model.bulkToggleState, true)
                }
            }
            // For a category, the adapter receives the state the model recomputes after the
            // toggle, not the state that was tapped.
            if (type == ListItem.Type.Category) {
                model.findCategoryById(id)?.let {
                    model.onCategoryToggled(it, state)
                    val stateNew = model.getCategoryToggleState(it)
                    getBinding()?.purposesList?.adapter
                        ?.let { it as? PurposeListAdapter }
                        ?.updateCategoryState(id, stateNew, model.bulkToggleState, true)
                }
            }
            updateButtons()
        }
    }

    private fun updateHintVisibility() {
        // If the SDK is not ready, the user is treated as out of scope, so the hint is hidden.
        val isUserInScope = try {
            Didomi.getInstance().shouldConsentBeCollected()
        } catch (e: DidomiNotReadyException) {
            false
        }
        // When a scroll is still required, the hint fades in; otherwise its visibility is left
        // as it is.
        if (isUserInScope && model.isOptOutFlowActive()) {
            if (model.isScrollRequired()) {
                getBinding()?.titleView?.let { view ->
                    ViewExtensionsKt.fadeIn(view, 1_000, null)
                }
            }
        } else {
            getBinding()?.titleView?.visibility = View.GONE
        }
    }

    private fun showVendorsDialog() {
        // The tag check keeps a second vendors dialog from stacking on one already shown, for
        // example when the OPEN_VENDORS argument and a click both ask for it.
        if (parentFragmentManager.findFragmentByTag("io.didomi.dialog.VENDORS") == null) {
            VendorsFragment.show(parentFragmentManager)
        }
    }

    /**
     * The checks run in a fixed order. Example: no leg int allowed, scrolling finished and one
     * purpose toggled makes hasNoSelections false, so the save button shows. The same case with
     * scrolling still required shows the disabled agree/disagree bar instead.
     */
    private fun updateButtons() {
        updateHintVisibility()

        // Handle purposes with leg int data processing
        val isAnyLegInt = model.isLegIntAllowed()

        if (isAnyLegInt) {
            showSaveButton()
        } else if (model.isScrollRequired()) {
            updateAgreeDisagreeBar()
        } else if (model.hasNoSelections()) {
            showAgreeDisagreeBar()
        } else {
            showSaveButton()
        }
    }

    private fun updateScrollState() {
        val purposeList = getBinding()?.purposesList
        purposeList?.let {
            val linearLayoutManager: LinearLayoutManager? = purposeList.layoutManager as? LinearLayoutManager

            val lastVisibleItemPosition = linearLayoutManager?.findLastVisibleItemPosition()
            // With 12 items and index 11 visible, 11 == 12 - 1 marks the end as reached. An empty
            // list gives itemCount - 1 = -1, which equals RecyclerView.NO_POSITION, so an empty
            // list also counts as scrolled to the end.
            model.setScrolledToEnd(lastVisibleItemPosition == purposeList.adapter?.itemCount?.minus(1))

            updateButtons()
        }
    }

    /**
     * Enables both bar buttons and shows the purpose info area in place of the save view.
     */
    private fun showAgreeDisagreeBar() {
        bottomBarBinding?.let { bottomBar ->
            ViewExtensionsKt.enable(bottomBar.buttonPurposeBottomBarAgree)
            ViewExtensionsKt.enable(bottomBar.buttonPurposeBottomBarDisagree)
        }
        getBinding()?.purposeInfoBinding?.root?.visibility = View.VISIBLE
        getBinding()?.saveView?.visibility = View.GONE
    }

    private fun showSaveButton() {
        getBinding()?.purposeInfoBinding?.root?.visibility = View.GONE
        getBinding()?.saveView?.let { saveView ->
            saveView.visibility = View.VISIBLE

            // Example: all choices set but scroll still required keeps the button disabled, unless
            // leg int is allowed, which enables it regardless.
            if ((model.hasAllPurposeChoicesSet() && !model.isScrollRequired()) || model.isLegIntAllowed()) {
                saveView.enableSaveButton()
            } else {
                saveView.disableSaveButton()
            }
        }
    }

    /**
     * Same visibility as showAgreeDisagreeBar, but both buttons are disabled while a scroll is
     * still required.
     */
    private fun updateAgreeDisagreeBar() {
        // Update buttons
        bottomBarBinding?.let { bottomBar ->
            ViewExtensionsKt.disable(bottomBar.buttonPurposeBottomBarAgree)
            ViewExtensionsKt.disable(bottomBar.buttonPurposeBottomBarDisagree)
        }
        getBinding()?.purposeInfoBinding?.root?.visibility = View.VISIBLE
        getBinding()?.saveView?.visibility = View.GONE
    }

    /**
     * The state comes from the model again instead of the LiveData value, so the list shows the
     * model's current computed state.
     */
    private fun updatePurposeToggle(purpose: Purpose) {
        (getBinding()?.purposesList?.adapter as? PurposeListAdapter)?.updatePurposeState(
            purpose.id,
            model.computePurposeToggleState(purpose), model.bulkToggleState
        )
        updateButtons()
    }

    private fun updateCategoryToggle(category: PurposeCategory) {
        (getBinding()?.purposesList?.adapter as? PurposeListAdapter)?.updateCategoryState(
            category.id,
            model.getCategoryToggleState(category), model.bulkToggleState
        )
        updateButtons()
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so model and themeProvider are set before
        // onCreateDialog and the view callbacks read them.
        FragmentDidomiKt.requireComponent(this)?.inject(this)
        super.onAttach(context)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The sheet cannot be dismissed by cancelling when leg int is optional. Otherwise a cancel
        // reaches onCancel, which closes the preferences.
        dialog.setCancelable(!model.isLegIntOptional())
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val b = PurposesListBinding.inflate(inflater, container, false)
        binding = b
        val root = b.root
        bottomBarBinding = BottomBarBinding.bind(root)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        model.saveSelections()
        model.dismissIfAllowed()

        model.restoreVendorsFromUserStatus()
        model.updateSelectedPurposes(model.vendorRepository.getAllPurposes())

        getBinding()?.let { binding ->
            // Handle close button
            binding.closeButton.let { button ->
                button.applyAccessibilityDescription(model.getCloseLabel(), model.getClosePurposeLabel())
                ImageViewUtilsKt.applyTint(button, getStyleConfig().getTextColor())

                button.setOnClickListener { model.closePreferences() }
            }

            binding.header.bind(model.logoProvider, viewLifecycleOwner, model.getPrivacyLinkText())

            // Divider
            ViewExtensionsKt.applyBackground(binding.divider, getStyleConfig())

            // Setup recycler view
            binding.purposesList.let { recyclerView ->
                // Set adapter
                val list = model.buildPurposeListItems(purposeListener)
                // Items and adapter share purposeListener, so clicks and toggles from every row
                // reach the handlers above.
                recyclerView.adapter = PurposeListAdapter(list, getStyleConfig(), purposeListener)

                // Set layout manager
                recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false)

                // Add color divider
                val defaultColor = ContextCompat.getColor(
                    recyclerView.context,
                    if (getStyleConfig().isDarkTheme()) ColorRes.dividerDark else ColorRes.dividerLight
                )
                recyclerView.addItemDecoration(ColorDividerDecoration(ColorDrawable(defaultColor)))

                // Attach scroll listener
                recyclerView.addOnScrollListener(scrollListener)

                // Handle screen wider than max width
                val maxFragmentWidth = recyclerView.resources.getDimensionPixelSize(DimenRes.maxDialogWidth)
                val screenWidth = recyclerView.resources.displayMetrics.widthPixels

                // Example: with a 1440 px screen and an 800 px max width, each side gets 320 px of
                // padding. The bottom padding is set only in this branch.
                if (screenWidth > maxFragmentWidth) {
                    val padding = (screenWidth - maxFragmentWidth) / 2
                    recyclerView.setPadding(
                        padding,
                        0,
                        padding,
                        recyclerView.resources.getDimensionPixelSize(DimenRes.listBottomPadding)
                    )
                }

                // Accessibility helpers for the list and the header
                val listAdapter = recyclerView.adapter as PurposeListAdapter
                // The cast cannot fail because the adapter was assigned a few lines above.
                recyclerView.setupScrollToFocused(listAdapter.purposeItemCount)
                recyclerView.setupHeaderAccessibility(binding.header)
            }

            // Setup save view
            binding.saveView.let { view ->
                // Set the text
                view.setDescriptionText(model.getDescriptionWithLinks())

                // Set save button listener
                view.saveButton?.let {
                    ButtonThemeKt.applyButtonTheme(it, view.themeProvider, AppConfiguration.Theme.Buttons.ButtonStyle.PRIMARY)
                    it.setOnClickListener { model.savePreferencesAndClose() }
                    it.text = model.getSaveButtonText()
                }

                // Set save button icon
                view.logoImage?.let {
                    // INVISIBLE rather than GONE keeps the logo's space in the layout when opt-out
                    // applies.
                    it.visibility = if (model.isOptOutApplicable(true)) {
                        View.INVISIBLE
                    } else {
                        View.VISIBLE
                    }
                }
            }

            // Configure hint message
            binding.titleView.let {
                it.setTextColor(getStyleConfig().getTextColor())
                it.text = model.getDisableButtonsUntilScrollLabel()
            }

            // Observe purpose toggle
            model.purposeConsentStateLiveData.observe(viewLifecycleOwner) {
                // The emitted value is not used; the purpose currently held in selectedPurposeData
                // is refreshed instead, and nothing happens if none is selected.
                model.selectedPurposeData.value?.let { purpose ->
                    updatePurposeToggle(purpose)
                }
            }

            // Observe leg int consent granular toggle
            model.legIntConsentStateLiveData.observe(viewLifecycleOwner) {
                model.selectedPurposeData.value?.let { purpose ->
                    if (model.isLegIntApplicable(purpose)) {
                        refreshPurpose(purpose)
                    }
                }
            }

            // Observe purpose category toggle
            model.categoryStateData.observe(viewLifecycleOwner) {
                // Like the purpose observer, this refreshes the category held in
                // selectedCategoryData and ignores the emitted value.
                model.selectedCategoryData.value?.let { category ->
                    updateCategoryToggle(category)
                }
            }
        }

        bottomBarBinding?.let { bottomBar ->
            bottomBar.bottomBarLogo.let { button ->
                // Show the logo only if opt out is not available
                if (!model.isOptOutApplicable(true)) {
                    ImageViewUtilsKt.applyTint(button, getStyleConfig().getLogoTintColor())
                    button.visibility = View.VISIBLE
                } else {
                    button.visibility = View.INVISIBLE
                }
            }

            bottomBar.buttonPurposeBottomBarAgree.let {
                ButtonThemeKt.applyButtonTheme(it, getStyleConfig(), AppConfiguration.Theme.Buttons.ButtonStyle.PRIMARY)
                // Agree and disagree call straight into the model; these buttons have no local
                // state to update.
                it.setOnClickListener { model.agreeToAll() }
                it.text = model.getAgreeToAllLabel()
            }

            bottomBar.buttonPurposeBottomBarDisagree.let {
                ButtonThemeKt.applyButtonTheme(it, getStyleConfig(), AppConfiguration.Theme.Buttons.ButtonStyle.SECONDARY)
                it.setOnClickListener { model.disagreeToAll() }
                it.text = model.getDisagreeToAllLabel()
            }
        }

        // Posting delays the check until after layout, when findLastVisibleItemPosition can return
        // a real position.
        view.post { updateScrollState() }

        // On first creation only, open the vendors dialog if the "OPEN_VENDORS" argument is set
        if (savedInstanceState == null && arguments?.getBoolean("OPEN_VENDORS", false) == true) {
            showVendorsDialog()
        }
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (model.isScrollRequired()) {
                // If the list is scrolling does not update buttons and text
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    updateScrollState()
                }
            }
        }
    }

    override fun onDestroyView() {
        // logoProvider is removed too because header.bind was given viewLifecycleOwner in
        // onViewCreated.
        model.purposeConsentStateLiveData.removeObservers(viewLifecycleOwner)
        model.legIntConsentStateLiveData.removeObservers(viewLifecycleOwner)
        model.categoryStateData.removeObservers(viewLifecycleOwner)
        model.logoProvider.removeObservers(viewLifecycleOwner)

        bottomBarBinding = null

        // The list is detached from its adapter, layout manager and scroll listener before binding
        // is cleared, since after that it can no longer be reached.
        getBinding()?.purposesList?.apply {
            adapter = null
            layoutManager = null
            removeOnScrollListener(scrollListener)
        }
        binding = null
        super.onDestroyView()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Cancelling the sheet closes the preferences the same way as the close button does.
        model.closePreferences()
    }

    override fun onPause() {
        impressionTracker.dismissDialog()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Paired with dismissDialog in onPause, so the helper's dialog follows the fragment's
        // resumed state.
        impressionTracker.showDialog(this, model.uiProvider)
    }

    private fun refreshPurpose(purpose: Purpose) {
        // Update list
        (getBinding()?.purposesList?.adapter as? PurposeListAdapter)?.updatePurposeState(
            purpose.id,
            model.computePurposeToggleState(purpose), model.bulkToggleState
        )
        // Update buttons
        updateButtons()
    }

    override fun getStyleConfig(): ThemeProvider {
        return themeProvider
    }

    private fun getBinding(): PurposesListBinding? {
        return binding
    }

    companion object {
        /**
         * Besides creating the fragment, this adds it under the tag "io.didomi.dialog.PURPOSES"
         * with commit(), which runs asynchronously. The OPEN_VENDORS flag read in onViewCreated is
         * stored in the arguments here.
         */
        fun newInstance(fragmentManager: FragmentManager, openVendors: Boolean): PurposesFragment {
            return PurposesFragment().apply {
                arguments = Bundle().also {
                    it.putBoolean("OPEN_VENDORS", openVendors)
                }
            }.also { fragment ->
                fragmentManager.beginTransaction()
                    .add(fragment, "io.didomi.dialog.PURPOSES")
                    .commit()
            }
        }
    }
}
