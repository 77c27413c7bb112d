package app.consent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import io.didomi.sdk.preferences.ctv.TVPreferencesDialogActivity
import io.didomi.sdk.view.ctv.CenterLayoutManager

/** TV preferences, "read more" of the selected purpose: its name, the legal description label and text (TvPurposeInfoAdapter rows). */
class TvPurposeAdditionalInfoFragment : Fragment() {

    private var binding: RecyclerListBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerListBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The page reads the purpose its host's preferences model has selected.
        val model = (activity as? TVPreferencesDialogActivity)?.viewModel ?: return
        binding?.recyclerView?.apply {
            layoutManager = CenterLayoutManager(context, androidx.recyclerview.widget.RecyclerView.VERTICAL, false)
            adapter = TvPurposeInfoAdapter(model.buildSelectedPurposeDetails())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
