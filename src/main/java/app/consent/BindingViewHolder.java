package app.consent;

import androidx.recyclerview.widget.RecyclerView;

import c1.a_2;

/**
 * The binding's root becomes the holder's item view.
 */
public abstract class BindingViewHolder extends RecyclerView.e0_2 {
    public BindingViewHolder(a_2 binding) {
        rc.k_2.f(binding, "binding");
        super(binding.getRoot());
    }
}
