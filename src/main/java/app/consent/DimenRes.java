/*
 * Holds resource ids only, not pixel sizes; callers must resolve them through Resources, for
 * example with getDimensionPixelSize, to get a measurement.
 */
package app.consent;

/** The consent screens' dimensions, by the names the code uses. */
final class DimenRes {
    static final int noticeTopPadding = R.dimen.notice_top_padding;
    static final int listBottomPadding = R.dimen.list_bottom_padding;
    static final int maxDialogWidth = R.dimen.max_dialog_width;
    static final int iconSize = R.dimen.purpose_icon_size;
    static final int iabTagMargin = R.dimen.iab_tag_margin;
    static final int vendorsMaxWidth = R.dimen.vendors_max_width;
    static final int VENDOR_TOGGLE_HEIGHT = R.dimen.vendor_toggle_height;

    static final int animationAlpha = R.dimen.tv_animation_alpha;
    static final int logoSize = R.dimen.logo_size;
    static final int scroll_offset = R.dimen.scroll_offset;

    /**
     * The private constructor stops instances from being made; every member is static.
     */
    private DimenRes() {
    }
}
