package resources;

import com.bridemex.cdlusafreemium.R;

/**
 * The attributes of the ad views, under the names BannerView uses.
 */
public final class Styleables {
    public static final int[] bannerView = R.styleable.BannerView;
    public static final int bannerViewAdUnitId = R.styleable.BannerView_adUnitId;
    public static final int bannerViewAdSize = R.styleable.BannerView_adSize;
    public static final int bannerViewCollapsible = R.styleable.BannerView_collapsible;
}
