package app.consent;

/**
 * Binds a section header whose root view takes the section text directly.
 */
public final class SectionViewHolder extends ListItemViewHolder {
    private final HeaderTextBinding binding;

    public SectionViewHolder(HeaderTextBinding headerTextBinding) {
        rc.k_2.f(headerTextBinding, "binding");
        super(headerTextBinding);
        this.binding = headerTextBinding;
    }

    public final void bindSection(ListItem2.Section section) {
        rc.k_2.f(section, "section");
        this.binding.getRoot().setText(section.getText());
    }
}
