/*
 * Gathers the view ids of the purposes list under short names, each copied from this package's R
 * class, so the rest of the package reads every id from one place.
 */
package app.consent;

/** View ids of the purposes list (R of this package). */
final class ViewIds {
    static final int closeButton = R.id.closeButton;
    static final int header = R.id.header;
    static final int purposeInfo = R.id.purposeInfo;
    static final int container = R.id.container;
    static final int purposesList = R.id.purposesList;
    static final int saveView = R.id.saveView;
    static final int titleView = R.id.titleView;
    static final int divider = R.id.divider;

    /**
     * switch_view is read from R.id.tv_switch, not from an id of the same name, so renaming
     * tv_switch in a layout means changing this line.
     */
    static final int switch_view = R.id.tv_switch;
    static final int switch_title = R.id.switch_title;
    static final int switch_description = R.id.switch_description;

    static final int logo_start = R.id.logo_start;
    static final int logo_end = R.id.logo_end;
    static final int content_layout = R.id.content_layout;
    static final int scroll_view = R.id.scroll_view;
    static final int title_switcher = R.id.title_switcher;
    static final int description_switcher = R.id.description_switcher;
    static final int footer_text = R.id.footer_text;
    static final int single_text = R.id.text1;

    /**
     * The private constructor keeps this holder of static ids from being instantiated.
     */
    private ViewIds() {
    }
}
