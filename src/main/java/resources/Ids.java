package resources;

import com.bridemex.cdlusafreemium.R;

/**
 * The view ids of the ad views, under the names BannerView uses.
 */
public final class Ids {
    public static final int adContainer = R.id.adContainer;
    public static final int firstPlaceholder = R.id.firstPlaceholder;
    public static final int secondPlaceholder = R.id.secondPlaceholder;
    public static final int thirdPlaceholder = R.id.thirdPlaceholder;
}
