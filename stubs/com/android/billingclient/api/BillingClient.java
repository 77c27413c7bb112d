package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google Play Billing's BillingClient (com.android.billingclient:billing, which no
 * registry here serves). There is no store here, so the user has bought nothing: a purchase query
 * finds no product and a purchase flow answers USER_CANCELED and buys nothing. Only a test's own
 * call to approveNextPurchaseForTest makes the next purchase flow answer OK, the product being
 * owned from then on (ITEM_ALREADY_OWNED when bought again). Answers come on the main thread.
 */
public class BillingClient {
    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_ALREADY_OWNED = 7;
    }

    public interface PurchasesResponseListener {
        void onQueryPurchasesResponse(int responseCode, List<String> ownedProductIds);
    }

    public interface PurchasesUpdatedListener {
        void onPurchasesUpdated(int responseCode, List<String> purchasedProductIds);
    }

    private static boolean approveNextPurchase;
    private final SharedPreferences owned;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public BillingClient(Context context) {
        owned = context.getApplicationContext().getSharedPreferences("com.android.billingclient.owned", 0);
    }

    /** For tests only: the next purchase flow is paid for. */
    public static void approveNextPurchaseForTest() {
        approveNextPurchase = true;
    }

    public void queryPurchasesAsync(String productType, PurchasesResponseListener listener) {
        List<String> ids = new ArrayList<>();
        for (String key : owned.getAll().keySet()) {
            if (key.startsWith(productType + ":")) ids.add(key.substring(productType.length() + 1));
        }
        handler.post(() -> listener.onQueryPurchasesResponse(BillingResponseCode.OK, ids));
    }

    public void launchBillingFlow(Activity activity, String productType, String productId, PurchasesUpdatedListener listener) {
        String key = productType + ":" + productId;
        int code;
        if (owned.contains(key)) {
            code = BillingResponseCode.ITEM_ALREADY_OWNED;
        } else if (approveNextPurchase) {
            approveNextPurchase = false;
            owned.edit().putBoolean(key, true).apply();
            code = BillingResponseCode.OK;
        } else {
            code = BillingResponseCode.USER_CANCELED;
        }
        List<String> purchased = new ArrayList<>();
        if (code == BillingResponseCode.OK) purchased.add(productId);
        handler.post(() -> listener.onPurchasesUpdated(code, purchased));
    }
}
