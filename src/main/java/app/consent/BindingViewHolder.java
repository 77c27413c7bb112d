/*
 * RecyclerView holder base whose item view is the root view of the binding passed in.
 */
package app.consent;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public abstract class BindingViewHolder extends RecyclerView.ViewHolder {
    public BindingViewHolder(ViewBinding binding) {
        super(binding.getRoot());
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(binding, "binding");
    }
}
