/*
 * Shows one vendor's IAB page. onAttach runs injection before calling super. onCreateView inflates
 * the layout and keeps its binding, onViewCreated fills the title and disclaimer from the model,
 * and onDestroyView drops the binding. The model must be assigned before onViewCreated reads it.
 */
package app.consent

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import io.didomi.sdk.Didomi

/** TV vendor detail, "IAB" page: the selected vendor's name and the IAB framework disclaimer. */
class ScreenPresenter : Fragment() {

    lateinit var model: VendorListModel

    private var binding: ConsentDialogBinding? = null

    override fun onAttach(context: Context) {
        Didomi.getInstance().component.inject(this)
        super.onAttach(context)
    }

    /**
     * container!! throws NullPointerException if the fragment's view is created without a parent
     * container.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ConsentDialogBinding.inflate(inflater, container!!, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            titleText.text = model.labels.sectionTitle.uppercase(model.labels.locale)
            // The section title fills the {vendorName} placeholder, so a title of "Vendor X" puts
            // that name into the disclaimer text.
            descriptionText.text = model.languagesHelper.getTranslation(
                "iab_vendor_disclaimer", TextCase.NONE, mapOf("{vendorName}" to model.labels.sectionTitle)
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // With the binding cleared, no view reference outlives the view, and a later
        // binding?.apply does nothing.
        binding = null
    }
}
