/* Stand-in for the Paytm payment SDK (a payment service, not rebuilt here): the order parameters the app sends. */
package com.paytm.pgsdk;

import java.util.HashMap;
import java.util.Map;

public class PaytmOrder {

    private final Map<String, String> params;

    public PaytmOrder(Map<String, String> params) {
        this.params = new HashMap<>(params);
    }

    String get(String key) {
        return params.get(key);
    }
}
