/*
 * Static front end for interstitial ads that holds one cached ad, a showing flag and the listener
 * waiting on the current show. loadAd starts a load whose AdLoadCallback fills the cache, and
 * showAd uses the cached ad when its unit id matches. ShowCallback later clears the showing flag
 * and reports the outcome to the pending listener. showOrLoad shows a cached ad, or otherwise
 * reports false and, given a unit id, starts a new load.
 */
package com.renroren.ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.MobileAds;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import listeners.InterstitialLoadListener;
import listeners.InterstitialShowListener;

public class InterstitialAdHelper {
    static boolean showing;
    static InterstitialAd cachedAd;
    static InterstitialShowListener pendingCallback;

    static AdRequest.Builder createRequest() {
        return new AdRequest.Builder();
    }

    public static void initialize(Context context, String appId) {
        MobileAds.initialize(context);
    }

    public static boolean isAdLoaded() {
        return cachedAd != null;
    }

    public static boolean isShowing() {
        return showing;
    }

    public static void loadAd(Context context, String adUnitId,
                       String aid, String iid, InterstitialLoadListener callback, boolean showOnLoad) {
        AdLoadCallback adLoadCallback = new AdLoadCallback(showOnLoad, context, adUnitId, aid, iid, callback);

        InterstitialAd.load(context, adUnitId, createRequest().build(), adLoadCallback);
    }

    public static void showAd(Activity activity, String adUnitId,
                       String aid, String iid, InterstitialShowListener callback, InterstitialLoadListener adMobCallback, boolean reloadOnDismiss) {
        boolean ok = false;
        // A null adUnitId accepts any cached ad; otherwise the cached ad's unit id must equal it.
        if (cachedAd != null && (adUnitId == null || cachedAd.getAdUnitId().equals(adUnitId))) {
            ok = true;

            if (callback != null) {
                // Stored before show so ShowCallback can report the outcome to it.
                pendingCallback = callback;
                callback.onShow();
            }

            cachedAd.show(activity);
            // The cache is cleared right after show, so a loaded ad is shown at most once.
            cachedAd = null;
        }

        if (!ok) {
            if (callback != null) {
                callback.onComplete(false);
            }

            // Without a match, a reload starts only when reloadOnDismiss is set and a unit id is
            // known; reloadOnDismiss also becomes the new load's showOnLoad.
            if (reloadOnDismiss && adUnitId != null) {
                loadAd(activity, adUnitId, aid, iid, adMobCallback, reloadOnDismiss);
            }
        }
    }

    public static void showOrLoad(Activity activity, String adUnitId,
                               String aid, InterstitialShowListener callback) {
        showAd(activity, adUnitId, aid, null, callback, null, true);
    }
}
