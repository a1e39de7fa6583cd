/*
 * Runs payment for a bus booking through the PayU Checkout Pro SDK and then confirms the booking
 * with the bus server. onCreate reads the amount, contact, passenger and tentative-booking extras,
 * derives the outbound and return reference fields, saves copies to default shared preferences and
 * calls startPayment. The SDK listener signs hash requests locally; on a success response whose
 * status is "success" it stores the parsed transaction and calls mConfirmBusBooking, which sends
 * those fields to the server asynchronously. The server callbacks either forward the PNRs to the
 * confirmation screen or show a dialog whose left button retries the confirmation or returns home.
 */
package com.meltanex.payment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import com.meltanex.HomeScreen;
import com.meltanex.R;
import com.meltanex.appconstant.NetworkStatus;
import com.meltanex.bus.BusConfirmationScreen;
import com.meltanex.bus.models.ParcelSelecetedService;
import com.meltanex.bus.models.Passenger;
import com.meltanex.bus.models.PayUTransaction;
import com.meltanex.bus.models.TentativeBooking;
import com.meltanex.bus.srvapi.BusServerApi;
import com.meltanex.bus.srvapi.EventHandler_BSApi;
import com.meltanex.bus.srvapi.confirmBkgResponse;
import com.meltanex.coupon.redeempoints.CouponRedeemPointModel;
import com.meltanex.utils.CustomDialog;
import com.meltanex.utils.ErrorMessages;
import com.meltanex.utils.CustomDialogHandlers;
import com.meltanex.utils.CustomisedProgressDialog;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.payu.base.models.ErrorResponse;
import com.payu.base.models.PayUPaymentParams;
import com.payu.checkoutpro.PayUCheckoutPro;
import com.payu.checkoutpro.models.PayUCheckoutProConfig;
import com.payu.ui.model.listeners.PayUCheckoutProListener;
import com.payu.ui.model.listeners.PayUHashGenerationListener;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.jetbrains.annotations.NotNull;
import org.ksoap2.serialization.SoapObject;

/**
 * Receives the async confirm-booking results through EventHandler_BSApi and the dialog button
 * presses through CustomDialogHandlers.
 */
public class PayuActivity extends AppCompatActivity implements EventHandler_BSApi, View.OnClickListener, CustomDialogHandlers {

    /**
     * Used as the PayU key, in the user credential, and as the HMAC-SHA1 key for the lookup hash.
     */
    private final String merchantKey = "YOUR_PAYU_KEY";
    /**
     * Appended to the data for SHA-512 hashes and used as the HMAC-SHA256 key for V2 hashes; it is
     * also sent as bankMerchantId in the confirm request.
     */
    private final String merchantSalt = "YOUR_PAYU_SALT";
    boolean isProduction = true;
    /**
     * Set in onPaymentSuccess before mConfirmBusBooking reads it, and kept so a retry from the
     * dialog resends the same gateway data.
     */
    PayUTransaction transaction;
    private static final String TAG = "PayuActivity";

    /**
     * The first tentative booking's OB number, which doubles as the PayU transaction ID.
     */
    private String mTxnId;
    private String mWSTxnRefNo;
    private String mAmount;
    private String mProductInfo;
    private String mEmail;
    private String mPhone;
    private String  mFirstName;
    private String oumID;
    private String returnStuID;
    private String stuID;
    private String tripNo;
    private String tripType;
    private String biReturnWSClientRefNo;
    private String biReturnWSOBNo;
    private String biWSClientRefNo;
    private String biWSOBNo;


    private ArrayList<Passenger> mPassengers;
    private ArrayList<TentativeBooking> mTentBook;
    private ArrayList<ParcelSelecetedService> mSelectedServices;
    private CouponRedeemPointModel mCpnRdmMdl;

    private ArrayList<String> mArrLstPNRs;
    private Bundle mBun;

    private NetworkStatus mNtWkSt;
    /**
     * Starts at 0, so the first startPayment passes the one-second check unless the device booted
     * less than a second earlier.
     */
    private long mLastClickTime;
    /**
     * Counts confirm retries started from the dialog: at 0 a failure offers a retry, and from 1 on
     * it asks the user to note the transaction ID.
     */
    private int mConfirmApiCallCount = 0;


    /**
     * Returns the SHA-512 digest as lowercase hex, 128 characters for its 64 bytes; on failure it
     * returns an empty string, while the HMAC helpers return null.
     */
    private String calculateHash(String data) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-512");
            md.update(data.getBytes(StandardCharsets.UTF_8));
            return getHexString(md.digest());
        } catch (Exception e) {
            Log.e(TAG, "Error in SHA-512 hash: " + e.getMessage());
            return "";
        }
    }

    /**
     * Keys HMAC-SHA1 with the UTF-8 bytes of key and returns the MAC as Base64 without line
     * breaks, or null on any failure.
     */
    private String calculateHmacSHA1Hash(String data, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1");
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(secretKeySpec);
            byte[] hmacBytes = mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(hmacBytes, Base64.NO_WRAP);
        } catch (Exception e) {
            Log.e(TAG, "HMAC SHA1 Error: " + e.getMessage());
            return null;
        }
    }

    /**
     * Same as the SHA-1 variant but with HMAC-SHA256, so the Base64 text encodes 32 bytes; null on
     * failure.
     */
    private String calculateHmacSha256(String data, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256");
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(secretKeySpec);
            byte[] hmacBytes = mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(hmacBytes, Base64.NO_WRAP);
        } catch (Exception e) {
            Log.e(TAG, "HMAC SHA256 Error: " + e.getMessage());
            return null;
        }
    }

    private String getHexString(byte[] data) {
        StringBuilder hex = new StringBuilder();
        for (byte b : data) {
            // Masking with 0xff maps a negative byte into 0..255 so it prints as two digits, e.g.
            // byte -1 gives "ff" and byte 10 gives "0a".
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    public void startPayment() {
        // Ignore repeated starts within one second
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        // Only an accepted start moves the timestamp, so a burst of taps is measured from the
        // first one that got through.
        mLastClickTime = SystemClock.elapsedRealtime();

        // Must run after onCreate has filled the amount, contact and transaction fields, since the
        // builder reads them directly.
        PayUPaymentParams paymentParams = preparePayUBizParams();
        initUiSdk(paymentParams);
    }

    private PayUPaymentParams preparePayUBizParams() {
        Log.d(TAG, "Preparing payment parameters...");
        HashMap<String, String> payuParams = new HashMap<>();

        // Each of the five user-defined slots is filled with its own name as a fixed value.
        payuParams.put("udf1", "udf1");
        payuParams.put("udf2", "udf2");
        payuParams.put("udf3", "udf3");
        payuParams.put("udf4", "udf4");
        payuParams.put("udf5", "udf5");

        PayUPaymentParams.Builder builder = new PayUPaymentParams.Builder()
                .setAmount(mAmount)
                .setIsProduction(isProduction)
                .setProductInfo(mProductInfo)
                .setKey(merchantKey)
                .setPhone(mPhone)
                .setTransactionId(mTxnId)
                .setFirstName(mFirstName)
                .setEmail(mEmail)
                .setSurl("https://cbjs.payu.in/sdk/success")
                .setFurl("https://cbjs.payu.in/sdk/failure")
                .setUserCredential(merchantKey + ":" + mEmail)
                .setAdditionalParams(payuParams);

        return builder.build();
    }

    private void initUiSdk(PayUPaymentParams payUPaymentParams) {
        PayUCheckoutProConfig config = new PayUCheckoutProConfig();
        // Tells the SDK to approve automatically and to pick up the OTP on its own.
        config.setAutoApprove(true);
        config.setAutoSelectOtp(true);

        Log.d(TAG, "Launching PayU Checkout...");

        // The listener's callbacks run on this activity and use its fields, including transaction
        // and biWSOBNo.
        PayUCheckoutPro.open(this, payUPaymentParams, config, new PayUCheckoutProListener() {

            @Override
            public void onPaymentSuccess(@NotNull Object response) {
                Log.i(TAG, "Payment Success: " + response.toString());
                // Expects the success object to be a map whose "payuResponse" entry holds the
                // gateway JSON as text.
                HashMap<String, Object> responseMap = (HashMap<String, Object>) response;

                String payuResponse = responseMap.get("payuResponse").toString();



                try {
                    // Jackson parses the JSON into PayUTransaction; only status "success", in any
                    // case, goes on to confirm the booking, and any other status ends here with no
                    // message.
                    transaction = new ObjectMapper().readValue(payuResponse, PayUTransaction.class);
                    if(transaction.getStatus().equalsIgnoreCase("success")){
                        mConfirmBusBooking();
                    }
                } catch (JsonSyntaxException e) {
                    Log.e(TAG, "Failed to parse payment response", e);
                } catch (IOException e) {
                    e.printStackTrace();
                    // Jackson reports parse failures as IOException, so this branch tells the user
                    // the ticket was not booked, with the OB number appended.
                    CustomDialog.SHOW_DIALOG(PayuActivity.this, PayuActivity.this, ErrorMessages.BUS_TICKET_NOT_BOOKED + biWSOBNo, "OK", null, true, false);
                }
            }

            @Override
            public void onPaymentFailure(@NotNull Object response) {
                Log.e(TAG, "Payment Failure: " + response.toString());
                // Failure, cancel and error each end in a dialog showing the OB number; none of
                // them calls the server.
                CustomDialog.SHOW_DIALOG(PayuActivity.this, PayuActivity.this, "Payment Failure: your OB(s).\n Please note down your transaction ID " + biWSOBNo, "OK", null,  true, false ) ;
            }

            @Override
            public void onPaymentCancel(boolean isTxnInitiated) {
                Log.w(TAG, "Payment Cancelled. Initiated: " + isTxnInitiated);
                CustomDialog.SHOW_DIALOG(PayuActivity.this, PayuActivity.this, "Payment Cancelled or Initiated  : your OB (s).\n Please note down your transaction ID " + biWSOBNo, "OK", null,  true, false ) ;
            }

            @Override
            public void onError(@NotNull ErrorResponse errorResponse) {
                Log.e(TAG, "Payment Error: " + errorResponse.getErrorMessage());
                CustomDialog.SHOW_DIALOG(PayuActivity.this, PayuActivity.this, "Payment Error : your OB (s).\n Please note down your transaction ID " + biWSOBNo, "OK", null,  true, false ) ;
            }

            @Override
            public void setWebViewProperties(@Nullable WebView webView, @Nullable Object o) {

            }

            @Override
            public void generateHash(@NotNull HashMap<String, String> valueMap,
                                     @NotNull PayUHashGenerationListener hashGenerationListener) {
                String hashName = valueMap.get("hashName");
                String hashData = valueMap.get("hashString");
                String hashType = valueMap.get("hashType");

                Log.d(TAG, "Generating hash for: " + hashName);

                // If the name or data is empty, no hash is sent back to the SDK.
                if (!TextUtils.isEmpty(hashName) && !TextUtils.isEmpty(hashData)) {
                    String calculatedHash;

                    if ("lookup_api_hash".equalsIgnoreCase(hashName)) {
                        calculatedHash = calculateHmacSHA1Hash(hashData, merchantKey);
                    } else if ("V2".equalsIgnoreCase(hashType)) {
                        calculatedHash = calculateHmacSha256(hashData, merchantSalt);
                    } else {
                        calculatedHash = calculateHash(hashData + merchantSalt);
                    }

                    if (calculatedHash != null) {
                        HashMap<String, String> hashMap = new HashMap<>();
                        // The reply is keyed by the requested hash name, which is how the SDK
                        // matches it to the request.
                        hashMap.put(hashName, calculatedHash);
                        hashGenerationListener.onHashGenerated(hashMap);
                        Log.d(TAG, "Hash generated successfully: " + calculatedHash);
                    } else {
                        Log.e(TAG, "Hash generation failed");
                    }
                }
            }
        });

    }




    /**
     * Sends the booking references and the gateway result to the server; it needs transaction to
     * be set and is reached from a successful payment and from a retry in onCustomDiaLeft. The
     * answer arrives later in ServerApiResponseRecieved_BSApi or
     * ServerApiResponseRecievedWithException_BSApi.
     */
    private void mConfirmBusBooking() {
        // Instantiate  objects
        BusServerApi api = BusServerApi.GET_OBJ_BUS_SERVER_API(this);
        SoapObject soapObj = new SoapObject();
        // The return-leg fields hold empty strings for a one-way trip, as set in onCreate.
        soapObj.addProperty("biReturnWSClientRefNo", biReturnWSClientRefNo);
        soapObj.addProperty("biReturnWSOBNo", biReturnWSOBNo);
        soapObj.addProperty("biWSClientRefNo", biWSClientRefNo);
        soapObj.addProperty("biWSOBNo", biWSOBNo);
        soapObj.addProperty("oumID", oumID);
        soapObj.addProperty("returnStuID", returnStuID);
        soapObj.addProperty("stuID", stuID);
        soapObj.addProperty("tripNo", tripNo);
        soapObj.addProperty("tripType", tripType);

        // Nested gateway record: bankId and bankRefNo both carry the bank reference number, and
        // authStatus is sent empty.
        SoapObject pgInfo = new SoapObject();

        pgInfo.addProperty("authStatus", "");
        pgInfo.addProperty("bankId", transaction.getBank_ref_no());
        pgInfo.addProperty("bankMerchantId", merchantSalt);
        pgInfo.addProperty("bankRefNo", transaction.getBank_ref_no());
        pgInfo.addProperty("gatewayAmount", transaction.getAmount());
        pgInfo.addProperty("gatewayMoreInfo", transaction.getField3());
        pgInfo.addProperty("gatewayRemarks", transaction.getField9());
        pgInfo.addProperty("gatewayStatus", transaction.getStatus());
        pgInfo.addProperty("gatewayTransactionID", String.valueOf(transaction.getId()));
        pgInfo.addProperty("tranDateTime", transaction.getAddedon());


        soapObj.addProperty("pgInfo", pgInfo);
        try {
            // An exception thrown while starting the call is only printed, so the user sees no
            // dialog in that case.
            api.ConfirmBookingAsync(soapObj);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the layout named for the BillDesk payment screen.
        setContentView(R.layout.activity_billdesk_payment);

        Log.d(TAG, "onCreate: Initializing payment");

        mNtWkSt = new NetworkStatus(this);
        mBun = getIntent().getExtras();
        // Without extras nothing can be paid for, so the screen closes at once.
        if (mBun == null) {
            Log.e(TAG, "Bundle is null");
            finish();
            return;
        }

        // Initialize data from bundle
        mSelectedServices = mBun.getParcelableArrayList("keySelSrvs");
        mTentBook = mBun.getParcelableArrayList("keyTentativeBooking");
        mCpnRdmMdl = mBun.getParcelable("keyCpnRdmMdl");
        mAmount = mBun.getString("keyAmtToBePaid");
        mProductInfo = mBun.getString("keyProdInfo");
        mEmail = mBun.getString("keyEmail");
        mPhone = mBun.getString("keyMobile");
        mPassengers = mBun.getParcelableArrayList("keyPassengerInfo");
        mArrLstPNRs = new ArrayList<>();

        // Check TentativeBooking
        if (mTentBook == null || mTentBook.isEmpty()) {
            Log.e(TAG, "Tentative Booking is null or empty");
            finish();
            return;
        }

        // Initialize values from TentativeBooking
        mTxnId = mTentBook.get(0).getBiWSOBNo();
        // For two bookings whose first trip type is "R" the second booking's reference is used;
        // otherwise the first's.
        mWSTxnRefNo = (mTentBook.size() > 1 && "R".equalsIgnoreCase(mTentBook.get(0).getTripType()))
                ? mTentBook.get(1).getStuWSRefNo()
                : mTentBook.get(0).getStuWSRefNo();

        // Find main passenger
        for (Passenger passenger : mPassengers) {
            if ("Y".equalsIgnoreCase(passenger.getPassengerMain())) {
                mFirstName = passenger.getPassengerName();
                break;
            }
        }
        // Index 1 is the return leg: one booking gives empty return fields, tripNo "1" and
        // tripType "O"; two give the second booking's values, "2" and "R".
        biReturnWSClientRefNo = mTentBook.size() > 1 ? mTentBook.get(1).getBiWSClientRefNo() : "";
        biReturnWSOBNo = mTentBook.size() > 1 ? mTentBook.get(1).getBiWSOBNo() : "";
        biWSClientRefNo = mTentBook.get(0).getBiWSClientRefNo();
        biWSOBNo = mTentBook.get(0).getBiWSOBNo();
        oumID = mTentBook.get(0).getOumID();
        returnStuID = mTentBook.size() > 1 ? mTentBook.get(1).getStuId() : "";
        stuID = mTentBook.get(0).getStuId();
        tripNo = mTentBook.size() > 1 ? "2" : "1";
        tripType = mTentBook.size() > 1 ? "R" : "O";

        // Save data to Shared Preferences
        SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(this).edit();
        Gson gson = new Gson();
        prefs.putString("mSelectedServices", gson.toJson(mSelectedServices));
        prefs.putString("mTentBook", gson.toJson(mTentBook));
        prefs.putString("mPassengers", gson.toJson(mPassengers));
        prefs.putString("mCpnRdmMdl", gson.toJson(mCpnRdmMdl));
        prefs.putString("keyAmtToBePaid", mAmount);
        prefs.putString("keyProdInfo", mProductInfo);
        prefs.putString("keyEmail", mEmail);
        prefs.putString("keyMobile", mPhone);
        prefs.apply();

        // Start payment
        Log.d(TAG, "Starting payment with transaction ID: " + mTxnId);

        // Payment opens straight from onCreate, with no user action.
        startPayment();
    }


    @Override
    public void onClick(View v) {

    }


    @Override
    public void ServerApiCallStarted_BSApi() {


    }

    @SuppressWarnings("unchecked")
    @Override
    public void ServerApiResponseRecieved_BSApi(String apiUrl, Object svcResponse) {
        String[] fetchedPnrs;
        confirmBkgResponse response = (confirmBkgResponse) svcResponse;
        switch (Integer.parseInt(response.wsResponse.statusCode.toString().trim())) {

            case 0:
                // A round trip returns comma-separated PNRs, e.g. "P1,P2" adds "P1" and "P2"; a
                // one-way trip adds the whole string as returned.
                if (mTentBook.size() > 1) {
                    fetchedPnrs = response.pnrNo.trim().split(",");
                    for (String pnr : fetchedPnrs) {
                        mArrLstPNRs.add(pnr);
                    }
                } else {
                    mArrLstPNRs.add(response.pnrNo);
                }

                CustomisedProgressDialog.STOP_CUST_DIA();
                // Passes the same booking extras on, plus the PNR list under "keyPnr".
                Intent intent = new Intent(PayuActivity.this, BusConfirmationScreen.class);
                Bundle bun = new Bundle();
                bun.putParcelableArrayList("keySelSrvs", mSelectedServices);
                bun.putParcelableArrayList("keyPassengerInfo", mPassengers);
                bun.putParcelableArrayList("keyTentativeBooking", mTentBook);
                bun.putStringArrayList("keyPnr", mArrLstPNRs);
                bun.putParcelable("keyCpnRdmMdl", mCpnRdmMdl);
                intent.putExtras(bun);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                // Finishing removes this screen so Back does not return to payment.
                finish();
                break;


            case 1:
                CustomisedProgressDialog.STOP_CUST_DIA();

                // The first failure offers a retry, passing false; once a retry has been made, it
                // shows the OB number and passes true.
                if (mConfirmApiCallCount >= 1) {
                    CustomDialog.SHOW_DIALOG(PayuActivity.this, PayuActivity.this, "Error occured while retriving your PNR(s).\n\n Please note down your transaction ID " + mTentBook.get(0).getBiWSOBNo(), "OK", null, true, false);

                } else {
                    CustomDialog.SHOW_DIALOG(PayuActivity.this, PayuActivity.this, "Error occured while retriving your PNR(s).\n Please try again", "OK", null, false, false);
                }

                break;


        }

    }

    @Override
    public void ServerApiResponseRecievedWithException_BSApi(Exception exception) {
        CustomisedProgressDialog.STOP_CUST_DIA();

        // Same choice as for status 1, so a thrown error and a failure code give the same
        // messages.
        if (mConfirmApiCallCount >= 1) {
            CustomDialog.SHOW_DIALOG(PayuActivity.this, PayuActivity.this, "Error occured while retriving your PNR(s).\n\n Please note down your transaction ID " + mTentBook.get(0).getBiWSOBNo(), "OK", null, true, false);

        } else {
            CustomDialog.SHOW_DIALOG(PayuActivity.this, PayuActivity.this, "Error occured while retriving your PNR(s).\n Please try again", "OK", null, false, false);
        }

    }

    @Override
    public void ServerApiCallStopped_BSApi() {

    }

    @Override
    public void onCustomDiaLeft(boolean value) {
        // false raises the retry count before resending, so a second failure shows the final
        // message with the transaction ID.
        if (!value) {
            mConfirmApiCallCount++;
            mConfirmBusBooking();
            return;
        }
        // true sends the user to the home screen and closes this one.
        startActivity(new Intent(PayuActivity.this, HomeScreen.class));
        finish();
    }

    @Override
    public void onCustomDiaRight(boolean value) {

    }
}
