/*
 * Function1 callback for a Boolean flow. It dismisses the held dialog fragment on false and does
 * nothing on true. invoke unboxes its argument, so a null or non-Boolean value throws.
 */
package app.consent;

final class DismissCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    final androidx.fragment.app.DialogFragment fragment;

    DismissCallback(androidx.fragment.app.DialogFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    public final void handleResult(boolean it) {
        if (!it) {
            this.fragment.dismiss();
        }
    }

    @Override
    public Object invoke(Object obj) {
        handleResult(((Boolean) obj).booleanValue());
        return kotlin.Unit.INSTANCE;
    }
}
