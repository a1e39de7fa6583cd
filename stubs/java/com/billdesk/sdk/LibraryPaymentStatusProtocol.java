/* Stand-in for the Billdesk payment SDK (a payment service, not rebuilt here): how the SDK reports back to the app. */
package com.billdesk.sdk;

import android.app.Activity;

public interface LibraryPaymentStatusProtocol {

    /** message: the gateway's reply (see LibraryPayment); activity: the SDK's screen, for the app to finish. */
    void paymentStatus(String message, Activity activity);

    void cancelTransaction();

    void onError(Exception e);

    void tryAgain();
}
