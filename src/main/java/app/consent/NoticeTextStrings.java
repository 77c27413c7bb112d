/*
 * A stateless singleton LabelSource that returns fixed key strings for the notice banner message,
 * the agree-and-close label and the learn-more label. It also returns a constant empty text. Each
 * getter returns the same constant on every call.
 */
package app.consent;

public final class NoticeTextStrings implements LabelSource {
    public static final NoticeTextStrings instance = new NoticeTextStrings();
    private static final String noticeBannerMessageKey = "notice_banner_message";
    private static final String emptyText = "";
    /**
     * This string and the learn-more string are used as they stand. Callers must match them
     * exactly.
     */
    private static final String agreeCloseLabel = "agree_close_ea00d5ff";
    private static final String learnMoreLabel = "learn_more_7a8d626";

    private NoticeTextStrings() {
    }

    @Override // app.consent.LabelSource
    public String getAgreeCloseLabel() {
        return agreeCloseLabel;
    }

    @Override // app.consent.LabelSource
    public String getLearnMoreLabel() {
        return learnMoreLabel;
    }

    @Override // app.consent.LabelSource
    public String getNoticeBannerMessageKey() {
        return noticeBannerMessageKey;
    }

    @Override // app.consent.LabelSource
    public String getEmptyText() {
        return emptyText;
    }
}
