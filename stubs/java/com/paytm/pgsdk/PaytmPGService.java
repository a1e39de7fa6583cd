/*
 * Stand-in for the Paytm payment SDK (a payment service, not rebuilt here). No money moves:
 * startPaymentTransaction answers on the main thread that the transaction was cancelled
 * (onTransactionCancel, STATUS "TXN_FAILURE"). Only test code sets PAID_FOR_TESTS, to get a paid
 * answer (onTransactionResponse with STATUS "TXN_SUCCESS").
 */
package com.paytm.pgsdk;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class PaytmPGService {

    /** Set by tests only; false (unpaid) otherwise. */
    public static volatile boolean PAID_FOR_TESTS = false;

    private PaytmOrder order;

    private PaytmPGService() {
    }

    public static PaytmPGService getProductionService() {
        return new PaytmPGService();
    }

    /** certificate: a client certificate, unused by the stand-in (the app passes null). */
    public void initialize(PaytmOrder order, Object certificate) {
        this.order = order;
    }

    public void startPaymentTransaction(Context context, boolean hideHeader, boolean sendAllChecksumResponseParamsToPG,
            final PaytmPaymentTransactionCallback callback) {
        final boolean paid = PAID_FOR_TESTS;
        final Bundle response = response(paid);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (paid) {
                    callback.onTransactionResponse(response);
                } else {
                    callback.onTransactionCancel("Transaction cancelled", response);
                }
            }
        });
    }

    private Bundle response(boolean paid) {
        long id = System.currentTimeMillis();
        Bundle bundle = new Bundle();
        bundle.putString("ORDERID", order.get("ORDER_ID"));
        bundle.putString("MID", order.get("MID"));
        bundle.putString("TXNAMOUNT", order.get("TXN_AMOUNT"));
        bundle.putString("TXNID", paid ? "PTM" + id : "");
        bundle.putString("STATUS", paid ? "TXN_SUCCESS" : "TXN_FAILURE");
        bundle.putString("RESPCODE", paid ? "0" : "1");
        bundle.putString("RESPMSG", paid ? "Txn Success" : "Cancelled by the user");
        bundle.putString("BANKNAME", paid ? "Stand-in Bank" : "");
        bundle.putString("BANKTXNID", paid ? "BT" + id : "");
        bundle.putString("GATEWAYNAME", "WALLET");
        bundle.putString("TXNDATE", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S", Locale.US).format(new Date(id)));
        return bundle;
    }
}
