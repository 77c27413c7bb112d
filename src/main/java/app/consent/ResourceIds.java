/*
 * Holds two fixed integer resource ids, one for a primary and one for a secondary icon, as static
 * constants.
 */
package app.consent;

public final class ResourceIds {
    public static final int primaryIconId;
    public static final int secondaryIconId;

    static {
        primaryIconId = 2131230903;
        secondaryIconId = 2131230904;
    }
}
