// Stand-in for the Bazaar (Cafe Bazaar) in-app billing v3 helper (IabHelper), which no registry
// serves; the billing service cannot be reached. Setup succeeds, the inventory owns nothing, and
// every purchase is answered as not paid (failure result, null purchase). Only a test's own call to
// addOwnedPurchaseForTest puts an owned purchase in the inventory; consuming it removes it.
package app.notify;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class IabHelper {

    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
    public static final int BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED = 8;

    private static final String TAG = "IabHelper";
    private static final List<Purchase> ownedPurchases = new ArrayList<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean debugLog;
    private boolean setupDone;
    private boolean disposed;

    public IabHelper(Context ctx, String base64PublicKey) {
    }

    /** Test hook: the only way an owned purchase appears. No app code calls it. */
    public static void addOwnedPurchaseForTest(Purchase purchase) {
        synchronized (ownedPurchases) {
            ownedPurchases.add(purchase);
        }
    }

    public void enableDebugLogging(boolean enable) {
        debugLog = enable;
    }

    public void startSetup(final OnIabSetupFinishedListener listener) {
        logDebug("Starting in-app billing setup.");
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (disposed) return;
                setupDone = true;
                if (listener != null) {
                    listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
                }
            }
        });
    }

    public void queryInventoryAsync(final QueryInventoryFinishedListener listener) {
        final Inventory inventory;
        synchronized (ownedPurchases) {
            inventory = new Inventory(ownedPurchases);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                // After dispose the answer is dropped; the v3 helper throws IllegalStateException.
                if (disposed || listener == null) return;
                // Before setup the v3 helper throws IllegalStateException at the call; this
                // answers BILLING_UNAVAILABLE.
                if (!setupDone) {
                    listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
                            "Billing is not set up."), null);
                    return;
                }
                listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK,
                        "Inventory refresh successful."), inventory);
            }
        });
    }

    /** The billing service cannot be reached, so nothing is paid: the flow ends at once, unpaid. */
    public void launchPurchaseFlow(Activity act, String sku, int requestCode,
                                   OnIabPurchaseFinishedListener listener, String extraData) {
        // No setup check here, unlike the v3 helper, which throws.
        logDebug("Purchase of " + sku + " cannot reach the billing service.");
        if (listener != null) {
            listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
                    "Billing service unavailable: " + sku + " was not paid."), null);
        }
    }

    /** No purchase activity is ever started here, so no activity result belongs to billing. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Always false; the v3 helper returns true for its own request code.
        return false;
    }

    public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) {
        final boolean removed;
        synchronized (ownedPurchases) {
            removed = purchase != null && ownedPurchases.remove(purchase);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (disposed || listener == null) return;
                IabResult result = removed
                        ? new IabResult(BILLING_RESPONSE_RESULT_OK, "Successful consume of sku " + purchase.getSku())
                        : new IabResult(BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED, "Item not owned.");
                listener.onConsumeFinished(purchase, result);
            }
        });
    }

    public void dispose() {
        logDebug("Disposing.");
        setupDone = false;
        disposed = true;
    }

    private void logDebug(String msg) {
        if (debugLog) Log.d(TAG, msg);
    }

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }
}
