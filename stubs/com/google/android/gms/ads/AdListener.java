package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdListener: a banner's load events, empty by default.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
