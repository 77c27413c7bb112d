/*
 * Static setters that write injected values straight into ConsentFragment's uiState and model
 * fields, each call replacing the previous value.
 */
package app.consent;

public final class ConsentFragment_MembersInjector {
    public static void injectUiState(ConsentFragment consentFragment, UiProvider eventsPublisher) {
        consentFragment.uiState = eventsPublisher;
    }

    public static void injectModel(ConsentFragment consentFragment, VendorListModel purposeListModel) {
        consentFragment.model = purposeListModel;
    }
}
