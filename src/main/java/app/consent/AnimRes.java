package app.consent;

/** The consent screens' animations, by the names the code uses. */
final class AnimRes {
    static final int fade_in = R.anim.consent_fade_in;
    static final int fade_out = R.anim.consent_fade_out;

    static final int nextIn = R.anim.next_enter;
    static final int nextOut = R.anim.next_exit;
    static final int previousIn = R.anim.previous_enter;
    static final int previousOut = R.anim.previous_exit;

    private AnimRes() {
    }
}
