package com.google.android.gms.ads.initialization;

/**
 * Stand-in for Google Mobile Ads' InitializationStatus: what MobileAds.getInitializationStatus
 * hands back once the SDK is initialized.
 */
public interface InitializationStatus {
}
