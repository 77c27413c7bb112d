package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.FirebaseApp;

/**
 * Stand-in for Firebase Analytics (firebase-analytics, which no registry here serves). There is
 * no analytics server here: while collection is on, an event is written to the log (tag "FA");
 * while it is off, events are dropped. It starts as the manifest's
 * firebase_analytics_collection_enabled says (on without it).
 */
public class FirebaseAnalytics {
    private static FirebaseAnalytics instance;
    private boolean collectionEnabled = FirebaseApp.getInstance().getManifestSetting("firebase_analytics_collection_enabled", true);

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    public void logEvent(String name, Bundle params) {
        if (collectionEnabled) {
            Log.i("FA", "Logging event: " + name + (params != null ? " " + params : ""));
        }
    }
}
