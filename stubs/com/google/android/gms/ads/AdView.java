/*
 * Shows a placeholder banner instead of an ad: loadAd fetches nothing and, on the main thread,
 * reports loaded for any non-empty ad unit id once a size is set, whereas the real AdView requests
 * an ad over the network.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.ads.mediation.admob.AdMobAdapter;

/**
 * Stand-in for Google Mobile Ads' AdView (a banner): loadAd answers on the main thread, loaded
 * for any ad unit id (failed without one), and then shows a plain placeholder of the banner's
 * size that names its collapsible placement, if any.
 */
public class AdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed) return;
            if (adUnitId == null || adUnitId.isEmpty() || adSize == null) {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(new LoadAdError(LoadAdError.ERROR_CODE_INVALID_REQUEST, "Missing ad unit id or ad size", AdError.DOMAIN));
                }
                return;
            }
            Bundle extras = request.getNetworkExtrasBundle(AdMobAdapter.class);
            String collapsible = extras == null ? null : extras.getString("collapsible");
            TextView placeholder = new TextView(getContext());
            placeholder.setText(collapsible == null ? "Ad" : "Ad (collapsible, " + collapsible + ")");
            placeholder.setGravity(Gravity.CENTER);
            placeholder.setTextColor(Color.WHITE);
            placeholder.setBackgroundColor(Color.rgb(0x22, 0x33, 0x55));
            float density = getResources().getDisplayMetrics().density;
            removeAllViews();
            addView(placeholder, new LayoutParams((int) (adSize.getWidth() * density), (int) (adSize.getHeight() * density)));
            if (adListener != null) adListener.onAdLoaded();
        });
    }

    public void destroy() {
        removeAllViews();
        destroyed = true;
    }
}
