package app.consent;

public final class ResourceIds2 {
    /**
     * Read through getInteger as the fade duration in milliseconds.
     */
    public static final int layoutResId = 2131361801;
}
