/*
 * Starts a Billdesk payment for a bus booking. onCreate copies the booking extras into the default
 * SharedPreferences as JSON, then calls startPayment. startPayment builds the pipe-separated,
 * checksummed message and hands it to LibraryPayment together with callbacks. A cancel or an error
 * shows a payment dialog with this activity as its handler, whose onCustomDiaLeft returns to
 * HomeScreen; tryAgain rebuilds and resends the message.
 */
package com.meltanex.payment;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.billdesk.sdk.LibraryPayment;
import com.google.gson.Gson;
import com.meltanex.HomeScreen;
import com.meltanex.R;
import com.meltanex.bus.models.TentativeBooking;
import com.meltanex.coupon.redeempoints.CouponRedeemPointModel;
import com.meltanex.utils.CustomDialogHandlers;
import com.meltanex.utils.CustomDialogPayment;
import com.meltanex.utils.ErrorMessages;

import java.util.ArrayList;

/**
 * Hands the payment to the Billdesk gateway. The booking is kept in the default preferences,
 * where StatusActivity, which the gateway's answer opens through SampleCallBack, reads it back.
 */
public class BilldeskPaymentActivity extends Activity implements CustomDialogHandlers {

    /**
     * Package-visible because StatusActivity reports it as bankMerchantId.
     */
    static final String MERCHANT_ID = "YOUR_BILLDESK_MERCHANT_ID";
    private static final String CHECKSUM_KEY = "YOUR_BILLDESK_CHECKSUM_KEY";

    /**
     * The launching Intent's extras; startPayment reads the amount, email and mobile from them
     * again on every attempt.
     */
    private Bundle mBun;
    /**
     * Only entry 0 is used here, for its OB number, so the list must not be empty.
     */
    private ArrayList<TentativeBooking> mTentBook;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_billdesk_payment);

        mBun = getIntent().getExtras();
        mTentBook = mBun.getParcelableArrayList("keyTentativeBooking");

        // Gson turns the parcelable lists into JSON strings. apply writes to disk asynchronously,
        // but the values are visible at once to later reads of the same preferences in this
        // process.
        SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(this).edit();
        Gson gson = new Gson();
        prefs.putString("mSelectedServices", gson.toJson(mBun.getParcelableArrayList("keySelSrvs")));
        prefs.putString("mTentBook", gson.toJson(mTentBook));
        prefs.putString("mPassengers", gson.toJson(mBun.getParcelableArrayList("keyPassengerInfo")));
        CouponRedeemPointModel cpnRdmMdl = mBun.getParcelable("keyCpnRdmMdl");
        prefs.putString("mCpnRdmMdl", gson.toJson(cpnRdmMdl));
        prefs.putString("keyAmtToBePaid", mBun.getString("keyAmtToBePaid"));
        prefs.putString("keyProdInfo", mBun.getString("keyProdInfo"));
        prefs.putString("keyEmail", mBun.getString("keyEmail"));
        prefs.putString("keyMobile", mBun.getString("keyMobile"));
        prefs.apply();

        startPayment();
    }

    /** Message: merchant id, OB number, amount, email, mobile, then the SHA-256 checksum of these with the key. */
    private void startPayment() {
        // Shape: merchant|OB|amount|email|mobile. A missing extra is concatenated as the text
        // "null".
        String msg = MERCHANT_ID + "|" + mTentBook.get(0).getBiWSOBNo() + "|" + mBun.getString("keyAmtToBePaid")
                + "|" + mBun.getString("keyEmail") + "|" + mBun.getString("keyMobile");
        // The checksum covers the message plus "|" and the key, but only the checksum is appended,
        // so the key is not part of the message passed to the gateway.
        msg = msg + "|" + BilldeskCheckSumGeneration.checkSumSHA256(msg + "|" + CHECKSUM_KEY);

        LibraryPayment.start(this, msg, new SampleCallBack() {
            @Override
            public void cancelTransaction() {
                CustomDialogPayment.SHOW_DIALOG(BilldeskPaymentActivity.this, BilldeskPaymentActivity.this,
                        ErrorMessages.STOP_TRANSACTION_BILLDESK, "OK", null, true, false);
            }

            @Override
            public void onError(Exception e) {
                CustomDialogPayment.SHOW_DIALOG(BilldeskPaymentActivity.this, BilldeskPaymentActivity.this,
                        ErrorMessages.TRNS_NOT_COMPLETED, "OK", null, true, false);
            }

            @Override
            public void tryAgain() {
                // Rebuilds the message from the same extras, so a retry sends the same values.
                startPayment();
            }
        });
    }

    @Override
    public void onCustomDiaLeft(boolean value) {
        // CLEAR_TOP removes the activities above an existing HomeScreen before this screen ends.
        Intent intent = new Intent(getApplicationContext(), HomeScreen.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void onCustomDiaRight(boolean value) {
    }
}
