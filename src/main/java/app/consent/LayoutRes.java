package app.consent;

/** The consent layouts, by the names the bindings use. */
final class LayoutRes {
    static final int consentLayout = R.layout.consent_layout;
    static final int purpose_layout = R.layout.purpose_layout;
    static final int action_row = R.layout.action_row;
    static final int toggleItem = R.layout.vendors_toggle_item;

    private LayoutRes() {
    }
}
