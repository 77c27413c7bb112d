/*
 * Tracks full-screen events for an interstitial loaded by AdLoadCallback. It sets and clears
 * InterstitialAdHelper.showing, reports the outcome to the pending listener and then clears it so
 * the listener is told only once. After a dismissal, when showOnLoad is set, it starts another
 * load with the owner's settings.
 */
package com.renroren.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

class ShowCallback extends FullScreenContentCallback {
    /**
     * Supplies the context, unit id, ids and listener for the reload.
     */
    final AdLoadCallback owner;

    ShowCallback(AdLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        InterstitialAdHelper.showing = false;
        if (InterstitialAdHelper.pendingCallback != null) {
            InterstitialAdHelper.pendingCallback.onComplete(true);
            InterstitialAdHelper.pendingCallback = null;
        }

        if (owner.showOnLoad) {
            InterstitialAdHelper.loadAd(owner.context, owner.adUnitId, owner.aid, owner.iid, owner.callback, owner.showOnLoad);
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        InterstitialAdHelper.showing = false;
        if (InterstitialAdHelper.pendingCallback != null) {
            InterstitialAdHelper.pendingCallback.onComplete(false);
            InterstitialAdHelper.pendingCallback = null;
        }
    }

    @Override
    public void onAdShowedFullScreenContent() {
        InterstitialAdHelper.showing = true;
    }
}
