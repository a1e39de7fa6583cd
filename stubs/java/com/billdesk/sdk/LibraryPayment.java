/*
 * Stand-in for the Billdesk payment SDK (a payment service, not rebuilt here). No money moves.
 * start() takes the app's message "merchantId|orderId|amount|email|mobile|checksum" and answers on
 * the main thread through callback.paymentStatus with
 * "orderId|txnReferenceNo|bankReferenceNo|amount|bankId|txnDate|authStatus|description",
 * authStatus "failure" (unpaid). Only test code sets PAID_FOR_TESTS, to get authStatus "success".
 */
package com.billdesk.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class LibraryPayment {

    /** Set by tests only; false (unpaid) otherwise. */
    public static volatile boolean PAID_FOR_TESTS = false;

    private LibraryPayment() {
    }

    public static void start(final Activity activity, String msg, final LibraryPaymentStatusProtocol callback) {
        String[] request = msg.split("\\|");
        boolean paid = PAID_FOR_TESTS;
        long id = System.currentTimeMillis();
        final String reply = request[1] + "|" + (paid ? "BD" + id : "NA") + "|" + (paid ? "BR" + id : "NA") + "|"
                + request[2] + "|" + (paid ? "SBK" : "NA") + "|"
                + new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US).format(new Date(id)) + "|"
                + (paid ? "success" : "failure") + "|" + (paid ? "Transaction successful" : "Transaction not paid");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.paymentStatus(reply, activity);
            }
        });
    }
}
