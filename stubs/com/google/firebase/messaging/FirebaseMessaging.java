package com.google.firebase.messaging;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.UUID;

/**
 * Stand-in for Firebase Cloud Messaging's FirebaseMessaging (firebase-messaging, which no registry
 * here serves). There is no messaging server here: the registration token is made on this device,
 * once per installation, kept in the app's preferences and handed out by getToken; a new one is also
 * handed to the app's messaging service (onNewToken), as the real one does. The auto-init
 * switch is kept as the app sets it, starting as the manifest's firebase_messaging_auto_init_enabled
 * says (on without it).
 */
public class FirebaseMessaging {
    private static FirebaseMessaging instance;
    private boolean autoInitEnabled = FirebaseApp.getInstance().getManifestSetting("firebase_messaging_auto_init_enabled", true);

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public void setAutoInitEnabled(boolean enabled) {
        autoInitEnabled = enabled;
    }

    public boolean isAutoInitEnabled() {
        return autoInitEnabled;
    }

    public Task<String> getToken() {
        Context context = FirebaseApp.getInstance().getApplicationContext();
        SharedPreferences prefs = context.getSharedPreferences("com.google.firebase.messaging", 0);
        String token = prefs.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("token", token).apply();
            Intent service = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).setPackage(context.getPackageName());
            for (ResolveInfo info : context.getPackageManager().queryIntentServices(service, 0)) {
                context.startService(new Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra("token", token)
                        .setComponent(new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name)));
            }
        }
        return Tasks.forResult(token);
    }
}
