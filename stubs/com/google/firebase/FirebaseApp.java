package com.google.firebase;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Stand-in for Firebase's FirebaseApp (firebase-common, which no registry here serves): keeps the
 * application context that the other Firebase stand-ins work in, and reads the settings that an app
 * puts in its manifest's meta-data (such as firebase_analytics_collection_enabled).
 */
public class FirebaseApp {
    private static FirebaseApp instance;
    private final Context context;

    private FirebaseApp(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        if (instance == null) {
            instance = new FirebaseApp(context);
        }
        return instance;
    }

    public static synchronized FirebaseApp getInstance() {
        if (instance == null) {
            throw new IllegalStateException("FirebaseApp.initializeApp(Context) has not been called");
        }
        return instance;
    }

    public Context getApplicationContext() {
        return context;
    }

    /** A boolean meta-data setting of the app's manifest, or fallback when it has none. */
    public boolean getManifestSetting(String name, boolean fallback) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            return metaData != null && metaData.containsKey(name) ? metaData.getBoolean(name) : fallback;
        } catch (PackageManager.NameNotFoundException e) {
            return fallback;
        }
    }
}
