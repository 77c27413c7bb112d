/*
 * Recycler view holder that displays a privacy-policy detail item by copying its text into the
 * bound layout's label.
 */
package app.consent;

public final class PrivacyPolicyItemViewHolder extends BindingViewHolder2 {
    private final ConsentLinearTextBinding binding;

    public PrivacyPolicyItemViewHolder(ConsentLinearTextBinding binding) {
        super(binding);
        this.binding = binding;
    }

    public final void bindPrivacyPolicy(VendorDetailItem.PrivacyPolicyItem privacyPolicy) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(privacyPolicy, "privacyPolicy");
        this.binding.label.setText(privacyPolicy.getText());
    }
}
