package com.google.firebase.perf;

import com.google.firebase.FirebaseApp;

/**
 * Stand-in for Firebase Performance Monitoring (firebase-perf, which no registry here serves).
 * There is no server here: it keeps the collection switch as the app sets it, starting as the
 * manifest's firebase_performance_collection_enabled says (on without it).
 */
public class FirebasePerformance {
    private static FirebasePerformance instance;
    private boolean collectionEnabled = FirebaseApp.getInstance().getManifestSetting("firebase_performance_collection_enabled", true);

    public static synchronized FirebasePerformance getInstance() {
        if (instance == null) {
            instance = new FirebasePerformance();
        }
        return instance;
    }

    public void setPerformanceCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    public boolean isPerformanceCollectionEnabled() {
        return collectionEnabled;
    }
}
