package app.consent;

/** The TV pages' slide animations (R of this package). */
final class FragmentTransitions {
    static final int enter = R.anim.next_enter;
    static final int exit = R.anim.next_exit;
    static final int popEnter = R.anim.previous_enter;
    static final int popExit = R.anim.previous_exit;

    private FragmentTransitions() {
    }
}
