/*
 * Gives short aliases to colour resource ids. Two aliases reuse resources that others already
 * name: defaultSeparator equals dividerLight, and customSeparator equals dividerDark.
 */
package app.consent;

/** The consent screens' colours, by the names the code uses. */
final class ColorRes {
    static final int background_dark = R.color.background_dark;
    static final int background_light = R.color.background_light;
    static final int visible_background_dark = R.color.visible_background_dark;
    static final int visible_background_light = R.color.visible_background_light;
    static final int dividerDark = R.color.divider_dark;
    static final int dividerLight = R.color.divider_light;
    static final int defaultSeparator = R.color.divider_light;
    static final int customSeparator = R.color.divider_dark;

    private ColorRes() {
    }
}
