package app.consent;

public final class ConsentHelper {
    private zc.k1_2 dialog;

    /**
     * Does nothing until showDialog has stored a handle.
     */
    public final void dismissDialog() {
        zc.k1_2 currentDialog = this.dialog;
        if (currentDialog != null) {
            currentDialog.p0(null);
        }
    }

    public final void showDialog(androidx.fragment.app.d_2 fragment, UiProvider uiProvider) {
        rc.k_2.f(fragment, "fragment");
        rc.k_2.f(uiProvider, "uiProvider");
        // The callback acts only when the visibility flow emits false.
        this.dialog = FragmentExtensionsKt.registerStateFlow(fragment, uiProvider.preferencesVisibilityFlow(), new DismissCallback(fragment));
    }
}
