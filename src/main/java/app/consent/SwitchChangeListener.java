/*
 * Adapts a Kotlin boolean callback to DidomiTVSwitch.Callback, forwarding each checked-state
 * change with its new value and ignoring which switch sent it.
 */
package app.consent;

import androidx.annotation.NonNull;

import kotlin.Unit;
import io.didomi.sdk.view.ctv.DidomiTVSwitch;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SwitchChangeListener implements DidomiTVSwitch.Callback {
  final Function1<Boolean, Unit> callback;

  SwitchChangeListener(@NonNull Function1<? super Boolean, Unit> callback) {
    // The unchecked cast narrows the wildcard type so the stored function can be invoked with a
    // Boolean.
    this.callback = (Function1<Boolean, Unit>) callback;
  }

  @Override
  public void onCheckedChanged(@NonNull DidomiTVSwitch switchView, boolean isChecked) {
    Intrinsics.checkNotNullParameter(switchView, "switch");
    callback.invoke(isChecked);
  }
}
