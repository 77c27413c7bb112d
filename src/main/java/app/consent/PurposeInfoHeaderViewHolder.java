/*
 * Fills a header row from a text item, writing its title to the title view and its text to the
 * description view.
 */
package app.consent;

import kotlin.jvm.internal.Intrinsics;

public final class PurposeInfoHeaderViewHolder extends BindingViewHolder {
    private final HeaderBinding binding;

    public PurposeInfoHeaderViewHolder(HeaderBinding binding) {
        super(binding);
        Intrinsics.checkNotNullParameter(binding, "binding");
        this.binding = binding;
    }

    public final void bindTitle(DetailItem.TextItem title) {
        Intrinsics.checkNotNullParameter(title, "title");
        this.binding.titleView.setText(title.getTitle());
        this.binding.descriptionView.setText(title.getText());
    }
}
