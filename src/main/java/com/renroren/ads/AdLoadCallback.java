package com.renroren.ads;

import android.content.Context;

import k3.m_2;

import listeners.InterstitialLoadListener;

/**
 * Handles one loadAd call. It keeps that call's arguments so ShowCallback can reload with the same
 * ones.
 */
class AdLoadCallback extends v3.b_2 {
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
    public void a(m_2 loadAdError) {
        if (this.callback != null) {
            this.callback.onFailedToLoad(loadAdError);
        }
    }

    @Override
    public void b(v3.a_2 gInterstitialAd) {
        // Overwrites any ad that was already cached.
        InterstitialAdHelper.cachedAd = gInterstitialAd;

        // The show callback is attached before onLoaded, so an ad shown from inside onLoaded still
        // reports its events.
        InterstitialAdHelper.cachedAd.d(new ShowCallback(this));

        if (this.callback != null) this.callback.onLoaded();
    }
}
