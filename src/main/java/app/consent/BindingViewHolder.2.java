package app.consent;

import androidx.recyclerview.widget.RecyclerView;

import c1.a_2;

public abstract class BindingViewHolder extends RecyclerView.ViewHolder {
    /**
     * The binding's root view becomes this holder's itemView.
     */
    public BindingViewHolder(a_2 binding) {
        super(binding.getRoot());
        rc.k_2.f(binding, "binding");
    }
}
