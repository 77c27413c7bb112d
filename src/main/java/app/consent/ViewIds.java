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

    private ViewIds() {
    }
}
