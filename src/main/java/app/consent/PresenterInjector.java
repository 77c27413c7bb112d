/*
 * Field injection helper that assigns the VendorListModel to a ScreenPresenter.
 */
package app.consent;

public final class PresenterInjector {
    public static void injectState(ScreenPresenter fragment, VendorListModel model) {
        fragment.model = model;
    }
}
