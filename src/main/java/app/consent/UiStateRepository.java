/*
 * Mutable holder of one flag that records whether the notice was hidden, with equals, hashCode and
 * toString based only on that flag.
 */
package app.consent;

public final class UiStateRepository {

    private boolean noticeWasHidden;

    public UiStateRepository(boolean noticeWasHidden) {
        this.noticeWasHidden = noticeWasHidden;
    }

    public final void setNoticeWasHidden(boolean noticeWasHidden) {
        this.noticeWasHidden = noticeWasHidden;
    }

    public final boolean getNoticeWasHidden() {
        return this.noticeWasHidden;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof UiStateRepository)) {
            return false;
        } else {
            UiStateRepository repository = (UiStateRepository) other;
            return this.noticeWasHidden == repository.noticeWasHidden;
        }
    }

    @Override
    public int hashCode() {
        // Hashes to 1 when the flag is true and 0 otherwise, consistent with equals, which
        // compares only this flag.
        int result = this.noticeWasHidden ? 1 : 0;
        if (result != 0) {
            result = 1;
        }

        return result;
    }

    @Override
    public String toString() {
        return "UIStateRepository(noticeWasHidden=" + this.noticeWasHidden + ')';
    }

    /**
     * Mask bit 1 replaces the argument with false; the no-argument constructor passes mask 1, so a
     * new repository starts with the flag false.
     */
    public UiStateRepository(boolean noticeWasHidden, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? false : noticeWasHidden);
    }

    public UiStateRepository(){
        this(false, 1, null);
    }
}
