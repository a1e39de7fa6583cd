/*
 * Signs a user in with email and password, then runs three network steps in a fixed chain, each
 * started only when the one before it succeeds. A tap on Login validates the fields and starts
 * CallLoginWebservices, which saves the returned profile into mPref. Its success starts
 * CallBiRewardDataServices, which stores reward figures in preferences and the local database, and
 * that success calls getAllTransactionsFrmSrv. The HTTP handler callbacks then close both this
 * screen and the LoginActivity instance held in LoginActivity.mLogin_Obj, opening the screen named
 * by mScreen. That static reference must already be set when the "overview" callback, a back tap
 * or the final step runs.
 */
package com.meltanex.bus;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltanex.ItinerariesScreen;
import com.meltanex.MyAccountScreen;
import com.meltanex.MyProfileScreen;
import com.meltanex.R;
import com.meltanex.RegistrationScreen;
import com.meltanex.appconstant.AppPrefrences;
import com.meltanex.appconstant.NetworkStatus;
import com.meltanex.common_json_post.srvapi.CommonHttpPostHandler;
import com.meltanex.common_json_post.srvapi.CommonHttpPostSrvApi;
import com.meltanex.database.MeltaNexDatabase;
import com.meltanex.utils.MeltaNexHttp;
import com.meltanex.utils.ChangeTheame;
import com.meltanex.utils.CustomisedProgressDialog;
import com.meltanex.utils.ErrorMessages;
import com.meltanex.utils.StaticUtils;

import org.json.JSONObject;

public class LoginWithMeltaNexScreen extends Activity implements View.OnClickListener, CommonHttpPostHandler {

    /**
     * Intent that started this screen, kept from onCreate so the "Screen" extra can be read.
     */
    Intent mIntent;
    private TextView mWvShareText;
    private ImageView mBtnClose;
    private Button mBtnRegister, mBtnLogin;
    private NetworkStatus mNetworkStatus;
    private AppPrefrences mPref;
    private EditText mEtEmail, mEtPassword;
    private ImageView mTvBack;

    private RelativeLayout mLinLayHome;

    private TextView mTvForgotPaswd;

    /**
     * Target after login: "MyAccount", "Itinerary" and "MyProfile" (matched ignoring case) each
     * open their screen, and any other value only closes the login screens. onCreate turns a
     * missing extra into "", so the later equalsIgnoreCase calls never run on null.
     */
    private String mScreen = "";


    /**
     * Last step of the login chain: it relies on the user id that CallLoginWebservices saved, and
     * asks for tickets of every status with "ALL". Any exception while building or sending the
     * request is dropped silently, so no callback fires and no message is shown.
     */
    private void getAllTransactionsFrmSrv() {
        JSONObject jObj = new JSONObject();
        try {
            jObj.put("oumId", mPref.getUserId());
            jObj.put("ticketStatus", "ALL");
            CommonHttpPostSrvApi
                    .GET_OBJ_CMN_HTTP_POST(this, this).sGetTransactions(jObj);// Server
        } catch (Exception e) {
        }

    }


    /**
     * Modal message box with a single OK button that dismisses it; used for validation, network
     * and server errors.
     */
    private void showMessageDialog(String message) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window, so only the layout's own shape is visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The layout is set before the views are looked up through the dialog's window, since
        // xBtnOk and xTvAlertMessage exist only after this call.
        dialog.setContentView(R.layout.error_pop_up);
        dialog.show();
        Window window = dialog.getWindow();
        Button xBtnOk = window.findViewById(R.id.xBtnOk);
        xBtnOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView xTvAlertMessage = window.findViewById(R.id.xTvAlertMessage);
        xTvAlertMessage.setText(message);
    }

    /**
     * A failed request only hides the progress dialog, so the user stays on this screen with no
     * message.
     */
    @Override
    public void CommonHttpPostApiError(String servicename, String error) {
        CustomisedProgressDialog.STOP_CUST_DIA();

    }

    @Override
    public void CommonHttpPostApiFinished(String servicename, String response, Object results) {
        // The progress dialog is hidden for every service name, but only the "overview" reply
        // moves the user on.
        CustomisedProgressDialog.STOP_CUST_DIA();
        if (servicename.equalsIgnoreCase("overview")) {
            if (mScreen.equalsIgnoreCase("MyAccount")) {
                // Closes the LoginActivity instance held statically, so it is not left on the back
                // stack under the new screen.
                LoginActivity.mLogin_Obj.finish();
                // finish() only marks this activity to close, so the startActivity call below
                // still runs and opens the target screen.
                finish();
                startActivity(new Intent(LoginWithMeltaNexScreen.this, MyAccountScreen.class));

            } else if (mScreen.equalsIgnoreCase("Itinerary")) {
                LoginActivity.mLogin_Obj.finish();
                finish();
                startActivity(new Intent(LoginWithMeltaNexScreen.this, ItinerariesScreen.class));
            } else if (mScreen.equalsIgnoreCase("MyProfile")) {
                LoginActivity.mLogin_Obj.finish();
                finish();
                startActivity(new Intent(LoginWithMeltaNexScreen.this, MyProfileScreen.class));
            } else {
                // With no matching target, both login screens close and the user lands on whatever
                // screen is beneath them.
                LoginActivity.mLogin_Obj.finish();
                finish();
            }


        }
    }

    @Override
    public void CommonHttpPostApiStarted(String servicename) {
        // Shows the wait dialog when a request made through CommonHttpPostSrvApi starts; the
        // finished and error callbacks hide it.
        CustomisedProgressDialog.SHOW_CUST_DIA(LoginWithMeltaNexScreen.this, ErrorMessages.PLEASE_WAIT);

    }

    @Override
    public void onBackPressed() {
        finish();
        // Slide-down animation, the same one the close button uses.
        overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down);

    }

    @Override
    public void onClick(View v) {

        // Views are told apart by identity against the fields set in onCreate.
        if (v == mBtnClose) {
            finish();
            overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down);
        } else if (v == mBtnRegister) {
            finish();
            startActivity(new Intent(LoginWithMeltaNexScreen.this, RegistrationScreen.class));
            overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
        }

        else if (v == mBtnLogin) {
            // Fields are trimmed, so input that is only spaces counts as empty. The checks run
            // email, then password, then network, and only the first one that fails shows its
            // message.
            if (mEtEmail.getText().toString().trim().length() > 0) {
                if (mEtPassword.getText().toString().trim().length() > 0) {
                    if (mNetworkStatus.isNetworkAvailable()) {
                        // CallLoginWebservices has no onPreExecute, so this dialog covers the
                        // login request; its onPostExecute hides it.
                        CustomisedProgressDialog.SHOW_CUST_DIA(LoginWithMeltaNexScreen.this,
                                ErrorMessages.PLEASE_WAIT);
                        // Both values are sent trimmed, so leading or trailing spaces in the
                        // password are not sent.
                        String email = mEtEmail.getText().toString().trim();
                        String password = mEtPassword.getText().toString().trim();
                        new CallLoginWebservices(email, password).execute();

                    } else {
                        showMessageDialog(ErrorMessages.NO_NW);
                    }

                } else {
                    showMessageDialog("Please enter password.");

                }

            } else {
                showMessageDialog("Please enter emailId.");
            }

        } else if (v == mTvBack) {
            // Goes back by closing the current LoginActivity and starting a new one, passing
            // mScreen on so the chosen target is kept.
            finish();
            LoginActivity.mLogin_Obj.finish();
            startActivity(new Intent(LoginWithMeltaNexScreen.this, LoginActivity.class).putExtra("Screen", mScreen));
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.login_with_bus_india_screen);
        mPref = new AppPrefrences(LoginWithMeltaNexScreen.this);
        // The screen stays on while this activity is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mBtnClose = findViewById(R.id.xBtnClose);
        mBtnClose.setOnClickListener(this);
        mBtnRegister = findViewById(R.id.xBtnRegister);
        mBtnRegister.setOnClickListener(this);
        mBtnLogin = findViewById(R.id.xBtnLogin);
        mBtnLogin.setOnClickListener(this);
        mEtEmail = findViewById(R.id.xEtEmail);
        mEtPassword = findViewById(R.id.xEtPassword);
        mTvBack = findViewById(R.id.xTvBack);
        mTvBack.setOnClickListener(this);
        mLinLayHome = findViewById(R.id.xLinLayHome);

        mTvForgotPaswd = findViewById(R.id.xTvForgotPaswd);
        // Underlines the whole label: the span covers 0 to the text length, so a 16-character
        // label is underlined from 0 to 16.
        SpannableString content = new SpannableString(mTvForgotPaswd.getText().toString());
        content.setSpan(new UnderlineSpan(), 0, mTvForgotPaswd.getText().toString().length(), 0);
        mTvForgotPaswd.setText(content);

        mTvForgotPaswd.setOnClickListener(this);

        try {
            mIntent = getIntent();
            // getStringExtra returns null when the caller passed no "Screen" extra, and the next
            // check replaces that with "".
            mScreen = mIntent.getStringExtra("Screen");
            if (mScreen == null) {
                mScreen = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mWvShareText = findViewById(R.id.xWvShareText);
        // Html.fromHtml turns the <b> tag into bold text in the TextView.
        mWvShareText.setText(Html.fromHtml("<p>Find all of your bookings by logging in to your <b>coachbookings.example</b> account</p>"));
        mNetworkStatus = new NetworkStatus(LoginWithMeltaNexScreen.this);

    }

    @Override
    public void onResume() {
        super.onResume();
        // The background is set on every resume, so a theme changed on another screen shows when
        // the user returns.
        mLinLayHome
                .setBackgroundResource(ChangeTheame.GET_BG_DRAWABLE(getWindow()));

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


    /**
     * First network step. The credentials come through the constructor, so the execute() varargs
     * are not used.
     */
    class CallLoginWebservices extends AsyncTask<String, Void, String> {
        String mEmail;
        String mPassword;

        public CallLoginWebservices(String email, String password) {

            this.mEmail = email;
            this.mPassword = password;

        }

        @Override
        protected String doInBackground(String... arg0) {
            // The outcome is one of three strings for onPostExecute: "error" by default and on any
            // exception, "unsuccess" when the server's message is not Success, and "success" once
            // the profile is saved.
            String outcome = "error";
            try {
                JSONObject jobj = new JSONObject();
                jobj.put("userName", mEmail);
                jobj.put("password", mPassword);

                MeltaNexHttp http = new MeltaNexHttp();
                String result = http
                        .establishHttpConnection(StaticUtils.LOGIN_URL, jobj);
                // MeltaNexHttp reports failure as null or the literal "error".
                if (result != null && !result.equalsIgnoreCase("error")) {
                    JSONObject reply = new JSONObject(result);
                    // A missing "message" key throws, which leaves the outcome at "error" and
                    // shows "Connection error." instead of the wrong-credentials message.
                    String message = reply.getString("message");
                    if (message.equalsIgnoreCase("Success")) {

                        // Profile fields are saved one after another, so if a later key is
                        // missing, the earlier ones stay saved while the outcome stays "error".
                        JSONObject jsonObject = reply.getJSONObject("profile");
                        /**
                         * Saving Prferences
                         */

                        mPref.saveEmail(mEmail);
                        mPref.saveDateOfBirth(jsonObject.getString("birthdayDate"));
                        mPref.saveGender(jsonObject.getString("gender"));
                        mPref.saveName(jsonObject.getString("fullName"));
                        mPref.savePhoneNo(jsonObject.getString("phoneNumber"));
                        // This user id is the "oumId" that the reward and transactions requests
                        // read back from preferences.
                        mPref.saveUserId(jsonObject.getString("id"));
                        mPref.saveAddress(jsonObject.getString("address"));
                        mPref.saveMobileNo(jsonObject.getString("mobileNumber"));
                        mPref.saveCity(jsonObject.getString("city"));
                        outcome = "success";

                    } else {
                        outcome = "unsuccess";
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();

            }
            return outcome;

        }

        @Override
        protected void onPostExecute(String result) {
            // Hides the dialog shown in onClick before moving to the next step or showing an
            // error.
            CustomisedProgressDialog.STOP_CUST_DIA();
            if (result.equalsIgnoreCase("success")) {
                // The reward step starts only after a successful login, since it needs the saved
                // user id.
                new CallBiRewardDataServices().execute();

            } else if (result.equalsIgnoreCase("unsuccess")) {
                showMessageDialog("EmailId or Password is wrong.");
            } else {
                showMessageDialog("Connection error.");
            }


        }

    }

    /**
     * Second network step: it fetches the reward account for the saved user id and stores it.
     */
    class CallBiRewardDataServices extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... arg0) {
            String outcome = "error";
            try {
                JSONObject request = new JSONObject();
                // A fresh AppPrefrences instance reads the user id just written by the login task.
                AppPrefrences prefrences = new AppPrefrences(LoginWithMeltaNexScreen.this);
                request.put("oumId", prefrences.getUserId());
                MeltaNexHttp http = new MeltaNexHttp();
                String result = http.establishHttpConnection(StaticUtils.BIREWARD_URL, request);


                // Only null is treated as failure here. A reply that is not JSON, the literal
                // "error" included, throws in the JSONObject constructor and leaves the outcome at
                // "error".
                if (result != null) {
                    JSONObject jobj = new JSONObject(result);

                    MeltaNexDatabase database = MeltaNexDatabase.GET_DB_Instance(LoginWithMeltaNexScreen.this);
                    // The tier is saved to preferences before the insert. Every getString argument
                    // is read before sInsert_Account runs, so a missing key skips the insert but
                    // leaves the tier saved.
                    prefrences.saveMyPointStatus(jobj.getString("tierStatus"));
                    database.sInsert_Account(jobj.getString("tierStatus"),
                            jobj.getString("totalPointsEarned"),
                            jobj.getString("redeemedPoints"),
                            jobj.getString("availablePoints"),
                            jobj.getString("valueOfPoints"),
                            jobj.getString("pointsToNextTier"),
                            jobj.getString("biMemberShipNo"),
                            jobj.getString("balance"));
                    outcome = "success";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return outcome;
        }

        @Override
        protected void onPostExecute(String result) {
            // Hides the dialog from onPreExecute; on success the transactions request shows its
            // own through CommonHttpPostApiStarted.
            CustomisedProgressDialog.STOP_CUST_DIA();
            if (result.equalsIgnoreCase("success")) {
                getAllTransactionsFrmSrv();
            } else {

                showMessageDialog("Connection error.");
            }
        }

        @Override
        protected void onPreExecute() {
            // The login task hid its dialog before this task started, so this step shows a new
            // one.
            CustomisedProgressDialog.SHOW_CUST_DIA(LoginWithMeltaNexScreen.this, ErrorMessages.PLEASE_WAIT);
        }

    }

}
