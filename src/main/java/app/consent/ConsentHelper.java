/*
 * Ties a dialog fragment's lifetime to the UI provider's preferences-visibility flow. showDialog
 * starts the collection and stores the returned Job, and dismissDialog cancels it.
 */
package app.consent;

public final class ConsentHelper {
    /**
     * Null until showDialog runs, and dismissDialog does nothing in that case.
     */
    private kotlinx.coroutines.Job dialog;

    public final void dismissDialog() {
        kotlinx.coroutines.Job currentDialog = this.dialog;
        if (currentDialog != null) {
            currentDialog.cancel(null);
        }
    }

    public final void showDialog(androidx.fragment.app.DialogFragment fragment, UiProvider uiProvider) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "fragment");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(uiProvider, "uiProvider");
        // A second call replaces the stored Job without cancelling the earlier one.
        this.dialog = FragmentExtensionsKt.registerStateFlow(fragment, uiProvider.preferencesVisibilityFlow(), new DismissCallback(fragment));
    }
}
