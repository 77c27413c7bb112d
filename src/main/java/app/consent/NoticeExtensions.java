package app.consent;

public final class NoticeExtensions {
    /**
     * The notice's configured position: "bottom" gives BOTTOM, anything else the popup.
     */
    public static AppConfiguration.Notice.Position getPosition(AppConfiguration.Notice notice) {
        return "bottom".equals(notice.getPosition()) ? AppConfiguration.Notice.Position.BOTTOM
                : AppConfiguration.Notice.Position.POPUP;
    }
}
