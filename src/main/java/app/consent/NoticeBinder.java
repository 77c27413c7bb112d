package app.consent;

/**
 * Assigns the given purposes view model to the notice view's field.
 */
public final class NoticeBinder {
    public static void injectPurposesViewModel(NoticeView noticeView, PurposesViewModel purposesViewModel) {
        noticeView.purposesViewModel = purposesViewModel;
    }
}
