/*
 * Stand-in for the PayU CheckoutPro SDK (a payment service, not rebuilt here). No money moves:
 * open() answers on the main thread with an unpaid transaction (onPaymentFailure, status
 * "failure"). Only test code sets PAID_FOR_TESTS, to get a paid answer (onPaymentSuccess).
 */
package com.payu.checkoutpro;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.payu.base.models.PayUPaymentParams;
import com.payu.checkoutpro.models.PayUCheckoutProConfig;
import com.payu.ui.model.listeners.PayUCheckoutProListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public final class PayUCheckoutPro {

    /** Set by tests only; false (unpaid) otherwise. */
    public static volatile boolean PAID_FOR_TESTS = false;

    private PayUCheckoutPro() {
    }

    public static void open(Activity activity, final PayUPaymentParams params, PayUCheckoutProConfig config,
            final PayUCheckoutProListener listener) {
        final boolean paid = PAID_FOR_TESTS;
        // The SDK's checkout opens its own screen and asks the listener for hashes through
        // generateHash; here the activity and config are ignored, no screen opens and generateHash
        // is never called, so this one posted result is the only answer.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                HashMap<String, Object> response = new HashMap<>();
                response.put("payuResponse", transaction(params, paid ? "success" : "failure").toString());
                if (paid) {
                    listener.onPaymentSuccess(response);
                } else {
                    listener.onPaymentFailure(response);
                }
            }
        });
    }

    private static JSONObject transaction(PayUPaymentParams params, String status) {
        long id = System.currentTimeMillis();
        JSONObject json = new JSONObject();
        try {
            json.put("id", id);
            json.put("txnid", params.getTransactionId());
            json.put("status", status);
            json.put("unmappedstatus", status);
            json.put("amount", params.getAmount());
            json.put("productinfo", params.getProductInfo());
            json.put("firstname", params.getFirstName());
            json.put("email", params.getEmail());
            json.put("phone", params.getPhone());
            json.put("mode", "NB");
            json.put("bank_ref_no", "success".equals(status) ? "BR" + id : "");
            json.put("field3", "stand-in checkout");
            json.put("field9", "success".equals(status) ? "Transaction completed" : "Transaction not paid");
            json.put("addedon", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(id)));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }
}
