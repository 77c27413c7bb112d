package app.consent;

import kotlin.jvm.internal.Intrinsics;

public final class DescriptionViewHolder extends BaseViewHolder {
    private final TextViewBinding binding;

    public DescriptionViewHolder(TextViewBinding binding) {
        super(binding);
        Intrinsics.checkNotNullParameter(binding, "binding");
        this.binding = binding;
    }

    /**
     * The binding root is itself the text view, and each bind replaces its text.
     */
    public final void bind(ListItem3.Description description) {
        Intrinsics.checkNotNullParameter(description, "description");
        this.binding.getRoot().setText(description.getText());
    }
}
