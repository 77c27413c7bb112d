package consent;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bridemex.cdlusafreemium.R;
import com.onesignal.OneSignal;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import io.didomi.sdk.Didomi;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper for code that runs through the consent SDK: the SDK loads its configuration on its
 * own thread, as on a device, so a test waits for it in real time before it answers the notice
 * (and the notification prompt that the start chain shows after it).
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

    /**
     * Answers the notification prompt, if the start chain shows it, on the screen it is shown from
     * and 1.5 s after it shows, as a person does. A first refusal makes the rationale show, as on a device.
     */
    public static void answerPrompt(boolean allow) {
        Intent asked = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        if (asked == null || !OneSignal.PromptActivity.class.getName().equals(asked.getComponent().getClassName()))
            return;
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(OneSignal.PromptActivity.class, asked).setup().get();
        ShadowActivity.PermissionsRequest prompt = shadowOf(screen).getLastRequestedPermission();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        int[] results = new int[prompt.requestedPermissions.length];
        if (allow) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(prompt.requestedPermissions);
        } else {
            Arrays.fill(results, PackageManager.PERMISSION_DENIED);
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS, true);
        }
        screen.onRequestPermissionsResult(prompt.requestCode, prompt.requestedPermissions, results);
    }
}
