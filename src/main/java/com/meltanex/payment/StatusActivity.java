/*
 * Finishes a Billdesk payment. onCreate restores the tentative bookings from the default
 * preferences, splits the gateway's status text and, on success, sends a ConfirmBooking SOAP
 * request built from the bookings and the answer's fields. The result returns through the
 * EventHandler_BSApi callbacks. A zero status code turns the comma-separated PNRs and the rest of
 * the stored booking into extras for BusConfirmationScreen. A non-zero code or an exception shows
 * the not-booked message with the OB number, and the OK button then returns to HomeScreen.
 */
package com.meltanex.payment;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meltanex.HomeScreen;
import com.meltanex.R;
import com.meltanex.bus.BusConfirmationScreen;
import com.meltanex.bus.models.ParcelSelecetedService;
import com.meltanex.bus.models.Passenger;
import com.meltanex.bus.models.TentativeBooking;
import com.meltanex.bus.srvapi.BusServerApi;
import com.meltanex.bus.srvapi.EventHandler_BSApi;
import com.meltanex.bus.srvapi.confirmBkgResponse;
import com.meltanex.coupon.redeempoints.CouponRedeemPointModel;
import com.meltanex.utils.CustomisedProgressDialog;
import com.meltanex.utils.ErrorMessages;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

/**
 * Billdesk's answer ("status": orderId|txnReferenceNo|bankReferenceNo|amount|bankId|txnDate|authStatus|description).
 * A paid answer confirms the booking that BilldeskPaymentActivity kept in the default preferences
 * and opens the ticket; anything else shows that the transaction was not completed.
 */
public class StatusActivity extends Activity implements EventHandler_BSApi, View.OnClickListener {

    private TextView mTvStatusMsg;
    private Button mBtnOk;
    private SharedPreferences mPrefs;
    private Gson mGson = new Gson();
    /**
     * Entry 0 is the outward trip and entry 1, when present, the return trip.
     */
    private ArrayList<TentativeBooking> mTentBook;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payment_status_screen);
        mTvStatusMsg = findViewById(R.id.xTvStatusMsg);
        mBtnOk = findViewById(R.id.xBtnStatusOk);
        mBtnOk.setOnClickListener(this);

        mPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        // The "[]" default yields an empty list rather than null when nothing was stored.
        mTentBook = mGson.fromJson(mPrefs.getString("mTentBook", "[]"),
                new TypeToken<ArrayList<TentativeBooking>>() {}.getType());

        String[] status = getIntent().getStringExtra("status").split("\\|");
        // String.split drops trailing empty fields, so an answer with an empty description has
        // only seven parts and is treated as not completed. At least eight parts and an authStatus
        // of success, in any case, are required.
        if (status.length > 7 && status[6].equalsIgnoreCase("success")) {
            // The progress dialog stays up until mShowMessage or the success path stops it.
            CustomisedProgressDialog.SHOW_CUST_DIA(this, "Please wait..\n\nWhile fetching your PNR(s)");
            mConfirmBusBooking(status);
        } else {
            mShowMessage(ErrorMessages.TRNS_NOT_COMPLETED);
        }
    }

    private void mConfirmBusBooking(String[] status) {
        SoapObject request = new SoapObject();
        // Trace: with two bookings, the return fields come from entry 1, tripNo is "2" and
        // tripType "R". With one booking they are empty strings, "1" and "O".
        request.addProperty("biReturnWSClientRefNo", mTentBook.size() > 1 ? mTentBook.get(1).getBiWSClientRefNo() : "");
        request.addProperty("biReturnWSOBNo", mTentBook.size() > 1 ? mTentBook.get(1).getBiWSOBNo() : "");
        request.addProperty("biWSClientRefNo", mTentBook.get(0).getBiWSClientRefNo());
        request.addProperty("biWSOBNo", mTentBook.get(0).getBiWSOBNo());
        request.addProperty("oumID", mTentBook.get(0).getOumID());
        request.addProperty("returnStuID", mTentBook.size() > 1 ? mTentBook.get(1).getStuId() : "");
        request.addProperty("stuID", mTentBook.get(0).getStuId());
        request.addProperty("tripNo", mTentBook.size() > 1 ? "2" : "1");
        request.addProperty("tripType", mTentBook.size() > 1 ? "R" : "O");

        // Maps the answer by position: 1 to gatewayTransactionID, 2 to bankRefNo, 3 to
        // gatewayAmount, 4 to bankId, 5 to tranDateTime, 6 to authStatus and 7, the description,
        // to gatewayRemarks. Field 0, the order id, is not sent.
        SoapObject pgInfo = new SoapObject();
        pgInfo.addProperty("authStatus", status[6]);
        pgInfo.addProperty("bankId", status[4]);
        pgInfo.addProperty("bankMerchantId", BilldeskPaymentActivity.MERCHANT_ID);
        pgInfo.addProperty("bankRefNo", status[2]);
        pgInfo.addProperty("gatewayAmount", status[3]);
        pgInfo.addProperty("gatewayMoreInfo", "Billdesk");
        pgInfo.addProperty("gatewayRemarks", status[7]);
        // Fixed, since this method is reached only when field 6 said success.
        pgInfo.addProperty("gatewayStatus", "success");
        pgInfo.addProperty("gatewayTransactionID", status[1]);
        pgInfo.addProperty("tranDateTime", status[5]);
        request.addProperty("pgInfo", pgInfo);

        try {
            // The outcome arrives later through ServerApiResponseRecieved_BSApi or the exception
            // callback. An exception thrown while starting the call takes the same path as one
            // reported later.
            BusServerApi.GET_OBJ_BUS_SERVER_API(this).ConfirmBookingAsync(request);
        } catch (Exception e) {
            ServerApiResponseRecievedWithException_BSApi(e);
        }
    }

    private void mShowMessage(String message) {
        // Every failure ends here: the progress dialog is stopped and the OK button becomes the
        // way out.
        CustomisedProgressDialog.STOP_CUST_DIA();
        mTvStatusMsg.setText(message);
        mBtnOk.setVisibility(View.VISIBLE);
    }

    @Override
    public void ServerApiCallStarted_BSApi() {
    }

    @Override
    public void ServerApiCallStopped_BSApi() {
    }

    @Override
    public void ServerApiResponseRecieved_BSApi(String operationName, Object result) {
        confirmBkgResponse response = (confirmBkgResponse) result;
        // Any status code other than 0 means the booking wasn't confirmed; the message carries the
        // outward OB number.
        if (Integer.parseInt(response.wsResponse.statusCode.toString().trim()) != 0) {
            mShowMessage(ErrorMessages.BUS_TICKET_NOT_BOOKED + mTentBook.get(0).getBiWSOBNo());
            return;
        }
        ArrayList<String> pnrs = new ArrayList<String>();
        // Example: "123,456" gives two PNRs and a single PNR gives a one-item list. Only the whole
        // string is trimmed, not each part.
        for (String pnr : response.pnrNo.trim().split(",")) {
            pnrs.add(pnr);
        }
        CustomisedProgressDialog.STOP_CUST_DIA();

        Bundle bundle = new Bundle();
        // These extras are rebuilt from the JSON that BilldeskPaymentActivity stored, using "[]"
        // or "{}" when a key is missing.
        bundle.putParcelableArrayList("keySelSrvs", mGson.<ArrayList<ParcelSelecetedService>>fromJson(
                mPrefs.getString("mSelectedServices", "[]"), new TypeToken<ArrayList<ParcelSelecetedService>>() {}.getType()));
        bundle.putParcelableArrayList("keyPassengerInfo", mGson.<ArrayList<Passenger>>fromJson(
                mPrefs.getString("mPassengers", "[]"), new TypeToken<ArrayList<Passenger>>() {}.getType()));
        bundle.putParcelableArrayList("keyTentativeBooking", mTentBook);
        bundle.putStringArrayList("keyPnr", pnrs);
        bundle.putParcelable("keyCpnRdmMdl", mGson.fromJson(mPrefs.getString("mCpnRdmMdl", "{}"),
                CouponRedeemPointModel.class));
        Intent intent = new Intent(this, BusConfirmationScreen.class);
        intent.putExtras(bundle);
        startActivity(intent);
        // finish drops this screen from the back stack, so going back from the ticket doesn't
        // return to the payment result.
        finish();
    }

    @Override
    public void ServerApiResponseRecievedWithException_BSApi(Exception ex) {
        mShowMessage(ErrorMessages.BUS_TICKET_NOT_BOOKED + mTentBook.get(0).getBiWSOBNo());
    }

    @Override
    public void onClick(View v) {
        // Returns to an existing HomeScreen, with everything above it cleared.
        Intent intent = new Intent(getApplicationContext(), HomeScreen.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
