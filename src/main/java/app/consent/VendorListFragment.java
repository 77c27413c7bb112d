/*
 * A fragment that shows vendors of one legal type in a RecyclerView. newInstance stores the type
 * in the arguments. onAttach injects the model, onCreateView inflates and keeps the binding, and
 * onViewCreated builds the adapter from the model's items for that type. It also adds header
 * decoration and a D-pad key listener that scrolls by a fixed offset. onDestroyView detaches these
 * and drops the binding, so nothing holds the destroyed view.
 */
package app.consent;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import io.didomi.sdk.Didomi;
import io.didomi.sdk.vendors.ctv.model.TVVendorLegalType;
import io.didomi.sdk.view.ctv.CenterLayoutManager;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class VendorListFragment extends Fragment {
    public static final Companion Companion = new Companion(null);
    private RecyclerListBinding binding;
    /**
     * Set by the injection in onAttach. getModel throws if it is read before injection.
     */
    public VendorListModel model;

    // Scrolls the list by a fixed step when D-pad up or down is released.
    private static final boolean onViewCreated$lambda$2$lambda$0(View view, RecyclerView recyclerView, View keyView, int keyCode, KeyEvent keyEvent) {
        Intrinsics.checkNotNullParameter(view, "$view");
        Intrinsics.checkNotNullParameter(recyclerView, "$this_apply");
        // The offset is read from resources on every key event. If it resolved to 100 px,
        // releasing up would scroll by -100 and releasing down by +100.
        int dimensionPixelSize = view.getResources().getDimensionPixelSize(DimenRes.scroll_offset);
        // Presses return false, so other handlers still see them.
        if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                recyclerView.smoothScrollBy(0, -dimensionPixelSize);
            } else if (keyCode != KeyEvent.KEYCODE_DPAD_DOWN) {
                return false;
            } else {
                recyclerView.smoothScrollBy(0, dimensionPixelSize);
            }
            // Releases of up or down are consumed, while other keys on release fall through with
            // false.
            return true;
        }
        return false;
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        RecyclerListBinding recyclerListBinding = this.binding;
        if (recyclerListBinding != null) {
            RecyclerView recyclerView = recyclerListBinding.recyclerView;
            if (recyclerView != null) {
                // Clearing the adapter, layout manager and listener breaks the links from the
                // RecyclerView to this fragment's objects. Nulling the binding then stops the
                // fragment from holding the view beyond its lifetime.
                recyclerView.setAdapter(null);
                recyclerView.setLayoutManager(null);
                recyclerView.setOnKeyListener(null);
            }
        }
        this.binding = null;
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(final View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // The binding is set in onCreateView. If it is null, the whole setup is skipped.
        RecyclerListBinding recyclerListBinding = this.binding;
        if (recyclerListBinding != null) {
            final RecyclerView recyclerView = recyclerListBinding.recyclerView;
            if (recyclerView != null) {
                // The items depend on getLegalType, so the arguments from newInstance decide which
                // list is shown. The model must already be injected, or getModel throws.
                recyclerView.setAdapter(new VendorInfoAdapter(getModel().getItems(getLegalType())));
                // With no item animator, item changes are applied without animation.
                recyclerView.setItemAnimator(null);
                Context context = recyclerView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                // vertical, not reversed
                recyclerView.setLayoutManager(new CenterLayoutManager(context, 1, false));
                // Positions whose adapter view type is 1 count as headers.
                recyclerView.addItemDecoration(new HeaderDecoration(recyclerView, new HeaderCheck(recyclerView)));
                // This declares that adapter changes do not resize the RecyclerView, so it skips
                // the extra layout pass.
                recyclerView.setHasFixedSize(true);
                recyclerView.setOnKeyListener(new View.OnKeyListener() {
                    @Override // android.view.View.OnKeyListener
                    public final boolean onKey(View keyView, int keyCode, KeyEvent keyEvent) {
                        // The fragment's root view is captured for resource lookup, and the
                        // RecyclerView is captured as the target of the scroll.
                        return VendorListFragment.onViewCreated$lambda$2$lambda$0(view, recyclerView, keyView, keyCode, keyEvent);
                    }
                });
            }
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Injection happens before super.onAttach, so the model is set before any later lifecycle
        // step reads it.
        Didomi.Companion.getInstance().getComponent$android_release().inject(this);
        super.onAttach(context);
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // The fragment's own getLayoutInflater is used instead of the inflater parameter. Passing
        // false leaves attaching to the fragment manager.
        RecyclerListBinding inflate = RecyclerListBinding.inflate(getLayoutInflater(), viewGroup, false);
        // Kept so onViewCreated and onDestroyView can reach the RecyclerView. It is cleared again
        // in onDestroyView.
        this.binding = inflate;
        FrameLayout root = inflate.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "inflate(layoutInflater, …g = it\n            }.root");
        return root;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * The type is stored with toString under "DATA_PROCESSING_TYPE". getLegalType reads it
         * back with valueOf, so both must use the same naming.
         */
        public final VendorListFragment newInstance(TVVendorLegalType vendorLegalType) {
            Intrinsics.checkNotNullParameter(vendorLegalType, "vendorLegalType");
            VendorListFragment vendorListFragment = new VendorListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("DATA_PROCESSING_TYPE", vendorLegalType.toString());
            vendorListFragment.setArguments(bundle);
            return vendorListFragment;
        }
    }

    /**
     * When there are no arguments or no stored string, the list falls back to CONSENT.
     */
    private final TVVendorLegalType getLegalType() {
        TVVendorLegalType legalType;
        Bundle arguments = getArguments();
        if (arguments != null) {
            String string = arguments.getString("DATA_PROCESSING_TYPE");
            if (string != null) {
                legalType = TVVendorLegalType.valueOf(string);
                if (legalType == null) {
                    return TVVendorLegalType.CONSENT;
                }
                return legalType;
            }
        }
        legalType = TVVendorLegalType.CONSENT;
        return legalType;
    }

    public final VendorListModel getModel() {
        VendorListModel vendorListModel = this.model;
        if (vendorListModel != null) {
            return vendorListModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("model");
        return null;
    }
}
