package com.soldetro.gesturelock.registry;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One purchase as the store reports it, read from its JSON; the store's signature over that JSON
 * is checked before an entry is made.
 */
public class GestureEntry {
    private final String productId;
    private final String payload;
    private final String appPackage;
    private final String token;

    public GestureEntry(String json) throws JSONException {
        JSONObject purchase = new JSONObject(json);
        productId = purchase.optString("productId");
        payload = purchase.optString("developerPayload");
        appPackage = purchase.optString("packageName");
        token = purchase.optString("purchaseToken");
    }

    /**
     * GestureRegistry files a purchase under its product id.
     */
    public String getId() {
        return productId;
    }

    public String getProductId() {
        return productId;
    }

    public String getPayload() {
        return payload;
    }

    public String getAppPackage() {
        return appPackage;
    }

    String getToken() {
        return token;
    }
}
