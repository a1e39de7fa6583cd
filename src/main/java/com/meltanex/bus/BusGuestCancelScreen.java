/*
 * Runs a guest bus-ticket cancellation lookup: the user enters PNR, email and mobile, and a
 * confirm tap validates them, checks the network, shows a progress dialog and sends a
 * ticket-details SOAP request. The asynchronous callback keeps the first returned transaction in
 * fields and chains a cancellation-details request built from them. A successful second reply
 * opens the cancellation summary screen with those fields plus the fee type and refund amount,
 * then closes this screen. The fields written by the first reply are read by the second, so the
 * two requests must complete in that order.
 */
package com.meltanex.bus;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.meltanex.R;
import com.meltanex.appconstant.AppPrefrences;
import com.meltanex.appconstant.NetworkStatus;
import com.meltanex.bus.srvapi.BusServerApi;
import com.meltanex.bus.srvapi.EventHandler_BSApi;
import com.meltanex.bus.srvapi.detailsForCancellationResponse;
import com.meltanex.bus.srvapi.ticketDetailsResponse;
import com.meltanex.utils.ChangeTheame;
import com.meltanex.utils.CustomDialog;
import com.meltanex.utils.CustomDialogHandlers;
import com.meltanex.utils.CustomisedProgressDialog;
import com.meltanex.utils.ErrorMessages;
import com.meltanex.utils.StaticUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

import org.ksoap2.serialization.SoapObject;

public class BusGuestCancelScreen extends Activity implements View.OnClickListener, CustomDialogHandlers, EventHandler_BSApi {
    private Button mBtnConfirm, mBtnCancel;
    private AppPrefrences mPref;
    private NetworkStatus mNtSts;
    /**
     * Set by mValidateData to the first failed check's text and shown by onClick when validation
     * fails.
     */
    private String mErrorMsg = "";
    /**
     * Filled from the first ticket-details transaction and reused for the cancellation request and
     * the summary screen's extras.
     */
    private String biWSOBNo, passengerName, pnrNo, stuID, seatNos, from_city, to_city;
    private EditText mEtPnr, mEtEmail, mEtMobile;
    private LinearLayout mLinLayHome;
    private RelativeLayout mRellayTop;

    // Client reference: timestamp, a random digit and one random character of the timestamp
    private String mGetBiWSClientRefNo() {
        // Milliseconds(3), seconds, minutes, hours, day, month, two-digit year (2 each) and
        // day-of-year(3) give 18 characters.
        String mBiWSRefNoFormat = "SSSssmmHHddMMyyDDD";
        SimpleDateFormat mTimingFormat = new SimpleDateFormat(mBiWSRefNoFormat);
        String mReferenceStr = mTimingFormat.format(new Date());
        Random rand = new Random();
        // A character position from 0 to 15, within the first 16 of the 18 timestamp characters.
        int randIndex = rand.nextInt(16);
        String mReqNo = mReferenceStr.substring(randIndex, randIndex + 1);
        // The result is always 20 characters: the 18-character timestamp, one digit from 0 to 8
        // (nextInt(9) excludes 9), then the picked character.
        mReqNo = mReferenceStr + Integer.toString(rand.nextInt(9)) + mReqNo;
        return mReqNo;
    }

    /**
     * Builds the cancellation-details request from the values of the ticket-details reply; the
     * reply comes back through ServerApiResponseRecieved_BSApi under the name
     * "GetDetailsForCancellation".
     */
    private void mGetDetailsForCancellation(String biWSOBNo, String pnrNo, String stuID, String seatNos) {
        SoapObject mReqDetailsForCan = new SoapObject();
        mReqDetailsForCan.addProperty("biWSClientRefNo", mGetBiWSClientRefNo());
        mReqDetailsForCan.addProperty("biWSOBNo", biWSOBNo);
        mReqDetailsForCan.addProperty("pnrNo", pnrNo);
        mReqDetailsForCan.addProperty("oumID", mGetOumId());
        mReqDetailsForCan.addProperty("stuID", stuID);
        mReqDetailsForCan.addProperty("cancelType", "F");

        SoapObject mSoapObjectSeatNos = new SoapObject();

        // Each comma-separated seat becomes its own cancelSeatNo element holding a seatNo, so
        // "4,5" gives two elements; spaces are kept, and an empty string still gives one element
        // with an empty seatNo.
        String[] mSeatNosAry = seatNos.split(",");
        for (int i = 0; i < mSeatNosAry.length; i++) {
            SoapObject seatNo = new SoapObject();
            seatNo.addProperty("seatNo", mSeatNosAry[i]);
            mSoapObjectSeatNos.addProperty("cancelSeatNo", seatNo);
        }

        mReqDetailsForCan.addProperty("cancelSeatNos", mSoapObjectSeatNos);
        BusServerApi mBSApi = BusServerApi.GET_OBJ_BUS_SERVER_API(this);
        try {
            mBSApi.GetDetailsForCancellationAsync(mReqDetailsForCan);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Uses the stored user id when it is non-blank; otherwise it falls back to "1".
     */
    private String mGetOumId() {
        if (mPref.getUserId() != null && mPref.getUserId().trim().length() > 0) {
            return mPref.getUserId();
        }
        return "1";
    }

    /**
     * Sends the trimmed form values; the reply arrives in ServerApiResponseRecieved_BSApi under
     * the name "GetTicketDetails".
     */
    private void mGetTicketDetails() {
        SoapObject mReqTicketDe = new SoapObject();
        mReqTicketDe.addProperty("emailID", mEtEmail.getText().toString().trim());
        mReqTicketDe.addProperty("mobileNo", mEtMobile.getText().toString().trim());
        mReqTicketDe.addProperty("pnrNo", mEtPnr.getText().toString().trim());

        BusServerApi mBSApi = BusServerApi.GET_OBJ_BUS_SERVER_API(this);
        try {
            mBSApi.GetTicketDetailsAsync(mReqTicketDe);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void mInItWidgets() {
        mLinLayHome = findViewById(R.id.xLinLayHome);
        mRellayTop = findViewById(R.id.xRellayTop);
        mEtPnr = findViewById(R.id.xEtPnr);
        mEtEmail = findViewById(R.id.xEtEmail);
        mEtMobile = findViewById(R.id.xEtMobile);

        mBtnConfirm = findViewById(R.id.xBtnConfirm);
        mBtnConfirm.setOnClickListener(this);
        mBtnCancel = findViewById(R.id.xBtnCancel);
        mBtnCancel.setOnClickListener(this);
    }

    /**
     * Checks run in order and stop at the first failure, so mErrorMsg always holds a single
     * message.
     */
    private boolean mValidateData() {
        mErrorMsg = "";
        if (mEtPnr.getText().toString().trim().length() <= 0) {
            mErrorMsg = "Please enter your PNR number";
            return false;
        }
        if (mEtEmail.getText().toString().trim().length() <= 0) {
            mErrorMsg = "Please enter your Email Id";
            return false;
        }
        if (!StaticUtils.isValidEmail(mEtEmail.getText().toString().trim())) {
            mErrorMsg = "Please enter valid Email Id";
            return false;
        }
        if (mEtMobile.getText().toString().trim().length() <= 0) {
            mErrorMsg = "Please enter your Mobile number";
            return false;
        }
        // Anything under 10 trimmed characters is rejected before the prefix handling below.
        if (mEtMobile.getText().toString().trim().length() < 10) {
            mErrorMsg = "Please Enter your valid 10 digit Mobile Number";
            return false;
        }
        // A 13 character number must carry a "+" country prefix, which is stripped
        if (mEtMobile.getText().toString().trim().length() == 13) {
            // This reads the untrimmed text, so a leading space makes startsWith fail and the
            // number is rejected. A trailing space makes the length 14, so nothing is stripped and
            // the check below rejects it.
            String mMobile = mEtMobile.getText().toString();
            if (mMobile.startsWith("+")) {
                if (mMobile.length() == 13) {
                    // Drops the "+" and the two country-code digits, so "+910123456789" becomes
                    // "0123456789"; the new text is written back so the request sends the 10-digit
                    // form.
                    mMobile = mMobile.substring(3);
                    mEtMobile.setText(mMobile);
                }
            } else {
                mErrorMsg = "Please Enter your valid 10 digit Mobile Number";
                return false;
            }
        }
        // Rejects lengths 11, 12 and 14 or more; a prefixed 13-character number was already cut to
        // 10. Only length is tested here, not whether the characters are digits.
        if (mEtMobile.getText().toString().trim().length() > 10) {
            mErrorMsg = "Please Enter your valid 10 digit Mobile Number";
            return false;
        }
        return true;
    }

    @Override
    public void ServerApiResponseRecieved_BSApi(String name, Object mResult) {
        // Dispatches on the request name, ignoring case.
        if (name.equalsIgnoreCase("GetTicketDetails")) {
            ticketDetailsResponse mTicketDeResponse = (ticketDetailsResponse) mResult;
            // Status 0 continues, 1 shows the server message. Any other code leaves the progress
            // dialog up with no message, and a non-numeric code makes parseInt throw.
            switch (Integer.parseInt(mTicketDeResponse.wsResponse.statusCode)) {
                case 0:
                    // Only the first transaction in txnDetails is used, even if more are returned.
                    biWSOBNo = mTicketDeResponse.txnDetails.get(0).biWSOBNo;
                    passengerName = mTicketDeResponse.txnDetails.get(0).passengerName;
                    pnrNo = mTicketDeResponse.txnDetails.get(0).pnrNo;
                    stuID = mTicketDeResponse.txnDetails.get(0).wsServiceProviderID;
                    seatNos = mTicketDeResponse.txnDetails.get(0).seatNosToDisplay;
                    from_city = mTicketDeResponse.txnDetails.get(0).biFromPlaceName;
                    to_city = mTicketDeResponse.txnDetails.get(0).biToPlaceName;
                    // The progress dialog is not stopped here; it stays visible through the second
                    // request.
                    mGetDetailsForCancellation(biWSOBNo, pnrNo, stuID, seatNos);// get details for cancellation
                    break;
                case 1:
                    CustomisedProgressDialog.STOP_CUST_DIA();
                    CustomDialog.SHOW_DIALOG(this, this, mTicketDeResponse.wsResponse.message, null, "OK", false, false);
                    break;
                default:
                    break;
            }
        } else if (name.equalsIgnoreCase("GetDetailsForCancellation")) {
            detailsForCancellationResponse mDetailsForCanResponse = (detailsForCancellationResponse) mResult;
            switch (Integer.parseInt(mDetailsForCanResponse.wsResponse.statusCode)) {
                case 0:
                    // The summary screen reads these keys; the ticket fields come from the earlier
                    // reply, the fee type and refund amount from this one.
                    Intent mIntn = new Intent(this, BusCancellationSummaryScreen.class);
                    Bundle mBndl = new Bundle();
                    mBndl.putString("name", passengerName);
                    mBndl.putString("from_city", from_city);
                    mBndl.putString("to_city", to_city);
                    mBndl.putString("obno", biWSOBNo);
                    mBndl.putString("pnr", pnrNo);
                    mBndl.putString("seatNo", seatNos);
                    mBndl.putString("stuid", stuID);
                    mBndl.putString("keyCanPer", mDetailsForCanResponse.cancellationDetails.cancellationFeeType);
                    mBndl.putString("keyRfnAmt", mDetailsForCanResponse.cancellationDetails.refundAmount);

                    mIntn.putExtras(mBndl);
                    CustomisedProgressDialog.STOP_CUST_DIA();
                    startActivity(mIntn);
                    // Finishing here means Back from the summary screen does not return to this
                    // form.
                    finish();

                    break;
                case 1:
                    CustomisedProgressDialog.STOP_CUST_DIA();
                    // If reading cancellationDetails throws, for example when it is null, the
                    // general wsResponse message is shown instead.
                    try {

                        CustomDialog.SHOW_DIALOG(this, this, mDetailsForCanResponse.cancellationDetails.statusMessage, null, "OK", false, false);
                    } catch (Exception e) {
                        CustomDialog.SHOW_DIALOG(this, this, mDetailsForCanResponse.wsResponse.message, null, "OK", false, false);
                    }

                    break;
                default:
                    break;
            }// end of switch case
        }
    }

    @Override
    public void ServerApiResponseRecievedWithException_BSApi(Exception e) {
        // Any request failure only dismisses the progress dialog; no message is shown to the user.
        CustomisedProgressDialog.STOP_CUST_DIA();
    }

    @Override
    public void ServerApiCallStarted_BSApi() {

    }

    @Override
    public void ServerApiCallStopped_BSApi() {

    }

    @Override
    public void onBackPressed() {
        // The explicit finish plus the slide animation gives the same exit as the Cancel button.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_in_left,
                R.anim.slide_out_right);
    }

    @Override
    public void onClick(View mVw) {
        switch (mVw.getId()) {
            case R.id.xBtnConfirm:
                if (mValidateData()) {
                    if (mNtSts.isNetworkAvailable()) {
                        // The dialog opened here is dismissed only by the response or exception
                        // callbacks.
                        CustomisedProgressDialog.SHOW_CUST_DIA(this, ErrorMessages.PLEASE_WAIT);
                        mGetTicketDetails();
                    } else {
                        CustomDialog.SHOW_DIALOG(this, this, ErrorMessages.NO_NW, null, "OK", false, false);
                    }
                } else {
                    CustomDialog.SHOW_DIALOG(this, this, mErrorMsg, null, "OK", false, false);
                }
                break;
            case R.id.xBtnCancel:
                // Closes without any request, using the same reverse slide animation as Back.
                finish();
                overridePendingTransition(R.anim.slide_in_left,
                        R.anim.slide_out_right);
                break;
        }
    }

    /*****
     * INTERFACE IMPLEMENTATION
     **********************/
    @Override
    public void onCustomDiaRight(boolean isOpt) {

    }

    /**
     * Every dialog on this screen has only an "OK" button and closing it needs no extra action, so
     * both handlers are empty.
     */
    @Override
    public void onCustomDiaLeft(boolean isOpt) {

    }
    /*****
     * INTERFACE IMPLEMENTATION
     **********************/

    /**********
     * ACTIVITY METHODS
     ************************/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bus_guest_cancel_screen);
        // Keeps the display on while the form is open, so it does not sleep during the two chained
        // requests.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mNtSts = new NetworkStatus(this);
        mPref = new AppPrefrences(this);
        // Must follow setContentView, because findViewById needs the inflated layout.
        mInItWidgets();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Theme colours are applied on each resume, so a theme change elsewhere shows when the
        // user returns here.
        mLinLayHome.setBackgroundResource(ChangeTheame.GET_BG_DRAWABLE(getWindow()));
        mRellayTop.setBackgroundColor(Color.parseColor(ChangeTheame.GET_TOP_BAR_BG(this)));
    }

    @SuppressLint("MissingPermission")
    @Override
    protected void onStart() {
        super.onStart();
    }

    @SuppressLint("MissingPermission")
    @Override
    protected void onStop() {
        super.onStop();
    }
/**********
 * ACTIVITY METHODS
 ************************/
}
