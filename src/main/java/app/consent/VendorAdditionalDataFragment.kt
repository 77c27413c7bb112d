/*
 * Shows a vertical list whose rows come from model.getAdditionalDataItems and are drawn by
 * VendorInfoAdapter. The model is injected in onAttach. The binding exists only between
 * onCreateView and onDestroyView, and onViewCreated reads both.
 */
package app.consent

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import io.didomi.sdk.Didomi
import io.didomi.sdk.view.ctv.CenterLayoutManager

/**
 * The TV vendor menu's page of the selected vendor's additional data processing (opened by
 * VendorDetailFragment): one row per processing, its name and description.
 */
class VendorAdditionalDataFragment : Fragment() {
    /**
     * Set by injection in onAttach. Reading it before attach throws
     * UninitializedPropertyAccessException.
     */
    lateinit var model: VendorListModel

    private var binding: RecyclerListBinding? = null

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so model is set before any later lifecycle
        // callback reads it.
        Didomi.getInstance().component.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerListBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.recyclerView?.apply {
            adapter = VendorInfoAdapter(model.getAdditionalDataItems())
            layoutManager = CenterLayoutManager(context, RecyclerView.VERTICAL, false)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is detached before the binding is dropped, so the RecyclerView no longer
        // holds it once the view is gone.
        binding?.recyclerView?.adapter = null
        binding = null
    }
}
