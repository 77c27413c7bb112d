package adlisteners;

import com.google.android.gms.ads.LoadAdError;

import listeners.InterstitialLoadListener;

/**
 * The load listener of InterstitialAdHelper in the form the screens use.
 */
public interface InterstitialCallback extends InterstitialLoadListener {
    void onAdLoaded(Object interstitial);

    void onAdFailed();

    @Override
    default void onLoaded() {
        onAdLoaded(null);
    }

    @Override
    default void onFailedToLoad(LoadAdError error) {
        onAdFailed();
    }
}
