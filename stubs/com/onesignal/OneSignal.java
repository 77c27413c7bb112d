package com.onesignal;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

/**
 * Stand-in for OneSignal 4.x (com.onesignal:OneSignal, which no registry here serves). There is no
 * push server here: it keeps the user's privacy consent, and the push prompt asks for the
 * platform's notification permission from a screen of its own (PromptActivity, declared in the
 * app's manifest), so the answer reaches the handler whatever the app's activities do meanwhile
 * (at once when the permission is already granted or not needed). When the user refused for good
 * and fallbackToSettings is set, it opens the app's notification settings, as the real one does.
 */
public class OneSignal {
    public interface PromptForPushNotificationPermissionResponseHandler {
        void response(boolean accepted);
    }

    private static Context appContext;
    private static PromptForPushNotificationPermissionResponseHandler promptHandler;
    private static boolean promptFallbackToSettings;
    private static boolean userConsent;

    public static void initWithContext(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void provideUserConsent(boolean consent) {
        userConsent = consent;
    }

    public static boolean userProvidedPrivacyConsent() {
        return userConsent;
    }

    public static void promptForPushNotifications(boolean fallbackToSettings, PromptForPushNotificationPermissionResponseHandler handler) {
        if (Build.VERSION.SDK_INT < 33 || ContextCompat.checkSelfPermission(appContext, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
            handler.response(true);
            return;
        }
        promptHandler = handler;
        promptFallbackToSettings = fallbackToSettings;
        appContext.startActivity(new Intent(appContext, PromptActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** The prompt's screen (translucent, no UI): asks, hands the answer to the handler, and ends. */
    public static class PromptActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Made again (a configuration change), it waits for the answer to the first ask.
            if (savedInstanceState == null) {
                requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, 1);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (!granted && promptFallbackToSettings && !shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                startActivity(new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName()));
            }
            finish();
            PromptForPushNotificationPermissionResponseHandler handler = promptHandler;
            promptHandler = null;
            if (handler != null) {
                handler.response(granted);
            }
        }
    }
}
