package com.bridemex.drivingtest;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host: starts the app's launcher activity under Robolectric, as a device would, lets the main
 * looper run the start chain, follows each activity that it starts, and prints what each screen
 * and dialog shows. It answers as a new user would: the first choice of a choice dialog, and
 * "allow" to a permission prompt. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        startProviders();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = launch(launch);
        Dialog shownDialog = null;
        ShadowActivity.PermissionsRequest shownPrompt = null;
        for (int second = 0; second < 30; second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // Background threads (the consent SDK loads its configuration on one) run in real time.
            Thread.sleep(100);
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing() && dialog != shownDialog) {
                shownDialog = dialog;
                System.out.println("== dialog");
                print(dialog.getWindow().getDecorView());
                answer(dialog);
            }
            ShadowActivity.PermissionsRequest prompt = shadowOf(activity).getLastRequestedPermission();
            if (prompt != null && prompt != shownPrompt) {
                shownPrompt = prompt;
                System.out.println("== permission prompt: " + String.join(", ", prompt.requestedPermissions) + " (allowed)");
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(prompt.requestedPermissions);
                activity.onRequestPermissionsResult(prompt.requestCode, prompt.requestedPermissions, new int[prompt.requestedPermissions.length]);
            }
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                activity = launch(next);
            }
        }
        System.out.println("== the start chain stops at " + activity.getClass().getSimpleName());
    }

    /** Starts the manifest's content providers, as the device does when the app's process starts. */
    private static void startProviders() throws Exception {
        PackageInfo info = RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(
                RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_PROVIDERS);
        if (info.providers != null) {
            for (ProviderInfo provider : info.providers) {
                Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class), provider.authority);
            }
        }
    }

    /**
     * A new user's answer: the first choice of a choice dialog (the state chooser), "agree" on the
     * consent notice.
     */
    private static void answer(Dialog dialog) {
        View agree = dialog.findViewById(com.bridemex.cdlusafreemium.R.id.button_notice_footer_agree);
        if (agree != null && agree.isShown()) {
            System.out.println("  (agrees)");
            agree.performClick();
        }
        if (dialog instanceof AlertDialog && ((AlertDialog) dialog).getListView() != null) {
            ListView list = ((AlertDialog) dialog).getListView();
            System.out.println("  (picks " + list.getItemAtPosition(0) + ")");
            list.performItemClick(null, 0, 0);
        }
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        Activity activity = controller.get();
        System.out.println("== screen " + type.getSimpleName() + " \"" + activity.getTitle() + "\"");
        print(activity.getWindow().getDecorView());
        return activity;
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String kind = view.isClickable() ? "button" : "text";
            System.out.println("  " + kind + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
