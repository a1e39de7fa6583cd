/*
 * Activity that shows payment options for a tentative booking and hands the booking on to the
 * chosen payment gateway screen. onCreate reads the intent extras, wires the click listeners, and,
 * if a user name is stored, runs CallBiRewardDataServices, which saves the user's reward account
 * and shows the rewards panel. Tapping a gateway while online stores its id in mSelectedPG and
 * calls the coupon confirm API. Both of that API's callbacks start mPaymentProcessInitialization,
 * which posts the order number, the displayed fare and the gateway id, and on success opens the
 * matching gateway screen with the extras passed on. The redeem button runs
 * CallRedeemPntWebServices, which takes the loyalty discount off both the coupon model's final
 * fare and the displayed fare, so mTvFareVal's text is the amount every later step pays.
 */
package com.meltanex.payment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltanex.HomeScreen;
import com.meltanex.R;
import com.meltanex.appconstant.AppPrefrences;
import com.meltanex.appconstant.NetworkStatus;
import com.meltanex.bus.models.ParcelSelecetedService;
import com.meltanex.bus.models.TentativeBooking;
import com.meltanex.coupon.redeempoints.CouponRedeemApiHandler;
import com.meltanex.coupon.redeempoints.CouponRedeemConfirmApi;
import com.meltanex.coupon.redeempoints.CouponRedeemPointModel;
import com.meltanex.database.MeltaNexDatabase;
import com.meltanex.utils.MeltaNexHttp;
import com.meltanex.utils.ChangeTheame;
import com.meltanex.utils.CustomDialog;
import com.meltanex.utils.CustomDialogHandlers;
import com.meltanex.utils.CustomisedProgressDialog;
import com.meltanex.utils.ErrorMessages;
import com.meltanex.utils.StaticUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONObject;

public class PaymentModeScreen extends Activity implements View.OnClickListener, CustomDialogHandlers, CouponRedeemApiHandler {

    private LinearLayout mLinLayCredit, mLinLayDebit, mLinLayNB, mLinLayPUM, mLinLayWallet,
            mLinLayPaytmWallet, mLinLayBillDesk, mLinLayOLAM, mLinLayBIRewardsMain, mLinLayBIRewards;
    /**
     * Gateway picked by the user: 0 until a gateway row is tapped, then 1 PayUMoney, 2 BI wallet,
     * 3 Paytm, 4 BillDesk. It must be set before the coupon API calls back, because
     * mPaymentProcessInitialization reads it both for pgId and to choose the next screen.
     */
    private int mSelectedPG = 0;
    private AppPrefrences mPref;
    private NetworkStatus mNtWkSt;
    private Bundle mBun;
    private ArrayList<ParcelSelecetedService> mSelectedServices;
    private ArrayList<TentativeBooking> mTentBook;
    private TextView mTvBIRewardsPoint;
    private Button mBtnRedeem;
    private String mTxnId, mWSTxnRefNo;
    /**
     * Pattern "###" prints the fare with no fraction digits, so a float fare of 450.0 is shown as
     * "450".
     */
    private DecimalFormat mDecimalFormat;
    /**
     * Loyalty discount from the redeem service, written in the background by
     * CallRedeemPntWebServices and read in its onPostExecute to lower the displayed fare.
     */
    private float mLylDstAmt;
    /**
     * Coupon and redeem data passed in by the previous screen. The redeem task changes it, the
     * confirm API receives it, and every gateway screen gets it under "keyCpnRdmMdl".
     */
    private CouponRedeemPointModel mCpnRdmMdl;
    TextView mTvClose;
    private TextView mTvFareVal;
    private String mAmountTobePaid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payment_mode_screen);
        //---keep the screen on---//
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        //---------------------------------------Intilise
        // Preference and NetworkStatus instances
        mPref = new AppPrefrences(this);
        mNtWkSt = new NetworkStatus(this);

        // instantiating class object.
        mDecimalFormat = new DecimalFormat("###");

        // The screen needs extras. Without them mBun is null and the next line throws. Keys read
        // later ("keyEmail", "keyMobile", "keyProdInfo", "keyPassengerInfo") also come from this
        // bundle.
        mBun = getIntent().getExtras();
        mCpnRdmMdl = mBun.getParcelable("keyCpnRdmMdl");

        mSelectedServices = mBun.getParcelableArrayList("keySelSrvs");
        mTentBook = mBun.getParcelableArrayList("keyTentativeBooking");

        mInItWidgets();
    }

    /**
     * Shows the progress dialog, then sends the coupon model to the confirm API. This activity, as
     * the CouponRedeemApiHandler, gets the result through CouponCpnRdmApiFinished or
     * CouponCpnRdmApiError. Both close the dialog and go on to payment initialisation.
     */
    private void callCouponRedeemPoints() {
        CouponRedeemConfirmApi api = new CouponRedeemConfirmApi(this);
        CustomisedProgressDialog.SHOW_CUST_DIA(this, ErrorMessages.PLEASE_WAIT);
        api.sCall_Cnfm_Rdm_Cpn_Api(mCpnRdmMdl);
    }

    /**
     * Returns the stored user id, or "1" when it is null or only whitespace. For example "  "
     * gives "1".
     */
    private String mGetOumId() {
        return mPref.getUserId() != null && mPref.getUserId().trim().length() > 0 ? mPref.getUserId()
                : "1";
    }

    /**
     * Finds every view and sets this activity as the click listener. It then decides whether to
     * look up reward points, and shows the fare passed in by the previous screen.
     */
    private void mInItWidgets() {
        mLinLayCredit = findViewById(R.id.xLinLayCredit);
        mLinLayCredit.setOnClickListener(this);

        mLinLayDebit = findViewById(R.id.xLinLayDebit);
        mLinLayDebit.setOnClickListener(this);

        mLinLayNB = findViewById(R.id.xLinLayNB);
        mLinLayNB.setOnClickListener(this);

        mLinLayPUM = findViewById(R.id.xLinLayPUM);
        mLinLayPUM.setOnClickListener(this);

        mLinLayWallet = findViewById(R.id.xLinLayWallet);
        mLinLayWallet.setOnClickListener(this);

        mLinLayPaytmWallet = findViewById(R.id.xLinLayPaytmWallet);
        mLinLayPaytmWallet.setOnClickListener(this);

        mLinLayBillDesk = findViewById(R.id.xLinLayBillDesk);
        mLinLayBillDesk.setOnClickListener(this);

        mLinLayOLAM = findViewById(R.id.xLinLayOLAM);
        mLinLayOLAM.setOnClickListener(this);

        mTvClose = findViewById(R.id.xTvClose);
        mTvClose.setOnClickListener(this);

        // BIRewards Points
        mLinLayBIRewardsMain = findViewById(R.id.xLinLayBIRewardsMain);
        mLinLayBIRewards = findViewById(R.id.xLinLayBIRewards);
        mLinLayBIRewards.setOnClickListener(this);

        mTvBIRewardsPoint = findViewById(R.id.xTvBIRewardsPoint);
        mBtnRedeem = findViewById(R.id.xBtnRedeem);
        mBtnRedeem.setOnClickListener(this);

        // The rewards panel starts hidden. Only CallBiRewardDataServices.onPostExecute can show
        // it, and only when 50 or more points are available.
        mLinLayBIRewardsMain.setVisibility(View.GONE);

        // Reward points are fetched only when a user name is stored. An empty name keeps the panel
        // hidden and starts no request.
        if (mPref.getName().equalsIgnoreCase("")) {
            mLinLayBIRewardsMain.setVisibility(View.GONE);
        } else {
            new CallBiRewardDataServices().execute();
        }

        mTvFareVal = findViewById(R.id.xTvFareVal);
        // This text is later parsed with Float.valueOf and sent as the payment amount, so
        // "keyAmtToBePaid" must hold a plain number.
        mTvFareVal.setText(mBun.getString("keyAmtToBePaid"));
    }

    @Override
    public void onBackPressed() {
        // Back press opens the stop-transaction dialog instead of closing the screen. The dialog's
        // buttons come back through onCustomDiaLeft and onCustomDiaRight.
        CustomDialog.SHOW_DIALOG(this, this, ErrorMessages.STOP_TRANSACTION, "Yes", "No", true,
                false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.xTvClose:
                CustomDialog.SHOW_DIALOG(this, this, ErrorMessages.STOP_TRANSACTION, "Yes", "No",
                        true, false);
                break;

            // The gateway id is stored only when the network is up. An offline tap shows the
            // no-network dialog and keeps any earlier choice.
            case R.id.xLinLayPUM:
                if (mNtWkSt.isNetworkAvailable()) {
                    mSelectedPG = 1;
                    callCouponRedeemPoints();

                } else {
                    CustomDialog.SHOW_DIALOG(this, this, ErrorMessages.NO_NW, null, "OK", false, true);
                }
                break;

            case R.id.xLinLayBillDesk:

                if (mNtWkSt.isNetworkAvailable()) {
                    mSelectedPG = 4;
                    callCouponRedeemPoints();

                } else {
                    CustomDialog.SHOW_DIALOG(this, this, ErrorMessages.NO_NW, null, "OK", false, true);
                }

                break;
            case R.id.xLinLayWallet:
                if (mNtWkSt.isNetworkAvailable()) {
                    mSelectedPG = 2;
                    callCouponRedeemPoints();
                } else {
                    CustomDialog.SHOW_DIALOG(this, this, ErrorMessages.NO_NW, null, "OK", false, true);
                }
                break;
            case R.id.xLinLayPaytmWallet:
                if (mNtWkSt.isNetworkAvailable()) {
                    mSelectedPG = 3;
                    callCouponRedeemPoints();
                } else {
                    CustomDialog.SHOW_DIALOG(this, this, ErrorMessages.NO_NW, null, "OK", false, true);
                }

                break;
            // Tapping the rewards row shows or hides the redeem button.
            case R.id.xLinLayBIRewards:
                if (mBtnRedeem.getVisibility() == View.GONE) {
                    mBtnRedeem.setVisibility(View.VISIBLE);
                } else {
                    mBtnRedeem.setVisibility(View.GONE);
                }
                break;
            case R.id.xBtnRedeem:
                // Each tap starts a new redeem request. The listener stays until a successful
                // redeem removes it.
                new CallRedeemPntWebServices().execute();
                break;
            default:
                break;
        }
    }

    /**
     * Asks the redeem service for a loyalty discount on the current final fare. On success it
     * lowers both the model's final fare and the displayed fare. It reports "success", "unsuccess"
     * (the service refused, with errorMessage set) or "error" (no response or any exception).
     */
    class CallRedeemPntWebServices extends AsyncTask<String, Void, String> {

        String errorMessage = "";
        /**
         * Split on the UI thread when the task is created. The final fare is either a single
         * amount or two comma-separated parts whose second part is the amount, e.g. "X,500" gives
         * fare "500".
         */
        String[] fareParts = mCpnRdmMdl.getfinalFareAfterAllDiscounts().split(",");

        @Override
        protected String doInBackground(String... params) {
            try {
                JSONObject json = new JSONObject();

                if (fareParts.length > 1) {
                    json.put("fare", fareParts[1]);
                } else {
                    json.put("fare", fareParts[0]);
                }
                // An empty stored user id is sent as "1".
                if (mPref.getUserId().equalsIgnoreCase("")) {
                    json.put("oumID", "1");
                } else {
                    json.put("oumID", mPref.getUserId());
                }
                String result = new MeltaNexHttp().establishHttpConnection(StaticUtils.REDEEM_URL, json);

                Log.e("request", StaticUtils.REDEEM_URL + json);
                Log.e("result", "" + result);

                if (result != null) {
                    JSONObject mainJson = new JSONObject(result);

                    // A status of "0" means the redeem was accepted. Any other value is a refusal.
                    if (mainJson.getString("status").equalsIgnoreCase("0")) {
                        mLylDstAmt = Float.valueOf(mainJson.getString("loyalty_disc_amt").trim());
                        mCpnRdmMdl.setloyaltyDiscountAmount(mainJson.getString("loyalty_disc_amt"));

                        mCpnRdmMdl.setredeemedPlanID(mainJson.getString("redeemplanid"));
                        mCpnRdmMdl.setredeemedPoints(mainJson.getString("redeemedpoints"));

                        // The discount comes off the amount part and any first part is kept. With
                        // "X,500" and a discount of 50 the model becomes "X,450.0". A single "500"
                        // becomes "450.0".
                        if (fareParts.length > 1) {
                            float amt = Float.valueOf(fareParts[1]) - mLylDstAmt;
                            mCpnRdmMdl.setfinalFareAfterAllDiscounts(fareParts[0] + "," + amt);
                        } else {
                            float amt = Float.valueOf(fareParts[0]) - mLylDstAmt;
                            mCpnRdmMdl.setfinalFareAfterAllDiscounts(String.valueOf(amt));
                        }

                        return "success";
                    } else {
                        // Shows the service's own message when it is non-blank, otherwise a fixed
                        // insufficient-points text. A missing "statusMsg" key throws, and the task
                        // then returns "error".
                        if (mainJson.getString("statusMsg") != null
                                && mainJson.getString("statusMsg").trim().length() > 0) {
                            errorMessage = mainJson.getString("statusMsg");
                        } else {
                            errorMessage = "You do not have sufficient points to redeem";
                        }
                        return "unsuccess";
                    }
                } else {
                    return "error";
                }
            } catch (Exception e) {
                e.printStackTrace();
                return "error";
            }
        }

        @Override
        protected void onPostExecute(String result) {
            CustomisedProgressDialog.STOP_CUST_DIA();
            // The displayed fare is lowered by the same discount, e.g. "500" minus 50 shows "450".
            // Both listeners are then removed, so a discount can be applied only once on this
            // screen.
            if (result.equalsIgnoreCase("success")) {
                float fare = Float.valueOf(mTvFareVal.getText().toString().trim())
                        - mLylDstAmt;
                mTvFareVal.setText(mDecimalFormat.format(fare));
                mBtnRedeem.setBackgroundResource(R.drawable.bg_disabled_btn);
                mBtnRedeem.setOnClickListener(null);
                mLinLayBIRewards.setOnClickListener(null);

                Log.e("getcouponCode", mCpnRdmMdl.getcouponCode());
                Log.e("getcouponDetailsID", mCpnRdmMdl.getcouponDetailsID());
                Log.e("getcouponDiscountAmount", mCpnRdmMdl.getcouponDiscountAmount());
                Log.e("finalFareAfterDiscounts", mCpnRdmMdl.getfinalFareAfterAllDiscounts());
                Log.e("getgainedPoints", mCpnRdmMdl.getgainedPoints());
                Log.e("loyaltyDiscountAmount", mCpnRdmMdl.getloyaltyDiscountAmount());
                Log.e("getobNo", mCpnRdmMdl.getobNo());
                Log.e("getredeemedPlanID", mCpnRdmMdl.getredeemedPlanID());
                Log.e("getredeemedPoints", mCpnRdmMdl.getredeemedPoints());
                Log.e("gettravelType", mCpnRdmMdl.gettravelType());
            } else {
                // Only a refusal shows a dialog. An "error" result just closes the progress
                // dialog.
                if (result.equalsIgnoreCase("unsuccess")) {
                    CustomDialog.SHOW_DIALOG(PaymentModeScreen.this, PaymentModeScreen.this, errorMessage, null, "OK", false, false);
                }
            }
        }

        @Override
        protected void onPreExecute() {
            CustomisedProgressDialog.SHOW_CUST_DIA(PaymentModeScreen.this, ErrorMessages.PLEASE_WAIT);
        }
    }

    /**
     * Handles dialogs opened with this activity as handler (stop transaction, no network). When
     * value is true it returns to HomeScreen with CLEAR_TOP, so the activities above it are
     * closed.
     */
    @Override
    public void onCustomDiaLeft(boolean value) {
        if (value) {
            Intent intent = new Intent(getApplicationContext(), HomeScreen.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }

    @Override
    public void onCustomDiaRight(boolean value) {
        if (value) {
            Intent intent = new Intent(getApplicationContext(), HomeScreen.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The theme background is applied again on every resume, so a theme change made elsewhere
        // shows when the user comes back.
        ChangeTheame.GET_BG_DRAWABLE(getWindow());

    }

    @Override
    @SuppressLint("MissingPermission")
    protected void onStart() {
        super.onStart();
    }

    @Override
    @SuppressLint("MissingPermission")
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void CouponCpnRdmApiStarted() {

    }

    /**
     * A failed coupon confirmation does not stop payment. It starts the same initialisation as a
     * success, using the fare currently displayed.
     */
    @Override
    public void CouponCpnRdmApiError(String msg) {
        CustomisedProgressDialog.STOP_CUST_DIA();

        if (mNtWkSt.isNetworkAvailable()) {
            String amountToBePaid = mTvFareVal.getText().toString().trim();
            new mPaymentProcessInitialization(amountToBePaid).execute();
        } else {
            CustomDialog.SHOW_DIALOG(this, this, ErrorMessages.NO_NW, null, "OK", false, true);
        }
    }

    @Override
    public void CouponCpnRdmApiFinished(String msg) {
        CustomisedProgressDialog.STOP_CUST_DIA();

        if (mNtWkSt.isNetworkAvailable()) {
            // The displayed fare is used, so any discount already redeemed is included in the
            // amount sent.
            String amountToBePaid = mTvFareVal.getText().toString().trim();

            new mPaymentProcessInitialization(amountToBePaid).execute();
        } else {
            CustomDialog.SHOW_DIALOG(this, this, ErrorMessages.NO_NW, null, "OK", false, true);
        }
    }

    /**
     * Registers the payment with the server before leaving for the gateway. This task is also its
     * own dialog handler, so the failure dialog can retry or return to HomeScreen.
     */
    private class mPaymentProcessInitialization extends AsyncTask<String, Void, String> implements CustomDialogHandlers {

        String amountToPay;

        public mPaymentProcessInitialization(String amountToPay) {
            this.amountToPay = amountToPay;
        }


        @Override
        protected String doInBackground(String... params) {

            JSONObject json = new JSONObject();

            try {
                // Needs at least one tentative booking. An empty list throws, and the exception is
                // caught below as a failure.
                json.put("obNo", mTentBook.get(0).getBiWSOBNo());
                json.put("amount", amountToPay);

                //---Payment gateway id---//
                if (mSelectedPG == 1) {
                    json.put("pgId", PaymentInitConstants.PAY_U_MONEY);
                } else if (mSelectedPG == 2) {
                    json.put("pgId", PaymentInitConstants.BI_WALLET);
                } else if (mSelectedPG == 3) {
                    json.put("pgId", PaymentInitConstants.PAYTM_WALLET);
                } else if (mSelectedPG == 4) {
                    json.put("pgId", PaymentInitConstants.BILL_DESK);
                }

                json.put("oumId", mGetOumId());
                json.put("emailId", mBun.getString("keyEmail"));
                json.put("mobileNo", mBun.getString("keyMobile"));

                String response = new MeltaNexHttp().establishHttpConnection(
                        StaticUtils.PAYMENT_PROCESS_INTIALIZATION, json);
                Log.e("", StaticUtils.PAYMENT_PROCESS_INTIALIZATION + json);
                Log.e("", response);

                // A null or unparsable response throws here and, like any other exception in this
                // method, ends as "failure".
                JSONObject mainJson = new JSONObject(response);
                Log.e("", mainJson.getString("message"));

                // Only a message equal to "success", ignoring case and surrounding spaces, counts
                // as success.
                if (mainJson.getString("message").trim().equalsIgnoreCase("success")) {
                    return "success";
                } else {
                    return "failure";
                }
            } catch (Exception e) {
                return "failure";
            }
        }

        @Override
        protected void onPreExecute() {
            CustomisedProgressDialog.SHOW_CUST_DIA(PaymentModeScreen.this,
                    ErrorMessages.PLEASE_WAIT);
        }

        @Override
        protected void onPostExecute(String result) {
            CustomisedProgressDialog.STOP_CUST_DIA();
            // Opens the screen for the stored gateway id and passes on the booking extras, the
            // displayed fare and the coupon model.
            if (result.equalsIgnoreCase("success")) {
                if (mSelectedPG == 1) {
                    // pay u money screen
                    Intent intent = new Intent(PaymentModeScreen.this, PayuActivity.class);

                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("keySelSrvs", mBun.getParcelableArrayList("keySelSrvs"));
                    bundle.putParcelableArrayList("keyPassengerInfo", mBun.getParcelableArrayList("keyPassengerInfo"));
                    bundle.putParcelableArrayList("keyTentativeBooking", mBun.getParcelableArrayList("keyTentativeBooking"));
                    // The amount forwarded is the displayed fare, which already includes any
                    // loyalty discount redeemed here.
                    bundle.putString("keyAmtToBePaid", mTvFareVal.getText().toString().trim());
                    bundle.putString("keyEmail", mBun.getString("keyEmail"));
                    bundle.putString("keyMobile", mBun.getString("keyMobile"));
                    bundle.putString("keyProdInfo", mBun.getString("keyProdInfo"));
                    // Only the PayUMoney branch adds "keyPUPg".
                    bundle.putString("keyPUPg", "PayUMoney");
                    bundle.putParcelable("keyCpnRdmMdl", mCpnRdmMdl);

                    intent.putExtras(bundle);

                    startActivity(intent);
                    finish();
                } else if (mSelectedPG == 2) {
                    Intent intent = new Intent(PaymentModeScreen.this, BIWalletScreen.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("keySelSrvs", mBun.getParcelableArrayList("keySelSrvs"));
                    bundle.putParcelableArrayList("keyPassengerInfo", mBun.getParcelableArrayList("keyPassengerInfo"));
                    bundle.putParcelableArrayList("keyTentativeBooking", mBun.getParcelableArrayList("keyTentativeBooking"));
                    bundle.putString("keyAmtToBePaid", mTvFareVal.getText().toString().trim());
                    bundle.putString("keyEmail", mBun.getString("keyEmail"));
                    bundle.putString("keyMobile", mBun.getString("keyMobile"));
                    bundle.putString("keyProdInfo", mBun.getString("keyProdInfo"));
                    bundle.putParcelable("keyCpnRdmMdl", mCpnRdmMdl);

                    intent.putExtras(bundle);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    finish();
                } else if (mSelectedPG == 3) {
                    Intent intent = new Intent(PaymentModeScreen.this, PaytmProcessScreen.class);

                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("keySelSrvs", mBun.getParcelableArrayList("keySelSrvs"));
                    bundle.putParcelableArrayList("keyPassengerInfo", mBun.getParcelableArrayList("keyPassengerInfo"));
                    bundle.putParcelableArrayList("keyTentativeBooking", mBun.getParcelableArrayList("keyTentativeBooking"));
                    bundle.putString("keyAmtToBePaid", mTvFareVal.getText().toString().trim());
                    bundle.putString("keyEmail", mBun.getString("keyEmail"));
                    bundle.putString("keyMobile", mBun.getString("keyMobile"));
                    bundle.putString("keyProdInfo", mBun.getString("keyProdInfo"));
                    bundle.putParcelable("keyCpnRdmMdl", mCpnRdmMdl);

                    intent.putExtras(bundle);
                    // Unlike the other gateway branches, this one does not call finish(), so this
                    // screen stays on the back stack under the Paytm screen.
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                } else if (mSelectedPG == 4) {
                    Intent intent = new Intent(PaymentModeScreen.this, BilldeskPaymentActivity.class);
                    Bundle bundle = new Bundle();

                    bundle.putParcelableArrayList("keySelSrvs", mBun.getParcelableArrayList("keySelSrvs"));
                    bundle.putParcelableArrayList("keyPassengerInfo", mBun.getParcelableArrayList("keyPassengerInfo"));
                    bundle.putParcelableArrayList("keyTentativeBooking", mBun.getParcelableArrayList("keyTentativeBooking"));
                    bundle.putString("keyAmtToBePaid", mTvFareVal.getText().toString().trim());
                    bundle.putString("keyEmail", mBun.getString("keyEmail"));
                    bundle.putString("keyMobile", mBun.getString("keyMobile"));
                    bundle.putString("keyProdInfo", mBun.getString("keyProdInfo"));
                    bundle.putParcelable("keyCpnRdmMdl", mCpnRdmMdl);

                    intent.putExtras(bundle);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    finish();
                }
            } else {
                // On failure a retry dialog is shown with this task as its handler, so its buttons
                // reach the two methods below.
                CustomDialog.SHOW_DIALOG(PaymentModeScreen.this, this, ErrorMessages.ERR_OCCURED,
                        "YES", "NO", false, true);
            }
        }

        /**
         * Retries whatever value is passed. A new task is created because an AsyncTask instance
         * can run only once. When offline it shows the no-network dialog, again with this task as
         * handler.
         */
        @Override
        public void onCustomDiaLeft(boolean value) {
            if (mNtWkSt.isNetworkAvailable()) {
                String amountToBePaid = mTvFareVal.getText().toString().trim();
                new mPaymentProcessInitialization(amountToBePaid).execute();
            } else {
                CustomDialog.SHOW_DIALOG(PaymentModeScreen.this, this, ErrorMessages.NO_NW, null,
                        "OK", false, true);
            }
        }

        @Override
        public void onCustomDiaRight(boolean value) {
            // When value is true it leaves the payment flow and returns to HomeScreen, clearing
            // the activities above it.
            if (value) {
                Intent intent = new Intent(getApplicationContext(), HomeScreen.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        }
    }

    /**
     * Fetches the user's reward account, replaces the stored account row and saves the tier status
     * in preferences. onPostExecute then reads the points back from the database to decide whether
     * the rewards panel is shown.
     */
    class CallBiRewardDataServices extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {

            try {

                JSONObject json = new JSONObject();

                AppPrefrences preferences = new AppPrefrences(PaymentModeScreen.this);
                // Unlike mGetOumId, this sends the stored user id as it is, with no "1" fallback.
                json.put("oumId", preferences.getUserId());
                String result = new MeltaNexHttp().establishHttpConnection(StaticUtils.BIREWARD_URL, json);

                Log.e("request", StaticUtils.BIREWARD_URL + json);
                Log.e("result", "" + result);

                if (result != null) {
                    JSONObject mainJson = new JSONObject(result);

                    MeltaNexDatabase db = MeltaNexDatabase.GET_DB_Instance(PaymentModeScreen.this);
                    // The table is cleared before the insert, so it holds only the latest account
                    // row, which onPostExecute reads as the first row.
                    db.mDeleteTable(MeltaNexDatabase.TABLE_MY_ACCOUNT);

                    preferences.saveMyPointStatus(mainJson.getString("tierStatus"));
                    db.sInsert_Account(mainJson.getString("tierStatus"),
                            mainJson.getString("totalPointsEarned"),
                            mainJson.getString("redeemedPoints"),
                            mainJson.getString("availablePoints"),
                            mainJson.getString("valueOfPoints"),
                            mainJson.getString("pointsToNextTier"),
                            mainJson.getString("biMemberShipNo"), mainJson.getString("balance"));

                    return "success";
                } else {
                    return "error";
                }
            } catch (Exception e) {
                e.printStackTrace();
                return "error";

            }
        }

        @SuppressLint("Range")
        @Override
        protected void onPostExecute(String result) {
            // Runs the same way after success or error. On error the table may still hold an
            // earlier row, and those points are shown.
            CustomisedProgressDialog.STOP_CUST_DIA();
            MeltaNexDatabase db = MeltaNexDatabase.GET_DB_Instance(PaymentModeScreen.this);
            Cursor cursor = db.mGetMyAccount();
            String availablePoints = "0";

            // With no stored row, the points stay "0" and the panel stays hidden.
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                availablePoints = cursor.getString(cursor
                        .getColumnIndex("_available_points"));
            }
            cursor.close();

            // rewards are offered only from 50 available points
            if (Integer.parseInt(availablePoints) >= 50) {
                mLinLayBIRewardsMain.setVisibility(View.VISIBLE);
                mTvBIRewardsPoint.setText(availablePoints);
            } else {
                mLinLayBIRewardsMain.setVisibility(View.GONE);
            }
        }

        @Override
        protected void onPreExecute() {
            // The progress dialog shown here is closed in onPostExecute whatever the result.
            CustomisedProgressDialog.SHOW_CUST_DIA(PaymentModeScreen.this, ErrorMessages.PLEASE_WAIT);
        }
    }

}
