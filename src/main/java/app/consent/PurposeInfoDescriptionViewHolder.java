/*
 * List view holder that shows one description item's text in the text view at the root of its
 * binding.
 */
package app.consent;

import kotlin.jvm.internal.Intrinsics;

public final class PurposeInfoDescriptionViewHolder extends BindingViewHolder{

    private final SingleTextBinding binding;

    public PurposeInfoDescriptionViewHolder(SingleTextBinding binding) {
        super(binding);
        Intrinsics.checkNotNullParameter(binding, "binding");
        this.binding = binding;
    }

    /**
     * Replaces the whole text on each bind, so a recycled holder shows only the latest item.
     */
    public final void setDescription(DetailItem.ActionItem description) {
        Intrinsics.checkNotNullParameter(description, "description");
        binding.getRoot().setText(description.getText());
    }
}
