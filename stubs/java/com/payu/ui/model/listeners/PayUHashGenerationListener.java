/* Stand-in for the PayU CheckoutPro SDK (a payment service, not rebuilt here): receives the hashes the app computes. */
package com.payu.ui.model.listeners;

import java.util.HashMap;

public interface PayUHashGenerationListener {

    void onHashGenerated(HashMap<String, String> hashMap);
}
