package listeners;

import com.google.android.gms.ads.LoadAdError;

/**
 * The answer to an interstitial load started through InterstitialAdHelper.
 */
public interface InterstitialLoadListener {
    void onLoaded();

    void onFailedToLoad(LoadAdError error);
}
