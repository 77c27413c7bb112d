package app.consent;

import rc.k_2;

public final class SectionViewHolder2 extends BaseViewHolder {
    private final SimpleTextBinding binding;

    public SectionViewHolder2(SimpleTextBinding binding) {
        super(binding);
        k_2.f(binding, "binding");
        this.binding = binding;
    }

    /**
     * The binding root is the text view, and each bind replaces its text.
     */
    public final void bind(ListItem3.Section section) {
        k_2.f(section, "section");
        this.binding.getRoot().setText(section.getText());
    }
}
