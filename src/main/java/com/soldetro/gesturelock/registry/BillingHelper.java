/*
 * Wraps the billing service in a strict sequence: startSetup must succeed and set setupDone before
 * queryInventory, launchPurchaseFlow or consumePurchase can run, since each first passes through
 * startAsync. startAsync stores the running operation in asyncOperation and each operation clears
 * it when it ends, so an overlapping call throws a LockException with HELPER_BUSY. Inventory and
 * consume work is posted to the main looper, and a purchase ends only when the activity forwards
 * its result to handleActivityResult.
 */
package com.soldetro.gesturelock.registry;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONException;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;

/**
 * Talks to Google Play's in-app billing service (version 3) about the app's managed products. One
 * asynchronous operation runs at a time; its listener is called on the main thread. Every purchase
 * the store reports must carry a signature that the app's public key verifies.
 */
public class BillingHelper {

    public interface BillingSetupListener {
        void onBillingSetupFinished(ErrorDetail result);
    }

    /**
     * inventory is passed even on failure; entries verified before the failure stay in it.
     */
    public interface InventoryListener {
        void onInventoryQueried(ErrorDetail result, GestureRegistry inventory);
    }

    /**
     * purchase is null on every failure path and set only on success.
     */
    public interface PurchaseListener {
        void onPurchaseFinished(ErrorDetail result, GestureEntry purchase);
    }

    public interface ConsumeFinishedListener {
        void onConsumeFinished(GestureEntry purchase, ErrorDetail result);
    }

    static final int RESULT_OK = 0;
    static final int RESULT_BILLING_UNAVAILABLE = 3;
    static final int HELPER_REMOTE_EXCEPTION = -1001;
    static final int HELPER_BAD_RESPONSE = -1002;
    static final int HELPER_VERIFICATION_FAILED = -1003;
    static final int HELPER_SEND_INTENT_FAILED = -1004;
    static final int HELPER_USER_CANCELLED = -1005;
    static final int HELPER_BUSY = -1009;

    private static final int API_VERSION = 3;
    private static final String ITEM_TYPE = "inapp";

    private final Context context;
    private final String publicKey;
    /**
     * Runnables posted here run on the main thread after the calling method has returned, so
     * inventory and consume listeners never fire inside the call.
     */
    private final Handler mainThread = new Handler(Looper.getMainLooper());

    private IInAppBillingService service;
    private ServiceConnection connection;
    /**
     * True only after isBillingSupported answered RESULT_OK; startAsync rejects every operation
     * while it is false.
     */
    private boolean setupDone;
    /**
     * Name of the running operation, or null when idle; startAsync uses it to refuse overlapping
     * calls and to name the blocker in its message.
     */
    private String asyncOperation;

    private int purchaseRequestCode;
    private PurchaseListener purchaseListener;

    public BillingHelper(Context context, String base64PublicKey) {
        this.context = context;
        this.publicKey = base64PublicKey;
    }

    /**
     * Binds to the store's billing service and reports whether it supports in-app items. Setup
     * fails when no such service is installed or it answers nothing.
     */
    public void startSetup(final BillingSetupListener listener) {
        // The listener is called from onServiceConnected, so a successful bind reports after
        // startSetup returns.
        connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                service = IInAppBillingService.Stub.asInterface(binder);
                if (service == null) {
                    listener.onBillingSetupFinished(new ErrorDetail(RESULT_BILLING_UNAVAILABLE, "Billing service did not answer."));
                    return;
                }
                try {
                    // Any code other than RESULT_OK leaves setupDone false and is passed to the
                    // listener unchanged.
                    int response = service.isBillingSupported(API_VERSION, context.getPackageName(), ITEM_TYPE);
                    setupDone = response == RESULT_OK;
                    listener.onBillingSetupFinished(new ErrorDetail(response, setupDone ? "Setup successful." : "In-app billing not supported."));
                } catch (RemoteException e) {
                    listener.onBillingSetupFinished(new ErrorDetail(HELPER_REMOTE_EXCEPTION, "RemoteException while setting up in-app billing."));
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                service = null;
            }
        };
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");
        // An empty query or a refused bind reports failure at once, inside this call; connection
        // is dropped so dispose does not unbind a binding that never happened.
        if (context.getPackageManager().queryIntentServices(serviceIntent, 0).isEmpty()
                || !context.bindService(serviceIntent, connection, Context.BIND_AUTO_CREATE)) {
            connection = null;
            listener.onBillingSetupFinished(new ErrorDetail(RESULT_BILLING_UNAVAILABLE, "Billing service unavailable on device."));
        }
    }

    /**
     * Unbinds from the store; no listener is called after this.
     */
    public void dispose() {
        // With setupDone false, runnables already posted return without calling their listeners,
        // and startAsync rejects new calls.
        setupDone = false;
        if (connection != null) {
            context.unbindService(connection);
        }
        connection = null;
        service = null;
        // Without a pending listener, handleActivityResult returns false for a purchase result
        // that arrives after dispose.
        purchaseListener = null;
    }

    /**
     * Reports the owned purchases whose signatures verify; an unverified one fails the query.
     */
    public void queryInventory(final InventoryListener listener) throws LockException {
        startAsync("queryInventory");
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                // Cleared before the listener runs, so the listener may start another operation
                // from its callback.
                asyncOperation = null;
                if (setupDone) {
                    GestureRegistry inventory = new GestureRegistry();
                    listener.onInventoryQueried(queryPurchases(inventory), inventory);
                }
            }
        });
    }

    /**
     * Fills inventory page by page: each getPurchases call returns index-aligned data and
     * signature lists plus a continuation token, and the loop repeats while that token is
     * non-empty. The first non-OK code or failed signature returns at once and keeps earlier
     * entries; pages of 3 and 2 verified items add 5 entries and end OK.
     */
    private ErrorDetail queryPurchases(GestureRegistry inventory) {
        String continuationToken = null;
        try {
            do {
                Bundle owned = service.getPurchases(API_VERSION, context.getPackageName(), ITEM_TYPE, continuationToken);
                int response = owned.getInt("RESPONSE_CODE");
                if (response != RESULT_OK) {
                    return new ErrorDetail(response, "Error refreshing inventory (querying owned items).");
                }
                ArrayList<String> dataList = owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                ArrayList<String> signatureList = owned.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
                for (int i = 0; i < dataList.size(); i++) {
                    if (!verifyPurchase(publicKey, dataList.get(i), signatureList.get(i))) {
                        return new ErrorDetail(HELPER_VERIFICATION_FAILED, "Purchase signature verification failed.");
                    }
                    // A JSONException from parsing ends the whole query with HELPER_BAD_RESPONSE.
                    inventory.addGesture(new GestureEntry(dataList.get(i)));
                }
                continuationToken = owned.getString("INAPP_CONTINUATION_TOKEN");
            } while (!TextUtils.isEmpty(continuationToken));
        } catch (RemoteException e) {
            return new ErrorDetail(HELPER_REMOTE_EXCEPTION, "Remote exception while refreshing inventory.");
        } catch (JSONException e) {
            return new ErrorDetail(HELPER_BAD_RESPONSE, "Error parsing JSON response while refreshing inventory.");
        }
        return new ErrorDetail(RESULT_OK, "Inventory refresh successful.");
    }

    /**
     * Asks the store for the product's buy screen; its answer arrives in handleActivityResult.
     */
    public void launchPurchaseFlow(Activity activity, String productId, int requestCode,
                                   PurchaseListener listener, String payload) throws LockException {
        // Runs synchronously up to startIntentSenderForResult; asyncOperation stays set until
        // handleActivityResult takes the result.
        startAsync("launchPurchaseFlow");
        try {
            // payload is stored with the purchase and comes back in its JSON as developerPayload,
            // where GestureEntry reads it.
            Bundle buyIntentBundle = service.getBuyIntent(API_VERSION, context.getPackageName(), productId, ITEM_TYPE, payload);
            int response = buyIntentBundle.getInt("RESPONSE_CODE");
            if (response != RESULT_OK) {
                // Every failure here clears the busy flag itself, since no activity result will
                // follow.
                asyncOperation = null;
                listener.onPurchaseFinished(new ErrorDetail(response, "Unable to buy item " + productId + "."), null);
                return;
            }
            PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
            // Both are recorded before the buy screen opens, so the returning result can be
            // matched.
            purchaseRequestCode = requestCode;
            purchaseListener = listener;
            activity.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            asyncOperation = null;
            listener.onPurchaseFinished(new ErrorDetail(HELPER_SEND_INTENT_FAILED, "Failed to send intent."), null);
        } catch (RemoteException e) {
            asyncOperation = null;
            listener.onPurchaseFinished(new ErrorDetail(HELPER_REMOTE_EXCEPTION, "Remote exception while starting purchase flow."), null);
        }
    }

    /**
     * Returns false for a result that is not the purchase flow's.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != purchaseRequestCode || purchaseListener == null) {
            return false;
        }
        // The pending listener and busy flag are cleared before any callback, so each purchase is
        // reported once and the listener may start a new operation.
        PurchaseListener listener = purchaseListener;
        purchaseListener = null;
        asyncOperation = null;

        // A missing RESPONSE_CODE extra counts as success; the signature check still has to pass.
        int response = data == null ? RESULT_OK : data.getIntExtra("RESPONSE_CODE", RESULT_OK);
        // A non-OK result code or missing data is reported as a cancel, whatever RESPONSE_CODE
        // holds.
        if (resultCode != Activity.RESULT_OK || data == null) {
            listener.onPurchaseFinished(new ErrorDetail(HELPER_USER_CANCELLED, "Purchase cancelled."), null);
        } else if (response != RESULT_OK) {
            listener.onPurchaseFinished(new ErrorDetail(response, "Problem purchasing item."), null);
        } else {
            String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
            // The raw JSON string is verified before parsing, so unverified data never becomes a
            // GestureEntry.
            if (!verifyPurchase(publicKey, purchaseData, data.getStringExtra("INAPP_DATA_SIGNATURE"))) {
                listener.onPurchaseFinished(new ErrorDetail(HELPER_VERIFICATION_FAILED, "Purchase signature verification failed."), null);
                return true;
            }
            try {
                // The entry is built before the call, so a parse error skips the success report
                // and the listener hears only the failure.
                listener.onPurchaseFinished(new ErrorDetail(RESULT_OK, "Success"), new GestureEntry(purchaseData));
            } catch (JSONException e) {
                listener.onPurchaseFinished(new ErrorDetail(HELPER_BAD_RESPONSE, "Failed to parse purchase data."), null);
            }
        }
        return true;
    }

    public void consumePurchase(final GestureEntry purchase, final ConsumeFinishedListener listener) throws LockException {
        // Throws at once when setup is incomplete or busy; the consume itself runs later on the
        // main looper.
        startAsync("consumePurchase");
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                asyncOperation = null;
                if (!setupDone) {
                    return;
                }
                ErrorDetail result;
                try {
                    // The token comes from the purchase JSON's purchaseToken field; the store's
                    // raw code, success or not, goes into the result.
                    int response = service.consumePurchase(API_VERSION, context.getPackageName(), purchase.getToken());
                    result = new ErrorDetail(response, "Consuming " + purchase.getProductId() + ".");
                } catch (RemoteException e) {
                    result = new ErrorDetail(HELPER_REMOTE_EXCEPTION, "Remote exception while consuming.");
                }
                listener.onConsumeFinished(purchase, result);
            }
        });
    }

    /**
     * The setup check comes first, so after dispose the error is RESULT_BILLING_UNAVAILABLE even
     * if an operation name is still stored.
     */
    private void startAsync(String operation) throws LockException {
        if (!setupDone) {
            throw new LockException(RESULT_BILLING_UNAVAILABLE, "Billing is not set up: can't " + operation + ".");
        }
        if (asyncOperation != null) {
            throw new LockException(HELPER_BUSY, "Can't " + operation + " while " + asyncOperation + " is in progress.");
        }
        asyncOperation = operation;
    }

    /**
     * True only when the key verifies the store's SHA1withRSA signature over the purchase data; an
     * empty key, data or signature verifies nothing.
     */
    static boolean verifyPurchase(String base64PublicKey, String data, String signature) {
        // Empty arguments are refused before any key parsing, so a purchase that comes without a
        // signature fails.
        if (TextUtils.isEmpty(base64PublicKey) || TextUtils.isEmpty(data) || TextUtils.isEmpty(signature)) {
            return false;
        }
        try {
            // The key must be a base64-encoded X.509 RSA public key; a malformed one throws and
            // yields false.
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(base64PublicKey, Base64.DEFAULT)));
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(key);
            verifier.update(data.getBytes());
            return verifier.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return false;
        }
    }
}
