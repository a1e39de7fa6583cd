/*
 * Shows a cancellation quote taken from the extras and, on Confirm, sends a full cancellation
 * (cancelType "F") through BusServerApi for every seat in the comma-separated seat list. The SOAP
 * reply arrives in ServerApiResponseRecieved_BSApi. On success a logged-in user's trips are
 * reloaded through CommonHttpPostSrvApi before the result dialog appears, while a guest sees it at
 * once. Each server reply or failure ends in mShowResult, which closes the progress dialog that
 * onClick opened and shows mResultMsg. mCancelled is set only on success and decides whether the
 * dialog's OK closes the screen.
 */
package com.meltanex.bus;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltanex.R;
import com.meltanex.appconstant.AppPrefrences;
import com.meltanex.appconstant.NetworkStatus;
import com.meltanex.bus.srvapi.BusServerApi;
import com.meltanex.bus.srvapi.EventHandler_BSApi;
import com.meltanex.bus.srvapi.fullCancellationResponse;
import com.meltanex.common_json_post.srvapi.CommonHttpPostHandler;
import com.meltanex.common_json_post.srvapi.CommonHttpPostSrvApi;
import com.meltanex.utils.ChangeTheame;
import com.meltanex.utils.CustomDialog;
import com.meltanex.utils.CustomDialogHandlers;
import com.meltanex.utils.CustomisedProgressDialog;
import com.meltanex.utils.ErrorMessages;

import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

/**
 * The cancellation quote that BusRecieptScreen or BusGuestCancelScreen got from
 * GetDetailsForCancellation (extras name, from_city, to_city, obno, pnr, seatNo, stuid, keyCanPer,
 * keyRfnAmt). Confirming cancels the whole ticket with FullCancellation; a logged-in user's trips
 * are then fetched again so the ticket shows as cancelled.
 */
public class BusCancellationSummaryScreen extends Activity implements View.OnClickListener,
        EventHandler_BSApi, CustomDialogHandlers, CommonHttpPostHandler {

    private LinearLayout mLinLayHome, mLinLayBack;
    private RelativeLayout mRellayTop;
    private TextView mTvName, mTvFromCity, mTvToCity, mTvPNRVal, mTvSeatNo, mTvCancellationFee, mTvRefundAmount;
    private Button mBtnConfirm;
    private AppPrefrences mPref;
    private Bundle mExtras;
    /**
     * Set once the server confirms the cancellation; onCustomDiaRight reads it to decide whether
     * OK closes the screen.
     */
    private boolean mCancelled = false;
    /**
     * Text for the final dialog, filled in before mShowResult runs, which for a logged-in user is
     * only after the trips refresh ends.
     */
    private String mResultMsg = "";

    // Client reference as the receipt builds it: timestamp, a digit 0-8 and one of the first 16 characters
    private String mGetBiWSClientRefNo() {
        // The pattern gives 18 characters (3+2+2+2+2+2+2+3), so any index 0-15 picked below falls
        // inside it.
        String returnVal = new SimpleDateFormat("SSSssmmHHddMMyyDDD").format(new Date());
        Random r = new Random();
        int y = r.nextInt(16);
        // nextInt(9) adds one digit and substring(y, y + 1) copies one timestamp character, so the
        // reference is always 20 characters long.
        return returnVal + r.nextInt(9) + returnVal.substring(y, y + 1);
    }

    /** The stored user id, or "1" for a guest, as BusGuestCancelScreen sends it. */
    private String mGetOumId() {
        // A null or blank stored id counts as a guest, so for example "  " falls through to "1".
        if (mPref.getUserId() != null && mPref.getUserId().trim().length() > 0) {
            return mPref.getUserId();
        }
        return "1";
    }

    private void mFullCancellation() {
        SoapObject request = new SoapObject();
        request.addProperty("biWSClientRefNo", mGetBiWSClientRefNo());
        // The ids are the ones the quote was computed for, read from the launching intent's
        // extras.
        request.addProperty("biWSOBNo", mExtras.getString("obno"));
        request.addProperty("pnrNo", mExtras.getString("pnr"));
        request.addProperty("oumID", mGetOumId());
        request.addProperty("stuID", mExtras.getString("stuid"));
        request.addProperty("cancelType", "F");
        SoapObject cancelSeatNos = new SoapObject();
        // Each comma-separated entry becomes its own cancelSeatNo child, so "12,13" sends two
        // entries, seatNo 12 and seatNo 13, under cancelSeatNos.
        String[] seatNos = mExtras.getString("seatNo").split(",");
        for (int i = 0; i < seatNos.length; i++) {
            SoapObject cancelSeatNo = new SoapObject();
            cancelSeatNo.addProperty("seatNo", seatNos[i]);
            cancelSeatNos.addProperty("cancelSeatNo", cancelSeatNo);
        }
        request.addProperty("cancelSeatNos", cancelSeatNos);
        try {
            // The reply comes back asynchronously through ServerApiResponseRecieved_BSApi or the
            // exception callback.
            BusServerApi.GET_OBJ_BUS_SERVER_API(this).FullCancellationAsync(request);
        } catch (Exception e) {
            // A failure to send is handled like a failed reply, so the progress dialog from
            // onClick is still closed.
            ServerApiResponseRecievedWithException_BSApi(e);
        }
    }

    /** Fetches a logged-in user's trips again, so BUS_TRANSACTION holds the cancelled status. */
    private void mRefreshTransactions() {
        try {
            JSONObject jData = new JSONObject();
            // Only reached for a logged-in user, so the stored id is non-blank here.
            jData.put("oumId", mPref.getUserId());
            jData.put("ticketStatus", "ALL");
            CommonHttpPostSrvApi.GET_OBJ_CMN_HTTP_POST(this, this).sGetTransactions(jData);
        } catch (Exception e) {
            // The error handler ignores the api name; any failure here still leads to the result
            // dialog, since the ticket is already cancelled.
            CommonHttpPostApiError("overview", e.toString());
        }
    }

    private void mShowResult() {
        // Closes the progress dialog opened in onClick before the request; every reply path comes
        // through here.
        CustomisedProgressDialog.STOP_CUST_DIA();
        // Pressing OK reaches onCustomDiaRight, which closes the screen only after a successful
        // cancellation.
        CustomDialog.SHOW_DIALOG(this, this, mResultMsg, null, "OK", false, false);
    }

    @Override
    public void ServerApiCallStarted_BSApi() {
    }

    @Override
    public void ServerApiCallStopped_BSApi() {
    }

    @Override
    public void ServerApiResponseRecieved_BSApi(String apiName, Object response) {
        fullCancellationResponse mResp = (fullCancellationResponse) response;
        // Status code "0" marks success; a missing wsResponse counts as failure.
        if (mResp.wsResponse != null && "0".equals(mResp.wsResponse.statusCode)) {
            mCancelled = true;
            // Hiding Confirm stops a second cancellation request for the same ticket.
            mBtnConfirm.setVisibility(View.GONE);
            mResultMsg = "Your ticket is cancelled.\nRefund amount: \u20B9 " + mResp.refundAmount
                    + "\nCancellation ref. no.: " + mResp.cancellationRefNo;
            // A logged-in user's trip list is refreshed before the message shows, so the progress
            // dialog stays up until that call ends; a guest has no stored trips to update.
            if (mPref.getUserId() != null && mPref.getUserId().trim().length() > 0) {
                mRefreshTransactions();
            } else {
                mShowResult();
            }
        } else {
            // The server's statusMessage wins, then the wsResponse message, then a generic error;
            // Confirm stays visible so the user can try again.
            mResultMsg = mResp.statusMessage != null ? mResp.statusMessage
                    : mResp.wsResponse != null ? mResp.wsResponse.message : ErrorMessages.ERR_OCCURED_WO_Retry;
            mShowResult();
        }
    }

    @Override
    public void ServerApiResponseRecievedWithException_BSApi(Exception e) {
        // Any exception, whether in sending or receiving, gives the generic message and leaves
        // mCancelled false.
        mResultMsg = ErrorMessages.ERR_OCCURED_WO_Retry;
        mShowResult();
    }

    @Override
    public void CommonHttpPostApiStarted(String apiName) {
    }

    @Override
    public void CommonHttpPostApiFinished(String apiName, String response, Object obj) {
        // The refreshed trips are not read here; only the completion matters, so the waiting
        // result dialog can appear.
        mShowResult();
    }

    @Override
    public void CommonHttpPostApiError(String apiName, String error) {
        // The ticket is cancelled all the same; the trip list catches up on its next fetch.
        mShowResult();
    }

    @Override
    public void onCustomDiaLeft(boolean isChecked) {
    }

    @Override
    public void onCustomDiaRight(boolean isChecked) {
        // OK after the cancellation closes the summary, back to where the ticket was opened.
        if (mCancelled) {
            // After a failure or the no-network dialog, OK only dismisses the dialog and the quote
            // stays on screen.
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onClick(View v) {
        if (v == mLinLayBack) {
            onBackPressed();
        } else if (v == mBtnConfirm) {
            // Offline, no request is sent and no progress dialog is opened, so nothing else has to
            // be closed.
            if (new NetworkStatus(this).isNetworkAvailable()) {
                CustomisedProgressDialog.SHOW_CUST_DIA(this, ErrorMessages.PLEASE_WAIT);
                mFullCancellation();
            } else {
                CustomDialog.SHOW_DIALOG(this, this, ErrorMessages.NO_NW, null, "OK", false, false);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bus_cancellation_summary_screen);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mPref = new AppPrefrences(this);
        // The extras must hold every key listed in the class comment; the views below and the
        // request in mFullCancellation both read them.
        mExtras = getIntent().getExtras();
        mLinLayHome = findViewById(R.id.xLinLayHome);
        mRellayTop = findViewById(R.id.xRellayTop);
        mLinLayBack = findViewById(R.id.xLinLayBack);
        mLinLayBack.setOnClickListener(this);
        mTvName = findViewById(R.id.xTvName);
        mTvFromCity = findViewById(R.id.xTvFromCity);
        mTvToCity = findViewById(R.id.xTvToCity);
        mTvPNRVal = findViewById(R.id.xTvPNRVal);
        mTvSeatNo = findViewById(R.id.xTvSeatNo);
        mTvCancellationFee = findViewById(R.id.xTvCancellationFee);
        mTvRefundAmount = findViewById(R.id.xTvRefundAmount);
        mBtnConfirm = findViewById(R.id.xBtnConfirm);
        mBtnConfirm.setOnClickListener(this);

        mTvName.setText(mExtras.getString("name"));
        mTvFromCity.setText(mExtras.getString("from_city"));
        mTvToCity.setText(mExtras.getString("to_city"));
        mTvPNRVal.setText(mExtras.getString("pnr"));
        mTvSeatNo.setText(mExtras.getString("seatNo"));
        mTvCancellationFee.setText(mExtras.getString("keyCanPer"));
        // fromHtml turns the numeric entity into the rupee sign before the amount.
        mTvRefundAmount.setText(Html.fromHtml("&#8377; " + mExtras.getString("keyRfnAmt")));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The theme is applied on every resume, so a theme changed elsewhere shows when the user
        // comes back.
        mLinLayHome.setBackgroundResource(ChangeTheame.GET_BG_DRAWABLE(getWindow()));
        mRellayTop.setBackgroundColor(Color.parseColor(ChangeTheame.GET_TOP_BAR_BG(this)));
    }
}
