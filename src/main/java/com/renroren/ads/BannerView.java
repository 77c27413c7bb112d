/*
 * A frame layout that inflates a container with three placeholder views and fills the container
 * with an anchored adaptive banner sized to the screen width in dp. XML attributes set the shared
 * ad unit id, a size name and an optional collapsible position. Each layout pass that changes the
 * width starts a new load, and a successful load swaps in the new AdView and destroys the previous
 * one. A static canShow flag, together with the last constructed instance, lets setCanShow hide
 * the banner from anywhere; detaching from the window destroys the ad.
 */
package com.renroren.ads;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.google.ads.mediation.admob.AdMobAdapter;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import resources.Ids;
import resources.Layouts;
import resources.Styleables;

public class BannerView extends FrameLayout {
    /**
     * Indexed by the collapsible attribute's integer value. Index 0 means not collapsible, and
     * readAttributes never reads it.
     */
    private static final String[] COLLAPSIBLE_POSITIONS = {null, "top", "bottom"};
    /**
     * Static, so the last banner to read its attributes sets the id for every instance.
     */
    protected static String adMobBannerId;
    private static boolean canShow = true;
    /**
     * Set in readAttributes to the most recently constructed banner; setCanShow acts only on this
     * one.
     */
    private static BannerView currentInstance = null;

    private static final String TAG = BannerView.class.getSimpleName();

    protected String adSizeName;
    private String collapsible;

    private FrameLayout adContainer;
    private AdView adView;
    private View firstPlaceholder;
    private View secondPlaceholder;
    private View thirdPlaceholder;
    /**
     * Width of the last layout that started a load; it starts at 0, so the first nonzero width
     * triggers a load.
     */
    protected int lastWidth;

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
        readAttributes(context, attrs, -1);
    }

    private int getAdaptativeBannerWidth() {
        Display display = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // Converts pixels to dp; for example, 1080 px at density 2.625 gives 411.
        return (int) (widthPixels / density);
    }

    private void inflateLayout(Context context) {
        LayoutInflater.from(context).inflate(Layouts.bannerView, this);
        adContainer = findViewById(Ids.adContainer);
        firstPlaceholder = findViewById(Ids.firstPlaceholder);
        secondPlaceholder = findViewById(Ids.secondPlaceholder);
        thirdPlaceholder = findViewById(Ids.thirdPlaceholder);
    }

    private void loadAd() {
        // Each load builds a fresh AdView, and the current one keeps showing until the new one
        // loads.
        final AdView adView = new AdView(getContext());
        adView.setAdSize(getAdaptativeBannerSize());

        adView.setAdUnitId(adMobBannerId);
        adView.setAdListener(new AdListener() {

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
            }

            @Override
            public void onAdLoaded() {
                // Swaps in the new view and destroys the old one; the identity check stops it
                // destroying the view being added.
                AdView oldAdView = BannerView.this.adView;
                BannerView.this.adView = adView;
                adContainer.removeAllViews();
                if (oldAdView != null && oldAdView != adView) {
                    oldAdView.destroy();
                }
                adContainer.addView(adView);
                // canShow is checked at load time, so a banner hidden by setCanShow(false) stays
                // hidden across reloads.
                setVisibility(canShow ? VISIBLE : GONE);
                firstPlaceholder.setVisibility(VISIBLE);
                secondPlaceholder.setVisibility(VISIBLE);
                thirdPlaceholder.setVisibility(VISIBLE);
            }
        });
        AdRequest.Builder builder = InterstitialAdHelper.createRequest();
        if (collapsible != null) {
            Bundle extras = new Bundle();
            // The collapsible position, top or bottom, is passed to the AdMob adapter as a network
            // extra.
            extras.putString("collapsible", collapsible);
            builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        }
        adView.loadAd(builder.build());
    }

    private void readAttributes(Context context, AttributeSet attributeSet, int i) {
        currentInstance = this;
        if (attributeSet != null) {
            TypedArray obtainStyledAttributes;
            // A non-negative i selects the default-style overload; the constructor passes -1, so
            // it uses the two-argument form.
            if (i >= 0) {
                obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, Styleables.bannerView, i, 0);
            } else {
                obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, Styleables.bannerView);
            }
            try {
                adMobBannerId = obtainStyledAttributes.getString(Styleables.bannerViewAdUnitId);
                adSizeName = obtainStyledAttributes.getString(Styleables.bannerViewAdSize);
                int collapsible = obtainStyledAttributes.getInt(Styleables.bannerViewCollapsible, 0);
                if (collapsible != 0) {
                    this.collapsible = COLLAPSIBLE_POSITIONS[collapsible];
                }
            } finally {
                // Runs in finally, so the TypedArray is recycled even if reading an attribute
                // throws.
                obtainStyledAttributes.recycle();
            }
        }
    }

    public static void setCanShow(boolean value) {
        BannerView.canShow = value;
        // Setting true does not reveal the current banner; it becomes visible again on the next
        // successful load.
        if (!value) {
            BannerView bannerView = currentInstance;
            if (bannerView != null) {
                bannerView.setVisibility(GONE);
            }
        }
    }

    public void destroyAd() {
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
        setVisibility(GONE);
    }

    public static void setAdMobBannerId(String id) {
        adMobBannerId = id;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Edit mode, used by layout previews, skips ad work, as onLayout also does.
        if (!isInEditMode()) {
            destroyAd();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        if (changed) {
            int width = right - left;
            // Reloads only on a real width change; a relayout at the same 1080 px does nothing,
            // while a new width loads again.
            if (width != lastWidth) {
                lastWidth = width;
                if (!isInEditMode()) {
                    loadAd();
                }
            }
        }
    }

    private AdSize getAdaptativeBannerSize() {
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(getContext(), getAdaptativeBannerWidth());
    }

    private AdSize getInlineAdaptativeBannerSize() {
        return AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(getContext(), getAdaptativeBannerWidth());
    }
}
