package app.consent;

import rc.k_2;

public final class HeaderViewHolder2 extends BindingViewHolder {
    private final HeaderBinding binding;

    public HeaderViewHolder2(HeaderBinding binding) {
        super(binding);
        k_2.f(binding, "binding");
        this.binding = binding;
    }

    /**
     * Both texts are set on every bind and nothing is hidden, so empty text leaves an empty view.
     */
    public final void bindTitle(DetailItem.TextItem title) {
        k_2.f(title, "title");
        this.binding.titleView.setText(title.getTitle());
        this.binding.descriptionView.setText(title.getText());
    }
}
