package com.onesignal;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

/**
 * Stand-in for OneSignal 4.x (com.onesignal:OneSignal, which no registry here serves). There is no
 * push server here: it keeps the user's privacy consent, and the push prompt asks through the
 * platform's notification permission from the activity in front (the next one when that one is
 * closing), answering the handler with the user's choice (at once when it is already granted or
 * not needed). When the user refused for good and fallbackToSettings is set, it opens the app's
 * notification settings, as the real one does.
 */
public class OneSignal {
    public interface PromptForPushNotificationPermissionResponseHandler {
        void response(boolean accepted);
    }

    private static Activity currentActivity;
    private static Runnable pendingPrompt;
    private static boolean userConsent;

    public static void initWithContext(Context context) {
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity activity, Bundle state) { }
            @Override public void onActivityStarted(Activity activity) { }
            @Override public void onActivityResumed(Activity activity) {
                currentActivity = activity;
                Runnable prompt = pendingPrompt;
                pendingPrompt = null;
                if (prompt != null) prompt.run();
            }
            @Override public void onActivityPaused(Activity activity) { }
            @Override public void onActivityStopped(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
            @Override public void onActivityDestroyed(Activity activity) {
                if (activity == currentActivity) currentActivity = null;
            }
        });
    }

    public static void provideUserConsent(boolean consent) {
        userConsent = consent;
    }

    public static boolean userProvidedPrivacyConsent() {
        return userConsent;
    }

    public static void promptForPushNotifications(boolean fallbackToSettings, PromptForPushNotificationPermissionResponseHandler handler) {
        Activity activity = currentActivity;
        if (activity != null && activity.isFinishing()) {
            // the activity in front is closing (a screen that led here): ask from the next one
            pendingPrompt = () -> promptForPushNotifications(fallbackToSettings, handler);
            return;
        }
        if (Build.VERSION.SDK_INT < 33 || (activity != null && ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED)) {
            handler.response(true);
            return;
        }
        if (!(activity instanceof ComponentActivity)) {
            handler.response(false);
            return;
        }
        ActivityResultLauncher<String>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = ((ComponentActivity) activity).getActivityResultRegistry().register("com.onesignal.prompt",
                new ActivityResultContracts.RequestPermission(), granted -> {
                    launcher[0].unregister();
                    if (!granted && fallbackToSettings && !activity.shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                        activity.startActivity(new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                                .putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName()));
                    }
                    handler.response(granted);
                });
        launcher[0].launch(Manifest.permission.POST_NOTIFICATIONS);
    }
}
