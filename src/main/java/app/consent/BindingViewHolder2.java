/*
 * Base RecyclerView holder whose item view is the root of a view binding; subclasses keep the
 * binding themselves.
 */
package app.consent;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import kotlin.jvm.internal.Intrinsics;

public abstract class BindingViewHolder2 extends RecyclerView.ViewHolder {
    public BindingViewHolder2(ViewBinding binding) {
        super(binding.getRoot());
        Intrinsics.checkNotNullParameter(binding, "binding");
    }
}
