package app.consent;

final class DismissCallback extends rc.l_2 implements qc.l_2 {
    final androidx.fragment.app.d_2 fragment;

    DismissCallback(androidx.fragment.app.d_2 fragment) {
        super(1);
        this.fragment = fragment;
    }

    /**
     * True values are ignored, and only false triggers the fragment call.
     */
    public final void handleResult(boolean it) {
        if (!it) {
            this.fragment.S1();
        }
    }

    /**
     * The argument is unboxed, so null throws.
     */
    @Override
    public Object i(Object obj) {
        handleResult(((Boolean) obj).booleanValue());
        return fc.s_2.a;
    }
}
