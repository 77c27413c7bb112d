/*
 * Static pass-throughs from the test screen to InterstitialAdHelper's loadAd and showOrLoad,
 * holding no state.
 */
package ads.interstitial;

import android.app.Activity;

import com.renroren.ads.InterstitialAdHelper;

import listeners.InterstitialLoadListener;
import listeners.InterstitialShowListener;

/**
 * The interstitial calls of the test screen, answered by InterstitialAdHelper.
 */
public class Interstitial {
    /**
     * Takes the base InterstitialLoadListener, so callers implement onLoaded and onFailedToLoad
     * directly and receive the LoadAdError.
     */
    public static void load(Activity activity, String adUnitId, String aid, String iid, InterstitialLoadListener callback, boolean showOnLoad) {
        InterstitialAdHelper.loadAd(activity, adUnitId, aid, iid, callback, showOnLoad);
    }

    public static void show(Activity activity, String adUnitId, String aid, InterstitialShowListener listener) {
        InterstitialAdHelper.showOrLoad(activity, adUnitId, aid, listener);
    }
}
