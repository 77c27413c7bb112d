/*
 * Shows the consent notice as a dialog whose buttons call into the injected view model and, for
 * the preferences and partners buttons, into the Didomi preferences screen. `onAttach` injects
 * `model` and `uiProvider` before any later callback reads them. `onCreateView` stores the view
 * binding, and `onViewCreated` fills every button and the description from the model. While
 * resumed, the fragment watches the notice visibility flow and dismisses itself when the notice is
 * hidden. `dismiss` then notifies a listening activity and toggles the model's UI state.
 */
package app.consent

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.DialogFragment
import io.didomi.sdk.Didomi
import io.didomi.sdk.exceptions.DidomiNotReadyException
import kotlinx.coroutines.Job

internal class ConsentDialogFragment : DialogFragment() {

    /**
     * Non-null only between `onCreateView` and `onDestroyView`, so the `binding?.` setup calls do
     * nothing outside that window.
     */
    private var binding: ConsentButtonsBinding? = null
    /**
     * Holds the visibility subscription started in `onResume`, and is cancelled in `onPause`.
     */
    private var job: Job? = null

    private val acceptAllListener = View.OnClickListener { view ->
        onAcceptClick(view)
    }

    private val rejectAllListener = View.OnClickListener { view ->
        onRejectClick(view)
    }

    private val preferencesListener = View.OnClickListener { view ->
        onPreferencesClick(view)
    }

    private val dismissListener = View.OnClickListener { view ->
        onDismissClick(view)
    }

    private val vendorsListener = View.OnClickListener { view ->
        onVendorsClick(view)
    }

    lateinit var model: NoticePartnersViewModel
    lateinit var uiProvider: UiProvider

    /**
     * The host activity may implement this to hear about closing and more options; the `as?` casts
     * skip activities that do not.
     */
    interface ConsentDialogListener {

        fun onClose()
        fun onMoreOptions()
    }

    companion object {}

    override fun onAttach(context: Context) {
        // The lateinit `model` and `uiProvider` must be set here, because `onViewCreated` and
        // `onResume` read them unguarded.
        Didomi.getInstance().component.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ConsentButtonsBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // `setupFocusButton` runs first so the top button gets the initial focus request before
        // the other buttons are filled.
        setupFocusButton()
        setupRejectButton()
        setupAcceptButton()
        setupSettingsButton()
        setupDescription()
        setupDismissButton()
        setupVendorsButton()

        // The logo observes `model.logoProvider` on the view lifecycle, and `onDestroyView`
        // removes those observers again.
        binding?.logoImage?.let { LogoBindingKt.bindLogo(it, viewLifecycleOwner, model.logoProvider) }
    }

    private fun setupFocusButton() {
        binding?.apply {
            topButton.apply {
                // `isFocusedByDefault` exists only from API 26, so the posted `requestFocus` below
                // also covers older devices and runs after layout.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    isFocusedByDefault = true
                }
                post {
                    requestFocus()
                }
                ViewExtensionsKt.setPaddingRelativeRes(this, R.dimen.button_horizontal_padding, 0, R.dimen.button_horizontal_padding, 0)
                setOnFocusChangeListener { view, hasFocus -> onFocusChanged(view, hasFocus) }
                text = model.getSelectColonLabel()
            }
        }
    }

    /**
     * Once the top button loses focus it is disabled, and nothing in this class enables it again.
     */
    private fun onFocusChanged(view: View, hasFocus: Boolean) {
        if (!hasFocus) {
            view.isEnabled = false
        }
    }

    private fun setupDescription() {
        binding?.apply {
            topText.apply {
                // The description is capped at the screen height minus 300 scaled pixels. For
                // example, a height of 1920 px with `scaledDensity` 2.0 gives 1920 - 600 = 1320
                // px.
                val largeScreenScaleFactor = 300
                val maxHeight =
                    resources.displayMetrics.heightPixels - (largeScreenScaleFactor * resources.displayMetrics.scaledDensity).toInt()
                this.maxHeight = maxHeight
                // HTML becomes styled text, is trimmed, and `toString` drops its spans before the
                // links are stripped.
                val htmlDescription = model.contentText.htmlToSpanned().trim().toString()
                text = HtmlSanitizer.INSTANCE.stripLinks(htmlDescription)
                // Auto-size shrinks the text uniformly between 3 and 14 sp in 1 sp steps, so long
                // descriptions fit within `maxHeight`.
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(this, 3, 14, 1, TypedValue.COMPLEX_UNIT_SP)
            }
        }
    }

    private fun setupAcceptButton() {
        binding?.apply {
            agreeButton.apply {
                ViewExtensionsKt.setPaddingRelativeRes(this, R.dimen.button_horizontal_padding, 0, R.dimen.button_horizontal_padding, 0)
                setOnClickListener(acceptAllListener)
                text = model.agreeText
            }
        }
    }

    private fun setupRejectButton() {
        binding?.apply {
            disagreeButton.apply {
                // A `NONE` style hides the reject button with `GONE`, so it takes no space and
                // gets no listener.
                if (model.disagreeButtonStyle != AppConfiguration.Theme.Buttons.ButtonStyle.NONE) {
                    setOnClickListener(rejectAllListener)
                    // Reads the same padding dimension as the other buttons, applied directly
                    // instead of through the extension.
                    val padding = resources.getDimensionPixelSize(R.dimen.button_horizontal_padding)
                    setPaddingRelative(padding, 0, padding, 0)
                    text = model.disagreeText(false)
                    visibility = View.VISIBLE
                } else {
                    visibility = View.GONE
                }
            }
        }
    }

    private fun setupSettingsButton() {
        binding?.apply {
            learnMoreButton.apply {
                ViewExtensionsKt.setPaddingRelativeRes(this, R.dimen.button_horizontal_padding, 0, R.dimen.button_horizontal_padding, 0)
                setOnClickListener(preferencesListener)
                text = model.learnMoreText(false)
            }
        }
    }

    private fun setupDismissButton() {
        binding?.apply {
            vendorsButton.apply {
                ViewExtensionsKt.setPaddingRelativeRes(this, R.dimen.button_horizontal_padding, 0, R.dimen.button_horizontal_padding, 0)
                setOnClickListener(dismissListener)
                text = model.privacyPolicyLabel
            }
        }
    }

    private fun setupVendorsButton() {
        binding?.apply {
            savButton.apply {
                ViewExtensionsKt.setPaddingRelativeRes(this, R.dimen.button_horizontal_padding, 0, R.dimen.button_horizontal_padding, 0)
                setOnClickListener(vendorsListener)
                text = model.getPartnersTitle()
            }
        }
    }

    private fun onAcceptClick(view: View) {
        model.onAgreeClicked()
    }

    private fun onRejectClick(view: View) {
        // The reject button reports `onDismissClicked` to the model.
        model.onDismissClicked()
    }

    /**
     * Records the learn-more event first. If the SDK is not ready, the exception is only printed,
     * so the click cannot crash the app.
     */
    private fun onPreferencesClick(view: View) {
        model.onLearnMoreClicked()
        try {
            Didomi.getInstance().showPreferences(activity)
        } catch (e: DidomiNotReadyException) {
            e.printStackTrace()
        }
    }

    private fun onVendorsClick(view: View) {
        model.onLearnMoreClicked()
        try {
            // Same flow as the preferences button, but passes "vendors" as the second argument to
            // `showPreferences`.
            Didomi.getInstance().showPreferences(activity, "vendors")
        } catch (e: DidomiNotReadyException) {
            e.printStackTrace()
        }
    }

    private fun onDismissClick(view: View) {
        // Opens the privacy policy through the model, then tells a listening activity
        // `onMoreOptions`.
        model.openPrivacyPolicy()
        (activity as? ConsentDialogListener)?.onMoreOptions()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the logo observers added in `onViewCreated`, then drops the binding so the view
        // can be collected.
        model.logoProvider.removeObservers(viewLifecycleOwner)
        binding = null

    }

    override fun onPause() {
        super.onPause()
        // Stops visibility updates while paused; `onResume` subscribes again each time.
        job?.cancel()
    }

    /**
     * Reached both from outside callers and from the visibility flow. The activity callback and
     * the UI state toggle run after the dialog is dismissed.
     */
    override fun dismiss() {
        super.dismiss()
        (activity as? ConsentDialogListener)?.onClose()
        model.toggleUiState()
    }

    override fun onResume() {
        super.onResume()
        // Each emitted visibility value reaches the lambda; a false value closes the dialog.
        job = registerStateFlow(
            uiProvider.noticeVisibilityFlow(),
        ) { visible ->
            if (!visible) {
                dismiss()
            }
        }
    }

    /**
     * A transparent-style dialog that cannot be cancelled, since back presses and outside touches
     * are disabled, so it closes only through `dismiss`.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dlg = Dialog(requireContext(), R.style.TransparentDialog)
        isCancelable = false
        dlg.setCanceledOnTouchOutside(false)

        val window: Window? = dlg.window
        // A zero-inset transparent background, so only the fragment's own layout is visible.
        window?.setBackgroundDrawable(InsetDrawable(ColorDrawable(Color.TRANSPARENT), 0, 0, 0, 0))

        return dlg
    }
}
