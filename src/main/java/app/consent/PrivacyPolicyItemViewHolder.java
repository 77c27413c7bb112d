package app.consent;

public final class PrivacyPolicyItemViewHolder extends ItemViewHolder {
    private final PrivacyPolicyBinding binding;

    public PrivacyPolicyItemViewHolder(PrivacyPolicyBinding binding) {
        super(binding);
        this.binding = binding;
    }

    /**
     * Sets only the text, and touches nothing else in the binding.
     */
    public final void bindPrivacyPolicy(VendorDetailItem.PrivacyPolicyItem privacyPolicy) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(privacyPolicy, "privacyPolicy");
        this.binding.privacyPolicyText.setText(privacyPolicy.getText());
    }
}
