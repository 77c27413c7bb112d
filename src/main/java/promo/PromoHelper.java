package promo;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.bridemex.drivingtest.MainActivity;
import com.bridemex.drivingtest.MoreAppsActivity;

/**
 * The promotion that home shows on a fresh start: the maker's other apps, once after
 * MainActivity.setShowPromotion has turned it on (a test's result screen does).
 */
public class PromoHelper {

    public static void show(Activity activity) {
        if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("SHOW_PROMOTION_KEY", false)) {
            MainActivity.setShowPromotion(activity, false);
            activity.startActivity(new Intent(activity, MoreAppsActivity.class));
        }
    }
}
