package app.consent;

/** The consent screens' animations, by the names the code uses. */
final class AnimRes {
    static final int fade_in = R.anim.consent_fade_in;
    static final int fade_out = R.anim.consent_fade_out;

    private AnimRes() {
    }
}
