package com.google.firebase.crashlytics;

import com.google.firebase.FirebaseApp;

/**
 * Stand-in for Firebase Crashlytics (firebase-crashlytics, which no registry here serves). There is
 * no crash server here: it keeps the collection switch as the app sets it, starting as the manifest's
 * firebase_crashlytics_collection_enabled says (on without it).
 */
public class FirebaseCrashlytics {
    private static FirebaseCrashlytics instance;
    private boolean collectionEnabled = FirebaseApp.getInstance().getManifestSetting("firebase_crashlytics_collection_enabled", true);

    public static synchronized FirebaseCrashlytics getInstance() {
        if (instance == null) {
            instance = new FirebaseCrashlytics();
        }
        return instance;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    public boolean isCrashlyticsCollectionEnabled() {
        return collectionEnabled;
    }
}
