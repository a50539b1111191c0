// Stand-in for the Bazaar in-app billing v3 helper's purchase record (Purchase), which no registry
// serves. Only a test makes one (IabHelper.addOwnedPurchaseForTest); billing itself never does.
package app.notify;

public class Purchase {

    private final String sku;
    private final long purchaseTime;
    private final String orderId;
    private final String token;
    private final String developerPayload;

    /**
     * The v3 helper builds a Purchase from signed JSON instead.
     */
    public Purchase(String sku, long purchaseTime, String orderId, String token, String developerPayload) {
        this.sku = sku;
        this.purchaseTime = purchaseTime;
        this.orderId = orderId;
        this.token = token;
        this.developerPayload = developerPayload;
    }

    public String getSku() {
        return sku;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getToken() {
        return token;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }
}
