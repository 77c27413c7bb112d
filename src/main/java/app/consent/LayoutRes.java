/*
 * Maps this package's layout resources onto the names the bindings inflate by. Several names alias
 * the same layout.
 */
package app.consent;

/** The consent layouts, by the names the bindings use. */
final class LayoutRes {
    static final int consentLayout = R.layout.consent_layout;
    static final int purpose_layout = R.layout.purpose_layout;
    static final int button = R.layout.consent_button;

    static final int consent_buttons = R.layout.consent_buttons;
    static final int itemTvSwitch = R.layout.item_tv_switch;

    static final int item_checkable = R.layout.item_checkable;
    static final int consentItem = R.layout.consent_item;
    static final int item_consent_title = R.layout.title_only;
    /**
     * item_consent_title and title_only both resolve to R.layout.title_only.
     */
    static final int title_only = R.layout.title_only;
    static final int linear_item = R.layout.linear_item;
    static final int recycler_list = R.layout.recycler_layout;
    /**
     * recycler_list and recyclerViewLayout both point at R.layout.recycler_layout.
     */
    static final int recyclerViewLayout = R.layout.recycler_layout;
    /**
     * simple_text, singleText, TEXT_ITEM and text_only all resolve to R.layout.textview.
     */
    static final int simple_text = R.layout.textview;
    static final int singleText = R.layout.textview;
    static final int TEXT_ITEM = R.layout.textview;
    static final int text_only = R.layout.textview;
    /**
     * single_text_item, textItem and textItemLayout2 all resolve to R.layout.layout_linear_text.
     */
    static final int single_text_item = R.layout.layout_linear_text;
    static final int textItem = R.layout.layout_linear_text;
    static final int textItemLayout2 = R.layout.layout_linear_text;
    static final int switch_row = R.layout.switch_row;
    static final int iconTextItem = R.layout.icon_text_frame;

    /**
     * The name logo refers to the logo_arrow layout.
     */
    static final int logo = R.layout.logo_arrow;

    static final int consentHeaderSwitch = R.layout.consent_header_switch;

    private LayoutRes() {
    }
}
