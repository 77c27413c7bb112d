package app.consent;

/**
 * Binds a section header whose root view takes the section text directly.
 */
public final class SectionViewHolder extends ListItemViewHolder {
    private final HeaderTextBinding binding;

    public SectionViewHolder(HeaderTextBinding headerTextBinding) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(headerTextBinding, "binding");
        super(headerTextBinding);
        this.binding = headerTextBinding;
    }

    public final void bindSection(ListItem2.Section section) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(section, "section");
        this.binding.getRoot().setText(section.getText());
    }
}
