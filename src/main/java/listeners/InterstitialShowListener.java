package listeners;

/**
 * The events of an interstitial shown through InterstitialAdHelper: onShow when it shows, then
 * onComplete(true) when it is closed, or onComplete(false) at once when there was none to show.
 */
public interface InterstitialShowListener {
    void onShow();

    void onComplete(boolean shown);
}
