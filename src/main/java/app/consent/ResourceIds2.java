/*
 * Holds the integer resource ID that FadingActivity reads for its fade duration.
 */
package app.consent;

public final class ResourceIds2 {
    public static final int fadeDurationResId = 2131361801;
}
