package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;

/**
 * Stand-in for Google Mobile Ads' MobileAds (play-services-ads, which no registry here serves):
 * initialize marks the SDK ready; before that getInitializationStatus throws
 * IllegalStateException, which the app's callers catch.
 */
public class MobileAds {
    private static InitializationStatus status;

    public static void initialize(Context context) {
        status = new InitializationStatus() {
        };
    }

    public static InitializationStatus getInitializationStatus() {
        if (status == null) {
            throw new IllegalStateException("MobileAds.initialize() has not been called");
        }
        return status;
    }
}
