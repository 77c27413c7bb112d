/*
 * Adapts the switch's change callback to a Kotlin function, forwarding only the new checked state.
 */
package app.consent;

import io.didomi.sdk.view.ctv.DidomiTVSwitch;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PurposeSwitchListener implements DidomiTVSwitch.Callback {
  final Function1<Boolean, Unit> callback;

  PurposeSwitchListener(Function1<? super Boolean, Unit> callback) {
    // A function accepting any supertype of Boolean also accepts a Boolean, so this narrowing lets
    // invoke pass isChecked directly.
    this.callback = (Function1<Boolean, Unit>) callback;
  }

  @Override
  public void onCheckedChanged(DidomiTVSwitch tvSwitch, boolean isChecked) {
    // Throws on a null switch even though only isChecked is forwarded.
    Intrinsics.checkNotNullParameter(tvSwitch, "switch");
    this.callback.invoke(isChecked);
  }
}
