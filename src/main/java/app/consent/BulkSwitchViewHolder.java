/*
 * Binds a bulk on/off row of a TV vendor list to a switch and forwards user toggles to a
 * caller-supplied callback. The switch is set quietly first. Its listener is then reattached and
 * its animation turned back on. A click anywhere on the row is redirected to the switch.
 */
package app.consent;

import android.view.View;

import io.didomi.sdk.view.ctv.DidomiTVSwitch;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class BulkSwitchViewHolder extends BindingViewHolder2 {
    private final SwitchRowBinding binding;

    public final void bindBulkItem(
            TvVendorListItem.Bulk bulk,
            final Function1<? super Boolean, Unit> callback
    ) {
        Intrinsics.checkNotNullParameter(bulk, "bulk");
        Intrinsics.checkNotNullParameter(callback, "callback");
        SwitchRowBinding binding = this.binding;
        binding.description.setText(bulk.getTitle());
        binding.title.setText(bulk.getStatus());
        DidomiTVSwitch switchElement = binding.switchView;
        // The old callback is detached before the state is set, so restoring the bound value
        // cannot reach a callback left from an earlier bind of this recycled holder.
        switchElement.setCallback(null);
        // Animation is off while the initial state is applied, so the switch jumps straight to it.
        // It is re-enabled in a later message-queue turn through post.
        switchElement.setAnimate(false);
        switchElement.setChecked(bulk.isChecked());
        switchElement.setCallback(
                new DidomiTVSwitch.Callback() {
                    @Override
                    public void onCheckedChanged(DidomiTVSwitch dtvs, boolean z) {
                        Intrinsics.checkNotNullParameter(dtvs, "switch");
                        callback.invoke(Boolean.valueOf(z));
                    }
                }
        );
        switchElement.post(new Runnable() {
            @Override
            public final void run() {
                BulkSwitchViewHolder.animateSwitch(switchElement);
            }
        });
        // Row clicks are forwarded to the switch's own click handling, so the whole row acts as
        // the toggle.
        binding.getRoot().setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        BulkSwitchViewHolder.M_binding(binding, view);
                    }
                }
        );
    }

    public BulkSwitchViewHolder(SwitchRowBinding binding) {
        super(binding);
        Intrinsics.checkNotNullParameter(binding, "binding");
        this.binding = binding;
    }

    private static final void animateSwitch(DidomiTVSwitch $this_apply) {
        Intrinsics.checkNotNullParameter($this_apply, "$this_apply");
        $this_apply.setAnimate(true);
    }

    private static final void M_binding(
            SwitchRowBinding $this_apply, View view
    ) {
        Intrinsics.checkNotNullParameter($this_apply, "$this_apply");
        $this_apply.switchView.callOnClick();
    }
}
