package com.google.firebase.perf;

/**
 * Stand-in for Firebase Performance Monitoring (firebase-perf, which no registry here serves).
 * There is no server here: it keeps the collection switch as the app sets it.
 */
public class FirebasePerformance {
    private static FirebasePerformance instance;
    private boolean collectionEnabled = true;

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
