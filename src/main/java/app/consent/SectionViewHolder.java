/*
 * Recycler row that shows a section heading in the TV purpose list.
 */
package app.consent;

public final class SectionViewHolder extends BindingViewHolder2 {
    private final HeaderTextBinding binding;

    public SectionViewHolder(HeaderTextBinding headerTextBinding) {
        super(headerTextBinding);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(headerTextBinding, "binding");
        this.binding = headerTextBinding;
    }

    public final void bindSection(TvPurposeListItem.Section section) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(section, "section");
        // The binding's root is itself the text view, so the section text is set directly on it.
        this.binding.getRoot().setText(section.getText());
    }
}
