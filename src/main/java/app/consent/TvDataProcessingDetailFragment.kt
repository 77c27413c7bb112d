/*
 * Shows one additional data processing. newInstance stores it as a Parcelable in the arguments
 * under one key, and onViewCreated reads it back to fill a title and a description.
 */
package app.consent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment

/** TV preferences: one additional data processing (a feature or special purpose), its name and description. */
class TvDataProcessingDetailFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.tv_data_processing_detail, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws if the fragment has no arguments, while a missing entry returns
        // early and leaves the inflated texts unchanged.
        val dataProcessing = requireArguments().getParcelable<DataProcessing>(ARG_DATA_PROCESSING) ?: return
        view.findViewById<TextView>(R.id.tv_detail_title)?.text = dataProcessing.name
        // Null or blank parts are dropped and the rest joined by a blank line: "A" with legal "B"
        // gives A, an empty line, then B; "A" with legal " " gives just "A"; two blanks give empty
        // text.
        view.findViewById<TextView>(R.id.tv_detail_description)?.text =
            listOfNotNull(dataProcessing.description, dataProcessing.descriptionLegal)
                .filter { it.isNotBlank() }.joinToString("\n\n")
    }

    companion object {
        private const val ARG_DATA_PROCESSING = "data_processing"

        @JvmStatic
        fun newInstance(dataProcessing: DataProcessing) = TvDataProcessingDetailFragment().apply {
            arguments = Bundle().apply { putParcelable(ARG_DATA_PROCESSING, dataProcessing) }
        }
    }
}
