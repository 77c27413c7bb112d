package billing;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.core.util.Consumer;

/**
 * A product of the store, made ready for BillingManager's check and purchase.
 */
public class BillingProduct {
    public enum PurchaseType { NonConsumable }

    /** The store's product types. */
    public enum SkuType {
        INAPP("inapp");

        final String value;

        SkuType(String value) {
            this.value = value;
        }
    }

    final String sku;
    final PurchaseType purchaseType;
    final SkuType skuType;

    private BillingProduct(String sku, PurchaseType purchaseType, SkuType skuType) {
        this.sku = sku;
        this.purchaseType = purchaseType;
        this.skuType = skuType;
    }

    /**
     * The callback gets the product on the main thread, after the caller's own code has run.
     */
    public static void create(Activity activity, String sku, PurchaseType purchaseType, SkuType skuType, Consumer<BillingProduct> callback) {
        BillingProduct product = new BillingProduct(sku, purchaseType, skuType);
        new Handler(Looper.getMainLooper()).post(() -> callback.accept(product));
    }
}
