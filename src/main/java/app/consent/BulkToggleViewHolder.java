/*
 * Binds a TvPurposeListItem.Bulk row to a TV switch item: the bulk title goes into
 * descriptionView, the status into titleView, and the switch shows isChecked. Switch changes reach
 * the caller's callback through a SwitchChangeListener, and a click anywhere on the row is
 * forwarded to the switch.
 */
package app.consent;

import android.view.View;

import androidx.annotation.NonNull;

import kotlin.Unit;
import io.didomi.sdk.view.ctv.DidomiTVSwitch;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class BulkToggleViewHolder extends BindingViewHolder2 {
  private final TvSwitchItemBinding2 binding;

  public BulkToggleViewHolder(@NonNull TvSwitchItemBinding2 binding) {
    super(binding);
    this.binding = binding;
  }

  public final void bind(@NonNull TvPurposeListItem.Bulk bulk,
      @NonNull Function1<? super Boolean, Unit> callback) {
    Intrinsics.checkNotNullParameter(bulk, "bulk");
    Intrinsics.checkNotNullParameter(callback, "callback");
    TvSwitchItemBinding2 tvSwitchItemBinding2 = binding;
    tvSwitchItemBinding2.descriptionView.setText(bulk.getTitle());
    tvSwitchItemBinding2.titleView.setText(bulk.getStatus());
    DidomiTVSwitch didomiTVSwitch = tvSwitchItemBinding2.switchView;
    // The callback is cleared and animation turned off before setChecked, so restoring the state
    // of a recycled row neither reports a change to the caller nor animates.
    didomiTVSwitch.setCallback(null);
    didomiTVSwitch.setAnimate(false);
    didomiTVSwitch.setChecked(bulk.isChecked());
    didomiTVSwitch.setCallback(new SwitchChangeListener(callback));
    // Animation is turned back on in a later pass of the view's message queue, after the initial
    // state has been applied without it.
    didomiTVSwitch.post(() -> BulkToggleViewHolder.enableAnimation(didomiTVSwitch));
    View itemView = tvSwitchItemBinding2.getRoot();
    itemView.setOnClickListener(view -> BulkToggleViewHolder.clickSwitch(tvSwitchItemBinding2, view));
  }

  private static final void enableAnimation(DidomiTVSwitch $this_apply) {
    Intrinsics.checkNotNullParameter($this_apply, "$this_apply");
    $this_apply.setAnimate(true);
  }

  private static final void clickSwitch(TvSwitchItemBinding2 $this_apply, View view) {
    Intrinsics.checkNotNullParameter($this_apply, "$this_apply");
    $this_apply.switchView.callOnClick();
  }
}
