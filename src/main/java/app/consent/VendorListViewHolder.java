/*
 * Abstract base for vendor list row holders. It passes the binding's root to
 * RecyclerView.ViewHolder and keeps the view model, theme provider and adapter listener for
 * subclasses through protected getters.
 */
package app.consent;

import androidx.recyclerview.widget.RecyclerView;

public abstract class VendorListViewHolder extends RecyclerView.ViewHolder {
    private final VendorPreferencesViewModel model;
    private final ThemeProvider themeProvider;
    private final VendorListAdapter.Listener listener;

    /**
     * Declares one callback, resetToggle, with no arguments or result.
     */
    public interface ClickListener {
        void resetToggle();
    }

    public VendorListViewHolder(androidx.viewbinding.ViewBinding viewBinding, VendorPreferencesViewModel viewModel, ThemeProvider themeProvider, VendorListAdapter.Listener listener) {
        // getRoot runs inside the super call, before the null checks below, because the superclass
        // constructor must come first.
        super(viewBinding.getRoot());
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewBinding, "binding");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewModel, "model");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(themeProvider, "themeProvider");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listener, "listener");
        this.model = viewModel;
        this.themeProvider = themeProvider;
        this.listener = listener;
    }

    protected final VendorListAdapter.Listener getListener() {
        return this.listener;
    }

    protected final VendorPreferencesViewModel getModel() {
        return this.model;
    }

    protected final ThemeProvider getThemeProvider() {
        return this.themeProvider;
    }
}
