package app.consent;

/** The consent layouts, by the names the TV bindings use (R of this package). */
final class LayoutIds {
    static final int detail_view = R.layout.detail_view;
    static final int root_view_item = R.layout.simple_view;
    static final int single_text_item = R.layout.layout_linear_text;

    static final int tv_switch_item = R.layout.tv_switch_item;
    private LayoutIds() {
    }
}
