package resources;

import com.bridemex.cdlusafreemium.R;

/**
 * The layouts of the ad views, under the names BannerView uses.
 */
public final class Layouts {
    public static final int bannerView = R.layout.banner_view;
}
