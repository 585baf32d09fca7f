/*
 * Tests BillingHelper's setup, inventory query, signature check and consume against a billing
 * service that Host.installStore registers in the Robolectric application. Every callback appends
 * its ErrorDetail to results in arrival order, so setup's result is at index 0 and the query's or
 * consume's at index 1. Host.idle runs the asynchronous work queued by each call.
 */
package com.soldetro.gesturelock.registry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.android.vending.billing.PlayStoreStandIn;
import com.soldetro.gesturelock.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BillingHelperTest {
    /**
     * A purchase in JSON with product lock_003, a purchase token and a developer payload.
     */
    private static final String PURCHASE = "{\"productId\":\"lock_003\",\"purchaseToken\":\"t3\",\"developerPayload\":\"7\"}";

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ErrorDetail> results = new ArrayList<>();
    private final List<GestureRegistry> inventories = new ArrayList<>();

    /**
     * Records each query's result and inventory in matching positions of the two lists.
     */
    private final BillingHelper.InventoryListener inventoryListener = new BillingHelper.InventoryListener() {
        @Override
        public void onInventoryQueried(ErrorDetail result, GestureRegistry inventory) {
            results.add(result);
            inventories.add(inventory);
        }
    };

    private BillingHelper setUp(String key) {
        BillingHelper helper = new BillingHelper(app, key);
        helper.startSetup(new BillingHelper.BillingSetupListener() {
            @Override
            public void onBillingSetupFinished(ErrorDetail result) {
                results.add(result);
            }
        });
        Host.idle();
        return helper;
    }

    /**
     * A refused query throws a LockException with a failure detail instead of reaching the
     * listener.
     */
    private void assertQueryRefused(BillingHelper helper) {
        try {
            helper.queryInventory(inventoryListener);
            fail("a query ran before setup or while another was in progress");
        } catch (LockException expected) {
            assertTrue(expected.getDetail().isFailure());
        }
    }

    @Test
    public void setupFailsCleanlyWithoutAStoreAndNothingRunsBeforeSetup() {
        // No billing service is installed, so setup reports failure and a query afterwards is
        // still refused.
        BillingHelper helper = setUp("");
        assertTrue(results.get(0).isFailure());
        assertQueryRefused(helper);
        helper.dispose();
    }

    @Test
    public void oneAsynchronousOperationAtATime() throws Exception {
        Host.installStore(app);
        BillingHelper helper = setUp("");
        assertTrue(results.get(0).isSuccess());

        // The first query is still pending until the looper idles, so a second one is refused;
        // once it completes a new query is accepted.
        helper.queryInventory(inventoryListener);
        assertQueryRefused(helper);
        Host.idle();
        assertTrue(results.get(1).isSuccess());
        // No purchases are owned, so the inventory has no lock_003.
        assertFalse(inventories.get(0).hasGesture("lock_003"));
        helper.queryInventory(inventoryListener);
    }

    @Test
    public void aPurchaseWhoseSignatureTheKeyDoesNotVerifyIsRefused() throws Exception {
        Host.installStore(app).addOwnedPurchase(PURCHASE, "c2lnbmF0dXJl");
        // A key that does not verify the purchase's signature makes the query fail and leaves
        // lock_003 out of the inventory.
        BillingHelper helper = setUp("bm90IGEga2V5");
        helper.queryInventory(inventoryListener);
        Host.idle();
        assertTrue(results.get(1).isFailure());
        assertFalse(inventories.get(0).hasGesture("lock_003"));
        assertFalse(BillingHelper.verifyPurchase("", PURCHASE, "c2lnbmF0dXJl"));
    }

    @Test
    public void consumingAnOwnedPurchaseSucceedsThroughItsToken() throws Exception {
        Host.installStore(app).addOwnedPurchase(PURCHASE, "c2lnbmF0dXJl");
        BillingHelper helper = setUp("");
        // The entry is parsed from the same purchase JSON, and consuming it succeeds through its
        // token.
        helper.consumePurchase(new GestureEntry(PURCHASE), new BillingHelper.ConsumeFinishedListener() {
            @Override
            public void onConsumeFinished(GestureEntry purchase, ErrorDetail result) {
                results.add(result);
            }
        });
        Host.idle();
        assertTrue(results.get(1).isSuccess());
    }
}
