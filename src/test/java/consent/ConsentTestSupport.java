package consent;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bridemex.cdlusafreemium.R;

import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import io.didomi.sdk.Didomi;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper for code that runs through the consent SDK: the SDK loads its configuration on its
 * own thread, as on a device, so a test waits for it in real time before it answers the notice.
 */
public final class ConsentTestSupport {
    public static final String NOTICE = "io.didomi.dialog.CONSENT_BOTTOM";

    private ConsentTestSupport() {
    }

    /** A new process for the SDK: its singleton starts over (stored choices stay). */
    public static void newProcess() {
        ReflectionHelpers.setField(Didomi.Companion, "instance", null);
    }

    /** Runs the main looper until the SDK has started or failed to (at most 10 s of real time). */
    public static void awaitSdk() {
        boolean[] done = {false};
        Didomi.getInstance().onReady(() -> done[0] = true);
        Didomi.getInstance().onError(() -> done[0] = true);
        for (int i = 0; i < 200 && !done[0]; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (!done[0])
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (at most 5 s of real time), and asserts it. */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        org.junit.Assert.assertTrue("timed out", condition.getAsBoolean());
    }

    /** The notice, if the activity shows it. */
    public static Fragment notice(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentByTag(NOTICE);
    }

    /** Waits for the SDK and agrees on the notice if it is shown; returns whether it was. */
    public static boolean agreeIfAsked(FragmentActivity activity) {
        awaitSdk();
        Fragment notice = notice(activity);
        if (notice == null || notice.getView() == null)
            return false;
        View agree = notice.requireView().findViewById(R.id.button_notice_footer_agree);
        agree.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return true;
    }
}
