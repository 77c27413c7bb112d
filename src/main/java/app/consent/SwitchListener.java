/*
 * Adapts a Kotlin Boolean function to the TV switch callback. On each change of checked state it
 * checks the switch argument for null, boxes the new state and passes it to the function, ignoring
 * the function's result.
 */
package app.consent;

import io.didomi.sdk.view.ctv.DidomiTVSwitch;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SwitchListener implements DidomiTVSwitch.Callback
{
    final Function1<Boolean, Unit> callback;

    SwitchListener(Function1<? super Boolean, Unit> callback) {
        super();
        this.callback = (Function1<Boolean, Unit>) callback;
    }

    @Override
    public void onCheckedChanged(DidomiTVSwitch didomiTVSwitch, boolean checked) {
        Intrinsics.checkNotNullParameter(didomiTVSwitch, "switch");
        this.callback.invoke(Boolean.valueOf(checked));
    }
}
