/*
 * Shows the details of the purpose currently selected in the view model as a bottom sheet, with a
 * consent toggle and, where applicable, a legitimate-interest toggle. onViewCreated snapshots the
 * model's choices with saveInitialChoices before any toggle can change them, so back and cancel
 * can roll back with restoreInitialChoices, while the save button only dismisses and keeps what
 * was changed. Toggle callbacks push each change to the model and then call updateButtons, which
 * reads the model again to show, hide, enable or disable the save view. The view binding exists
 * only between onCreateView and onDestroyView, so every use goes through a null-safe let.
 */
package app.consent

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import io.didomi.sdk.Log
import io.didomi.sdk.view.mobile.DidomiToggle

internal class PurposeDetailFragment : BaseBottomSheetFragment() {

    /**
     * Set by the injection in onAttach, and like themeProvider it must be set before any later
     * lifecycle callback reads it.
     */
    lateinit var model: ConsentPreferencesViewModel
    lateinit var themeProvider: ThemeProvider
    /**
     * Nulled in onDestroyView so the fragment keeps no views past the view's lifetime.
     */
    private var binding: PurposeDetailBinding? = null
    override fun getStyleConfig(): ThemeProvider = themeProvider
    private val tracker = ConsentHelper()

    companion object {
        /**
         * Show the purpose details fragment
         */
        fun show(fragmentManager: FragmentManager) {
            // Each call adds a new instance under the same tag, with nothing to stop a second
            // sheet if one is already shown.
            val fragment = PurposeDetailFragment()
            fragmentManager.beginTransaction()
                .add(fragment, "io.didomi.dialog.PURPOSE_DETAIL")
                .commit()
        }
    }

    private fun onBackClick(view: View?) {
        // Rolls back to the snapshot taken in onViewCreated before dismissing, so toggles changed
        // on this screen are discarded.
        saveAndClose()
        dismiss()
    }

    private fun onSaveClick(view: View?) {
        // Dismisses without restoring, so the model keeps the toggle changes made here.
        dismiss()
    }

    private fun saveAndClose() {
        // Reverts the model to what saveInitialChoices stored, then refreshes the save view to
        // match the reverted state.
        model.restoreInitialChoices()
        updateButtons()
    }

    private fun updateButtons() {
        binding?.let { bind ->
            when {
                // An essential purpose cannot be changed, so the save view and its top separator
                // are hidden. Otherwise the save button is enabled only while the model reports
                // the purpose as excluded.
                model.isSelectedPurposeEssential() -> {
                    bind.separatorTop.visibility = View.GONE
                    bind.saveView.visibility = View.GONE
                }

                else -> {
                    bind.separatorTop.visibility = View.VISIBLE
                    bind.saveView.apply {
                        visibility = View.VISIBLE
                        if (model.isPurposeExcluded()) enableSaveButton() else disableSaveButton()
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the header's logo observer registered in onViewCreated against this same view
        // lifecycle owner.
        model.getLogoProvider().removeObservers(viewLifecycleOwner)
        binding = null
    }

    override fun onCancel(dialog: DialogInterface) {
        // Swiping or tapping outside counts as cancelling, which discards changes just as the back
        // button does.
        saveAndClose()
        super.onCancel(dialog)
    }

    override fun onAttach(context: Context) {
        // Runs before super.onAttach so the lateinit fields are filled first. If requireComponent
        // returns null, injection is skipped and reading model later throws.
        FragmentDidomiKt.requireComponent(this)?.inject(this@PurposeDetailFragment)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PurposeDetailBinding.inflate(
            inflater,
            container,
            false
        )
        // Safe here because binding was assigned on the line above.
        return binding!!.root
    }

    override fun onPause() {
        // Paired with showDialog in onResume, so the tracker's dialog is closed each time the
        // sheet leaves the foreground.
        tracker.dismissDialog()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding?.scrollView?.scrollTo(0, 0)
        tracker.showDialog(this, model.getUiProvider())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The snapshot must come before the toggles are wired up, or a restore would return to
        // already changed choices.
        model.saveInitialChoices()
        val purpose = model.getSelectedPurposeData().value
        // Without a selected purpose nothing can be bound, so the sheet closes at once and the
        // rest of the setup is skipped.
        if (purpose == null) {
            Log.e("Purpose not initialized, abort.")
            dismiss()
            return
        }

        binding?.let { bind ->
            bind.backButton.apply {
                applyAccessibility(model.getCloseItem())
                ImageViewUtilsKt.applyTint(this, getStyleConfig().textColor)
                setOnClickListener { onBackClick(it) }
            }

            bind.headerView.bind(
                model.getLogoProvider(),
                viewLifecycleOwner,
                model.getPrivacyLinkText()
            )

            bind.consentToggle.apply {
                applyAccessibility(model.getSelectedPurposeConsentAccessibility(false))
                // Falls back to UNKNOWN when the consent LiveData has no value yet.
                setState(model.getPurposeConsentStateLiveData().value ?: DidomiToggle.State.UNKNOWN)
                setCallback(object : DidomiToggle.Callback {
                    override fun onStateChanged(toggle: DidomiToggle, state: DidomiToggle.State) {
                        model.onPurposeToggled(purpose, state)
                        updateButtons()
                        // The accessibility text is rebuilt with true after a user change, while
                        // setup uses false.
                        this@apply.applyAccessibility(model.getSelectedPurposeConsentAccessibility(true)
                        )
                    }
                })
            }

            bind.detailText.apply {
                setTextColor(getStyleConfig().textColor)
                text = model.getPurposeName(purpose)
            }

            bind.descriptionText.apply {
                // Hidden when the description is empty or whitespace only. Otherwise the model's
                // formatted description is shown, not the raw one.
                visibility = if (!purpose.getDescription().isBlank()) {
                    setTextColor(getStyleConfig().textColor)
                    text = model.getPurposeDescription(purpose)
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }

            bind.consentLabel.apply {
                visibility = if (model.hasLegalDescription()) {
                    setTextColor(getStyleConfig().textColor)
                    text = model.getLegalDescription()
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }

            bind.titleText.apply {
                setTextColor(getStyleConfig().textColor)
                text = model.getSelectedPurposeConsentLabel()
            }

            bind.consentGroup.visibility = when {
                // Shown only for a purpose that is not essential and whose consent is flagged as
                // not essential.
                purpose.isEssential() || !purpose.isConsentNotEssential() -> View.GONE
                else -> View.VISIBLE
            }

            // The legitimate-interest controls appear only when legitimate interest is not
            // essential and the purpose is not a special feature. Otherwise the whole group is
            // hidden and no callback is set.
            if (purpose.isLegitimateInterestNotEssential() && !model.isSelectedPurposeSpecialFeature()) {
                bind.legitimateInterestToggle.apply {
                    applyAccessibility(model.getSelectedPurposeLegIntAccessibility(false))

                    // The toggle starts as ENABLED or DISABLED, never UNKNOWN, based on the
                    // model's opt-in check.
                    setState(if (model.isLegIntOptedIn(purpose)) DidomiToggle.State.ENABLED else DidomiToggle.State.DISABLED)
                    setCallback(object : DidomiToggle.Callback {
                        override fun onStateChanged(toggle: DidomiToggle, state: DidomiToggle.State) {
                            model.onPurposeLegIntToggled(purpose, state)
                            this@apply.applyAccessibility(model.getSelectedPurposeLegIntAccessibility(true)
                            )
                        }
                    })
                }
                bind.legitimateInterestLabel.apply {
                    setTextColor(getStyleConfig().textColor)
                    text = model.getLegIntLabel()
                }
            } else {
                bind.legitimateInterestGroup.visibility = View.GONE
            }

            bind.separatorBottom.apply {
                ViewExtensionsKt.applyVisibleBackground(this, getStyleConfig(), model.isConsentAndLegIntApplicable(purpose))
            }

            bind.saveView.apply {
                setDescriptionText(model.getDisabledSaveButtonDescription())
                saveButton?.apply {
                    // themeProvider here is the save view's own theme provider
                    ButtonThemeKt.applyButtonTheme(this, themeProvider, AppConfiguration.Theme.Buttons.ButtonStyle.PRIMARY)
                    text = model.getSaveButtonText()
                    setOnClickListener { onSaveClick(it) }
                    applyAccessibilityDescription(model.getSaveButtonText(), model.getSaveVendorAndBackLabel())
                }
                // The logo is made INVISIBLE rather than GONE, so it keeps its space in the
                // layout.
                logoImage?.apply { visibility = if (model.isOptOutApplicable(false)) View.INVISIBLE else View.VISIBLE }
            }

            bind.separatorTop.apply {
                ViewExtensionsKt.applyBackground(this, getStyleConfig())
            }

            // Called last, once the save view has its text and listener, to set its first
            // visibility and enabled state.
            updateButtons()
        }
    }
}
