package app.consent;

import rc.k_2;

public final class DescriptionViewHolder extends BaseViewHolder {
    private final TextViewBinding binding;

    public DescriptionViewHolder(TextViewBinding binding) {
        super(binding);
        k_2.f(binding, "binding");
        this.binding = binding;
    }

    /**
     * The binding root is itself the text view, and each bind replaces its text.
     */
    public final void bind(ListItem3.Description description) {
        k_2.f(description, "description");
        this.binding.getRoot().setText(description.getText());
    }
}
