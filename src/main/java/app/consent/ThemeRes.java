/*
 * Holds one Android string resource id as a fixed integer constant.
 */
package app.consent;

public final class ThemeRes {
    public static final int iabTagStringResId = 2131886261;
}
