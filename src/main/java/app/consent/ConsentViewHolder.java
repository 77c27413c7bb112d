package app.consent;

import io.didomi.sdk.view.ctv.DidomiTVSwitch;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The TV vendor menu's consent row: title, state label and switch. A click on the row toggles the
 * switch; each change updates the label and reaches the callback.
 */
public final class ConsentViewHolder extends BindingViewHolder2 {
    private final ItemTvSwitchBinding binding;

    public ConsentViewHolder(ItemTvSwitchBinding binding) {
        super(binding);
        this.binding = binding;
    }

    public void bindConsent(VendorDetailItem.ConsentItem consent, Function1<? super Boolean, Unit> callback) {
        binding.titleText.setText(consent.getTitle());
        binding.descriptionText.setText(consent.isChecked() ? consent.getCheckedLabel() : consent.getUncheckedLabel());
        DidomiTVSwitch toggle = binding.toggleSwitch;
        // The bound state is applied with no callback, so a reused row reports no change.
        toggle.setCallback(null);
        toggle.setAnimate(false);
        toggle.setChecked(consent.isChecked());
        toggle.setCallback((view, checked) -> {
            binding.descriptionText.setText(checked ? consent.getCheckedLabel() : consent.getUncheckedLabel());
            callback.invoke(checked);
        });
        toggle.post(() -> toggle.setAnimate(true));
        itemView.setOnClickListener(view -> toggle.callOnClick());
    }
}
