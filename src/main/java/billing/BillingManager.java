/*
 * Runs one-off checks and purchases through BillingClient. Each call builds a new client, asks the
 * store, turns its response code into a small result enum and passes that to the caller's
 * callback. The result is logged only in test mode, and no client or result is kept between calls.
 */
package billing;

import android.app.Activity;
import android.util.Log;

import androidx.core.util.Consumer;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponseCode;

/**
 * Checks and buys store products through the Play Billing client. A product already owned counts
 * as bought.
 */
public class BillingManager {
    public enum Result { SUCCESS, NOT_PURCHASED, ERROR }

    public enum PurchaseResult { SUCCESS, CANCELLED, ERROR }

    public interface PurchaseCallback {
        void onResult(PurchaseResult result);
    }

    private static boolean testMode;

    /**
     * In test mode every answer of the store is logged.
     */
    public static void setTestMode(boolean enabled) {
        testMode = enabled;
    }

    public static void checkPurchase(Activity activity, BillingProduct product, Consumer<Result> callback) {
        new BillingClient(activity).queryPurchasesAsync(product.skuType.value, (code, owned) -> {
            // Any code other than OK gives ERROR. With OK, the product counts as bought only when
            // its sku is in the owned list.
            Result result = code != BillingResponseCode.OK ? Result.ERROR
                    : owned.contains(product.sku) ? Result.SUCCESS : Result.NOT_PURCHASED;
            log("check " + product.sku + ": " + result);
            callback.accept(result);
        });
    }

    public static void purchase(Activity activity, BillingProduct product, PurchaseCallback callback) {
        new BillingClient(activity).launchBillingFlow(activity, product.skuType.value, product.sku, (code, purchased) -> {
            // ITEM_ALREADY_OWNED gives SUCCESS whatever the purchased list holds. OK without the
            // sku, and every code other than USER_CANCELED, gives ERROR.
            PurchaseResult result = code == BillingResponseCode.ITEM_ALREADY_OWNED
                    || (code == BillingResponseCode.OK && purchased.contains(product.sku)) ? PurchaseResult.SUCCESS
                    : code == BillingResponseCode.USER_CANCELED ? PurchaseResult.CANCELLED : PurchaseResult.ERROR;
            log("purchase " + product.sku + ": " + result);
            callback.onResult(result);
        });
    }

    private static void log(String message) {
        if (testMode) {
            Log.d("BillingManager", message);
        }
    }
}
