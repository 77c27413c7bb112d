/*
 * Wraps analytics and the messaging token. Each named event goes to both Firebase Analytics and
 * AppsFlyer. The registration token is fetched once and then served from a static cache, which the
 * messaging service also updates.
 */
package com.bridemex.drivingtest.firebase;

import android.os.Bundle;

import com.appsflyer.AppsFlyerLib;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.bridemex.drivingtest.DrivingApp;

import java.util.HashMap;
import java.util.Map;

public class FirebaseHelper {
    /**
     * Package-visible so AppFirebaseMessagingservice can update it when the token is refreshed.
     */
    static String cachedToken;

    public static void fetchToken(androidx.core.util.Consumer<String> callback) {
        // use the cached token when there is one
        if (cachedToken != null) {
            if (callback != null) {
                callback.accept(cachedToken);
            }
            return;
        }
        // If the task fails, the callback is never called.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                setCachedToken(task.getResult());
                if (callback != null) {
                    callback.accept(cachedToken);
                }
            }
        });
    }

    public static void logSimpleEvent(String eventName) {
        logEvent(eventName, null);
    }

    public static void logEvent(String eventName, Bundle params) {
        // A null event name is dropped without logging anything.
        if (eventName != null) {
            FirebaseAnalytics.getInstance(DrivingApp.getInstance()).logEvent(eventName, params);

            Map<String, Object> eventValues = null;
            // Bundle entries are copied into a map for AppsFlyer; without params a null map is
            // sent.
            if (params != null) {
                eventValues = new HashMap<>(params.size());
                for(String key : params.keySet()) {
                    eventValues.put(key, params.get(key));
                }
            }
            AppsFlyerLib.getInstance().logEvent(DrivingApp.getInstance(), eventName, eventValues);
        }
    }

    static void setCachedToken(String token) {
        cachedToken = token;
    }
}
