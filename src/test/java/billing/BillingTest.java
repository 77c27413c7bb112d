/*
 * Drives the billing wrapper against the test store in three rounds: each round creates the
 * product, asks whether it is owned, then tries to buy it. Every callback answer lands in one
 * shared list in arrival order. The list is cleared between rounds, but the store's state carries
 * over, so the third round sees what the second bought.
 */
package billing;

import android.app.Activity;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {

    /**
     * Holds both Result and PurchaseResult values in one list, hence Object.
     */
    private final List<Object> answers = new ArrayList<>();

    private void checkAndBuy(Activity activity) {
        BillingProduct.create(activity, "pro_upgrade", BillingProduct.PurchaseType.NonConsumable, BillingProduct.SkuType.INAPP, product -> {
            // The check is issued before the purchase, and each assertion expects the check's
            // answer first.
            BillingManager.checkPurchase(activity, product, answers::add);
            BillingManager.purchase(activity, product, answers::add);
        });
        // Runs the main looper's queued work so callbacks posted there have run before answers is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theStoreAnswersUnpaidUntilATestPaysThenTheProductStaysBought() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        checkAndBuy(activity);
        assertEquals(List.of(BillingManager.Result.NOT_PURCHASED, BillingManager.PurchaseResult.CANCELLED), answers);

        answers.clear();
        // Only the next purchase is approved. The check in that round still answers NOT_PURCHASED,
        // because it runs before the buy.
        BillingClient.approveNextPurchaseForTest();
        checkAndBuy(activity);
        assertEquals(List.of(BillingManager.Result.NOT_PURCHASED, BillingManager.PurchaseResult.SUCCESS), answers);

        // Owned now: the check finds it and buying it again counts as bought.
        answers.clear();
        checkAndBuy(activity);
        assertEquals(List.of(BillingManager.Result.SUCCESS, BillingManager.PurchaseResult.SUCCESS), answers);
    }
}
