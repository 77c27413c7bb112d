/*
 * Shows the consent notice in a non-cancelable dialog fragment and links its buttons to the notice
 * model and the SDK's preferences screen. onAttach asks the component to fill the three lateinit
 * fields. onViewCreated builds a NoticeController over the inflated binding. onResume watches the
 * notice-visibility flow and dismisses the dialog once it emits false. onDestroyView drops the
 * controller, binding, logo observers and flow job.
 */
package app.consent

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import io.didomi.sdk.Didomi
import io.didomi.sdk.exceptions.DidomiNotReadyException
import kotlinx.coroutines.Job

/**
 * The notice as a popup in the middle of the screen, which ConsentDialogController opens when the
 * configuration does not put the notice at the bottom. Same content and buttons as
 * ConsentNoticeFragment (NoticeController), closed when the UI state reports the notice hidden.
 */
internal class PreferencesFragment : DialogFragment() {

    companion object Launcher {
        fun show(fragmentManager: FragmentManager) {
            // commit() applies the transaction asynchronously, and throws if the manager has
            // already saved its state.
            fragmentManager.beginTransaction()
                .add(PreferencesFragment(), "io.didomi.dialog.CONSENT_POPUP")
                .commit()
        }
    }

    lateinit var purposeListener: UiProvider

    lateinit var vendorListener: ConsentNoticeModel

    lateinit var themeProvider: ThemeProvider

    private var binding: ConsentLayoutBinding? = null
    private var presenter: NoticeController? = null
    private var visibilityJob: Job? = null

    private val presenterCallbacks = object : NoticeController.NoticeCallback {
        override fun onAgree() = vendorListener.onAgreeClicked()

        // Disagree opens the preferences screen on its "vendors" view instead of calling the
        // model.
        override fun onDisagree() = showPreferences("vendors")

        // The click is reported to the model before the preferences screen opens.
        override fun onLearnMore() {
            vendorListener.onLearnMoreClicked()
            showPreferences(null)
        }

        override fun onDismiss() = vendorListener.onDismissClicked()
    }

    private fun showPreferences(view: String?) {
        try {
            Didomi.getInstance().showPreferences(activity, view)
        } catch (e: DidomiNotReadyException) {
            e.printStackTrace()
        }
    }

    init {
        // Back presses and outside taps do not close the dialog; it leaves through dismiss().
        isCancelable = false
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach. If requireComponent returns null, nothing is
        // injected, and the first read of a lateinit field throws.
        FragmentDidomiKt.requireComponent(this)?.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is held only between onCreateView and onDestroyView.
        return ConsentLayoutBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setBackgroundColor(themeProvider.onPrimaryColor)
        // binding!! holds because onViewCreated always follows onCreateView, which sets it.
        presenter = NoticeController(binding!!, presenterCallbacks, vendorListener, themeProvider, viewLifecycleOwner)
    }

    override fun onResume() {
        super.onResume()
        // When the flow reports the notice hidden, the dialog dismisses itself.
        visibilityJob = registerStateFlow(purposeListener.noticeVisibilityFlow()) { visible ->
            if (!visible) {
                dismiss()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view lifecycle owner is still available inside onDestroyView, so its observers can
        // be removed here.
        vendorListener.logoProvider.removeObservers(viewLifecycleOwner)
        presenter?.removeScrollListener()
        presenter = null
        binding = null
        // Cancels the visibility collection and drops the reference along with the view state.
        visibilityJob?.cancel(null)
        visibilityJob = null
    }
}
