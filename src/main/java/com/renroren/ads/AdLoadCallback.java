/*
 * Receives the result of an interstitial load. On success it stores the ad in
 * InterstitialAdHelper's shared cache and attaches a ShowCallback that holds this object, so these
 * fields can drive a reload after dismissal. Either way, it notifies the optional listener.
 */
package com.renroren.ads;

import android.content.Context;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import listeners.InterstitialLoadListener;

class AdLoadCallback extends InterstitialAdLoadCallback {
    /**
     * ShowCallback reads this to decide whether to load again after the ad is dismissed.
     */
    final boolean showOnLoad;
    final Context context;
    final String adUnitId;
    final String iid;
    final String aid;
    final InterstitialLoadListener callback;

    AdLoadCallback(boolean showOnLoad, Context context, String adUnitId, String aid, String iid, InterstitialLoadListener callback) {
        this.showOnLoad = showOnLoad;
        this.context = context;
        this.adUnitId = adUnitId;
        this.iid = iid;
        this.aid = aid;
        this.callback = callback;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        if (this.callback != null) {
            this.callback.onFailedToLoad(loadAdError);
        }
    }

    @Override
    public void onAdLoaded(InterstitialAd gInterstitialAd) {
        // A new load replaces any ad cached earlier.
        InterstitialAdHelper.cachedAd = gInterstitialAd;

        InterstitialAdHelper.cachedAd.setFullScreenContentCallback(new ShowCallback(this));

        if (this.callback != null) this.callback.onLoaded();
    }
}
