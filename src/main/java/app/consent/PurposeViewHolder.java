/*
 * Binds one purpose row of the TV list from a TvPurposeListItem.Purpose, filling title and status
 * text and configuring its switch. Essential purposes get a disabled, invisible switch and no new
 * listener. Others get an enabled, visible switch whose changes reach the given callback through
 * PurposeSwitchListener, plus a row click forwarded to the switch. Animation is off while the
 * stored state is applied and is turned back on in a task posted to the switch.
 */
package app.consent;

import android.view.View;

import io.didomi.sdk.view.ctv.DidomiTVSwitch;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PurposeViewHolder extends BindingViewHolder2 {
  public PurposeViewHolder(TvSwitchItemBinding binding) {
    super(binding);
    Intrinsics.checkNotNullParameter(binding, "binding");
    this.binding = binding;
  }

  private final TvSwitchItemBinding binding;
  public final void bind(TvPurposeListItem.Purpose purpose, Function1<? super Boolean, Unit> callback) {
    Intrinsics.checkNotNullParameter(purpose, "purpose");
    Intrinsics.checkNotNullParameter(callback, "callback");
    TvSwitchItemBinding binding = this.binding;
    binding.titleView.setText(purpose.getTitle());
    binding.descriptionView.setText(purpose.getStatus());
    DidomiTVSwitch didomiTVSwitch = this.binding.tvSwitch;
    // Detaching first means any change notification from setChecked below cannot reach a callback
    // left from an earlier bind of this recycled holder.
    didomiTVSwitch.setCallback(null);
    // Applying the stored state with animation off shows it immediately instead of animating a
    // toggle.
    didomiTVSwitch.setAnimate(false);
    didomiTVSwitch.setChecked(purpose.isChecked());
    if (purpose.getPurpose().isEssential()) {
      didomiTVSwitch.setEnabled(false);
      Intrinsics.checkNotNullExpressionValue(didomiTVSwitch, "bind$lambda$3");
      // Invisible keeps the switch's space in the row. Returning here attaches no new callback
      // and no row click listener.
      didomiTVSwitch.setVisibility(View.INVISIBLE);
      return;
    }

    didomiTVSwitch.setEnabled(true);
    Intrinsics.checkNotNullExpressionValue(didomiTVSwitch, "bind$lambda$3");
    didomiTVSwitch.setVisibility(View.VISIBLE);
    // Attached only after setChecked, so just later user changes are reported to this purpose's
    // callback.
    didomiTVSwitch.setCallback(new PurposeSwitchListener(callback));
    // A press anywhere on the row is handled as a click on the switch.
    this.binding.getRoot().setOnClickListener(view -> forwardClick(didomiTVSwitch, view));
    // Runs after the current work on the switch's queue, so animation is back on only once the
    // initial state has been applied.
    didomiTVSwitch.post(() -> enableAnimation(didomiTVSwitch));
  }

  private static final void forwardClick(DidomiTVSwitch tvSwitch, View view) {
    Intrinsics.checkNotNullParameter(tvSwitch, "$this_apply");
    tvSwitch.callOnClick();
  }

  private static final void enableAnimation(DidomiTVSwitch tvSwitch) {
    Intrinsics.checkNotNullParameter(tvSwitch, "$this_apply");
    tvSwitch.setAnimate(true);
  }
}
