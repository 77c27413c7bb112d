/*
 * Fragment base that uses an ImageTextItemBinding as its view and hands setup to subclasses
 * through three hooks. onCreateView creates and stores the binding. onViewCreated then calls
 * initViews, bindData and setupListeners in that fixed order, and onDestroyView drops the binding.
 * Subclasses reach the views only through getBinding, and only while the view exists.
 */
package app.consent;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

public abstract class BaseBindingFragment extends Fragment {
    public static final Companion Companion = new Companion(null);
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private ImageTextItemBinding binding;

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }

    public abstract void setupListeners();

    /**
     * Returns null before onCreateView and after onDestroyView, so code that runs outside the view
     * lifecycle must not rely on it.
     */
    protected final ImageTextItemBinding getBinding() {
        return this.binding;
    }

    public abstract void bindData();

    public abstract void initViews();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        initViews();
        bindData();
        setupListeners();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, "inflater");
        ConstraintLayout parent = (this.binding = ImageTextItemBinding.inflate(inflater, container, false)).getRoot();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(parent, "inflate(inflater, parent\u2026g = it\n            }.root");
        return parent;
    }
}
