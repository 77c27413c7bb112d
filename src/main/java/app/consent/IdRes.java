package app.consent;

/** The consent bindings' view ids, by the names the bindings use (R of this package). */
final class IdRes {
    static final int primaryButton = R.id.primaryButton;
    static final int secondaryButton = R.id.secondaryButton;
    static final int logoImage = R.id.logoImage;
    static final int scrollView = R.id.scrollView;
    static final int firstStub = R.id.firstStub;
    static final int secondStub = R.id.secondStub;
    static final int thirdStub = R.id.thirdStub;
    static final int fourthStub = R.id.fourthStub;
    static final int titleText = R.id.titleText;
    static final int descriptionText = R.id.descriptionText;
    static final int contentLayout = R.id.contentLayout;
    static final int button_back = R.id.button_back;
    static final int header = R.id.header;
    static final int recycler_view = R.id.recycler_view;
    static final int save_view = R.id.save_view;
    static final int divider = R.id.divider;
    static final int toggleText = R.id.toggle_text;
    static final int toggleView = R.id.toggle_view;

    private IdRes() {
    }
}
