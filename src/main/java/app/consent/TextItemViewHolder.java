/*
 * View holder that keeps its text binding and, in bindSettings, copies a settings item's title
 * into the binding's label view.
 */
package app.consent;

public final class TextItemViewHolder extends BindingViewHolder2 {
    private final ConsentLinearTextBinding binding;

    public TextItemViewHolder(ConsentLinearTextBinding consentLinearTextBinding) {
        super(consentLinearTextBinding);
        binding = consentLinearTextBinding;
    }

    public final void bindSettings(VendorDetailItem.SettingsItem settingsItem) {
        binding.label.setText(settingsItem.getTitle());
    }
}
