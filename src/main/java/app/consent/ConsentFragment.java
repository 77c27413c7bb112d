package app.consent;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import io.didomi.sdk.vendors.ctv.model.TVVendorLegalType;

/**
 * The TV vendor page of one legal basis (consent, legitimate interest, required): a title, a
 * description, the page's own control in the dialog's stub, and a button that opens the vendor's
 * purposes on that basis (VendorListFragment). Subclasses bind the first three parts.
 */
public abstract class ConsentFragment extends Fragment {
    private static final String TAG_PURPOSES = "TVVendorPurposesFragment";

    public VendorListModel model;
    public UiProvider uiState;

    private ConsentDialogBinding binding;
    private HeaderBinding headerBinding;
    private CheckableItemBinding itemBinding;

    public abstract TVVendorLegalType getLegalType();

    public abstract void bindTitle();

    public abstract void bindDescription();

    public abstract void bindAdditionalContent();

    protected final ConsentDialogBinding getBinding() {
        return binding;
    }

    protected final HeaderBinding getHeaderBinding() {
        return headerBinding;
    }

    protected final void setHeaderBinding(HeaderBinding headerBinding) {
        this.headerBinding = headerBinding;
    }

    protected final CheckableItemBinding getItemBinding() {
        return itemBinding;
    }

    protected final void setItemBinding(CheckableItemBinding itemBinding) {
        this.itemBinding = itemBinding;
    }

    public final VendorListModel getViewModel() {
        VendorListModel viewModel = this.model;
        if (viewModel != null) {
            return viewModel;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("model");
        return null;
    }

    /** The page's control row takes the focus (D-pad), so a press acts on it at once. */
    protected final void styleRoot(ConstraintLayout root) {
        root.setFocusable(true);
        root.requestFocus();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ConsentDialogBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindTitle();
        bindDescription();
        bindAdditionalContent();
        // The page's button opens the list of the vendor's purposes on the page's legal basis.
        binding.actionButton.setText(LanguagesHelper.translate$default(getViewModel().getLanguagesHelper(), "view_all_purposes", null, null, 6, null));
        binding.actionButton.setOnClickListener(button -> requireActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, VendorListFragment.Companion.newInstance(getLegalType()), TAG_PURPOSES)
                .addToBackStack(TAG_PURPOSES)
                .commit());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
        headerBinding = null;
        itemBinding = null;
    }
}
