/*
 * Fills one TV vendor row from a VendorItem. The title is always set. When the vendor has a state,
 * the row shows the status text and an enabled switch wired to the caller's Boolean callback.
 * Without a state, the status is removed from layout and the switch is disabled, hidden and
 * detached from any callback. With a state, clicking the row forwards a click to the switch.
 */
package app.consent;

import android.view.View;
import android.widget.TextView;

import io.didomi.sdk.view.ctv.DidomiTVSwitch;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class VendorTvViewHolder extends BindingViewHolder2 {
    private final VendorTvItemBinding binding;

    public VendorTvViewHolder(VendorTvItemBinding binding) {
        super(binding);
        Intrinsics.checkNotNullParameter(binding, "binding");
        this.binding = binding;
    }

    public final void bind(TvVendorListItem.VendorItem vendor, Function1<? super Boolean, Unit> callback) {
        Intrinsics.checkNotNullParameter(vendor, "vendor");
        Intrinsics.checkNotNullParameter(callback, "callback");
        binding.textCtvVendorItemTitle.setText(vendor.getTitle());
        if (vendor.hasState()) {
            binding.textCtvVendorItemStatus.setText(vendor.getStatus());
            TextView textView = binding.textCtvVendorItemStatus;
            Intrinsics.checkNotNullExpressionValue(textView, "textCtvVendorItemStatus");
            textView.setVisibility(View.VISIBLE);
            DidomiTVSwitch didomiTVSwitch = binding.switchCtvVendorItem;
            // Animation stays off while the stored state is applied and is turned back on in a
            // posted runnable, so a rebound row shows its state at once instead of animating to
            // it.
            didomiTVSwitch.setAnimate(false);
            didomiTVSwitch.setEnabled(true);
            didomiTVSwitch.setVisibility(View.VISIBLE);

            // Clearing the callback before setChecked means the state is restored with no listener
            // attached, so a callback fired by setChecked reaches neither an earlier row's
            // function nor the new one.
            didomiTVSwitch.setCallback(null);
            didomiTVSwitch.setChecked(vendor.isChecked());
            didomiTVSwitch.setCallback(new SwitchListener(callback));
            binding.getRoot().setOnClickListener(view -> clickSwitch(didomiTVSwitch, view));
            didomiTVSwitch.post(() -> enableAnimationAfterPost(didomiTVSwitch));
        } else {
            TextView textView2 = binding.textCtvVendorItemStatus;
            Intrinsics.checkNotNullExpressionValue(textView2, "binding.textCtvVendorItemStatus");
            textView2.setVisibility(View.GONE);
            DidomiTVSwitch didomiTVSwitch2 = binding.switchCtvVendorItem;
            didomiTVSwitch2.setEnabled(false);

            // INVISIBLE keeps the switch's space in the row, unlike the status text, which GONE
            // removes from layout.
            didomiTVSwitch2.setVisibility(View.INVISIBLE);
            didomiTVSwitch2.setCallback(null);
        }
    }

    private static final void enableAnimationAfterPost(DidomiTVSwitch $this_apply) {
        Intrinsics.checkNotNullParameter($this_apply, "$this_apply");
        $this_apply.setAnimate(true);
    }

    private static final void clickSwitch(DidomiTVSwitch $this_apply, View view) {
        Intrinsics.checkNotNullParameter($this_apply, "$this_apply");
        $this_apply.callOnClick();
    }
}
