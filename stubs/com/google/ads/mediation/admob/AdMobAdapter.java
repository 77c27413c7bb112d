package com.google.ads.mediation.admob;

/**
 * Stand-in for Google Mobile Ads' AdMob adapter class: the key under which an AdRequest carries
 * AdMob's network extras (a banner's "collapsible" placement).
 */
public final class AdMobAdapter {
}
