/*
 * Google Play services stand-in (sign-in can't be had here): why a GoogleApiClient did not connect.
 * SIGN_IN_REQUIRED is resolved by the (stand-in) account chooser: it picks the Google account of
 * stubs/data/signin.properties as the default account and reports RESULT_OK to the asking
 * activity's onActivityResult, or RESULT_CANCELED when the data has no Google account.
 */
package com.google.android.gms.common;

import android.app.Activity;
import android.content.IntentSender;

import standin.SignIn;

public final class ConnectionResult {

    public static final int SIGN_IN_REQUIRED = 4;

    private final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public boolean hasResolution() {
        return errorCode == SIGN_IN_REQUIRED;
    }

    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        if (!hasResolution()) {
            throw new IntentSender.SendIntentException("no resolution");
        }
        String account = SignIn.account("google.accountName");
        if (account != null) {
            SignIn.googleDefaultAccount = account;
        }
        SignIn.deliverActivityResult(activity, requestCode, account != null ? Activity.RESULT_OK : Activity.RESULT_CANCELED, null);
    }
}
