/*
 * Shows the consent notice as a non-cancelable bottom sheet: the inflated layout binding is handed
 * to a NoticeController, which calls back into presenterCallbacks when the user presses a button.
 * Agree and dismiss presses go to the injected model, while disagree and learn-more presses open
 * the SDK preferences screen, the disagree path directly on its vendors view. While resumed, the
 * fragment collects the UI provider's visibility flow and dismisses itself when it emits false.
 * Injection happens in onAttach, before the later lifecycle methods read the injected fields, and
 * onDestroyView releases the controller, binding and visibility job.
 */
package app.consent

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import kotlinx.coroutines.Job
import io.didomi.sdk.Didomi
import io.didomi.sdk.exceptions.DidomiNotReadyException
import javax.inject.Inject

internal class ConsentNoticeFragment : BaseBottomSheetFragment() {

    companion object Launcher {
        fun show(fragmentManager: FragmentManager) {
            // commit() is asynchronous, so the sheet is added on the fragment manager's next pass,
            // under a fixed tag.
            fragmentManager.beginTransaction()
                .add(ConsentNoticeFragment(), "io.didomi.dialog.CONSENT_BOTTOM")
                .commit()
        }
    }

    @Inject
    lateinit var model: ConsentNoticeModel

    @Inject
    lateinit var themeProvider: ThemeProvider

    @Inject
    lateinit var uiProvider: UiProvider

    private var binding: ConsentLayoutBinding? = null
    private var presenter: NoticeController? = null
    private var visibilityJob: Job? = null

    private val presenterCallbacks = object : NoticeController.NoticeCallback {
        override fun onAgree() {
            model.onAgreeClicked()
        }

        override fun onDisagree() {
            // If the SDK is not ready, the exception is printed and nothing opens, so the notice
            // stays on screen.
            try {
                Didomi.getInstance().showPreferences(activity, "vendors")
            } catch (e: DidomiNotReadyException) {
                e.printStackTrace()
            }
        }

        override fun onLearnMore() {
            model.onLearnMoreClicked()
            try {
                Didomi.getInstance().showPreferences(activity)
            } catch (e: DidomiNotReadyException) {
                e.printStackTrace()
            }
        }

        override fun onDismiss() {
            model.onDismissClicked()
        }
    }

    init {
        // Set in the initializer, so back presses and outside taps do not close the notice.
        isCancelable = false
    }

    override fun onDestroyView() {
        super.onDestroyView()

        model.logoProvider.removeObservers(viewLifecycleOwner)

        presenter?.removeScrollListener()
        presenter = null

        binding = null
        visibilityJob?.cancel(null)
        visibilityJob = null
    }

    override fun onDestroy() {
        visibilityJob?.cancel(null)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Close the notice as soon as the UI provider reports it hidden
        visibilityJob = registerStateFlow(uiProvider.noticeVisibilityFlow()) { visible ->
            if (!visible) {
                dismiss()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // binding is non-null here because onCreateView assigns it before onViewCreated runs.
        presenter = NoticeController(binding!!, presenterCallbacks, model, themeProvider, viewLifecycleOwner)
    }

    override fun onAttach(context: Context) {
        // Injects before super.onAttach so the fields are set before any later callback reads
        // them.
        FragmentDidomiKt.requireComponent(this)?.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ConsentLayoutBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun getStyleConfig() = themeProvider
}
