package adlisteners;

import listeners.InterstitialShowListener;

/**
 * The show listener of InterstitialAdHelper in the form the screens use: override what is needed.
 */
public class AdListener implements InterstitialShowListener {
    public void onAdShown() {
    }

    public void onAdClosed(boolean shown) {
    }

    @Override
    public void onShow() {
        onAdShown();
    }

    @Override
    public void onComplete(boolean shown) {
        onAdClosed(shown);
    }
}
