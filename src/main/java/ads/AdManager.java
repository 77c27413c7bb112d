/*
 * Static pass-throughs from the screens to InterstitialAdHelper for loading, checking and showing
 * an interstitial. The class holds no state of its own.
 */
package ads;

import android.app.Activity;

import com.renroren.ads.InterstitialAdHelper;

import adlisteners.InterstitialCallback;
import listeners.InterstitialShowListener;

/**
 * The interstitial calls of the screens, answered by InterstitialAdHelper.
 */
public class AdManager {
    /**
     * The callback is an InterstitialCallback, whose default onLoaded calls onAdLoaded with null
     * rather than with an ad object.
     */
    public static void loadInterstitial(Activity activity, String adUnitId, String aid, String iid, InterstitialCallback callback, boolean showOnLoad) {
        InterstitialAdHelper.loadAd(activity, adUnitId, aid, iid, callback, showOnLoad);
    }

    public static boolean isInterstitialReady() {
        return InterstitialAdHelper.isAdLoaded();
    }

    public static void showInterstitial(Activity activity, String adUnitId, String aid, InterstitialShowListener listener) {
        InterstitialAdHelper.showOrLoad(activity, adUnitId, aid, listener);
    }
}
