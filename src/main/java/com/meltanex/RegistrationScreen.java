/*
 * Validates the form in a fixed order and reports only the first failure. With a network, it posts
 * the trimmed values through CallRegistrationWs behind a progress dialog. The reply decides the
 * dialog text; mRegistered is set just before the success dialog, so that dialog's OK closes the
 * form. The screen stays on while the form is open, and its background is repainted from the theme
 * on every resume.
 */
package com.meltanex;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.meltanex.appconstant.NetworkStatus;
import com.meltanex.utils.ChangeTheame;
import com.meltanex.utils.CustomDialog;
import com.meltanex.utils.CustomDialogHandlers;
import com.meltanex.utils.CustomisedProgressDialog;
import com.meltanex.utils.ErrorMessages;
import com.meltanex.utils.MeltaNexHttp;
import com.meltanex.utils.StaticUtils;

import org.json.JSONObject;

/**
 * New MeltaNex account, opened from LoginWithMeltaNexScreen (which closes itself, leaving
 * LoginActivity underneath). The details go to REGISTER_URL; after a successful registration the
 * user closes the message and logs in from LoginActivity.
 */
public class RegistrationScreen extends Activity implements View.OnClickListener, CustomDialogHandlers {

    private LinearLayout mLinLayHome, mLinLayBack;
    private EditText mEtName, mEtEmail, mEtMobile, mEtPassword, mEtConfirmPassword;
    private CheckBox mCbTerms;
    private Button mBtnRegister;
    private NetworkStatus mNetworkStatus;
    /**
     * Becomes true only after a "Success" reply. onCustomDiaRight checks it so that OK on an error
     * dialog leaves the form open for correction.
     */
    private boolean mRegistered = false;

    /** The first check that fails, as its message; "" when every field is fine. */
    private String mValidateData() {
        // Passwords are compared after trimming, so "abc " and "abc" count as equal, and the
        // trimmed value is the one sent.
        String password = mEtPassword.getText().toString().trim();
        if (mEtName.getText().toString().trim().length() == 0) {
            return ErrorMessages.USER_EMPTY_NAME;
        }
        if (mEtEmail.getText().toString().trim().length() == 0) {
            return ErrorMessages.NO_EMAIL;
        }
        // The format check runs after the empty check, so a blank address gets NO_EMAIL rather
        // than INVALID_EMAIL.
        if (!StaticUtils.isValidEmail(mEtEmail.getText().toString().trim())) {
            return ErrorMessages.INVALID_EMAIL;
        }
        // mobileNumberError returns "" when the number passes; any other text is the message to
        // show.
        String mobileError = StaticUtils.mobileNumberError(mEtMobile.getText().toString().trim());
        if (mobileError.length() > 0) {
            return mobileError;
        }
        if (password.length() == 0) {
            return ErrorMessages.NO_PASSWORD;
        }
        if (mEtConfirmPassword.getText().toString().trim().length() == 0) {
            return ErrorMessages.NO_CONFIRM_PASSWORD;
        }
        // Reached only when both passwords are non-empty. For example, "abc1" and "abc2" give the
        // mismatch message.
        if (!password.equals(mEtConfirmPassword.getText().toString().trim())) {
            return ErrorMessages.MISMATCH_PASSWORD_AND_CONFIRM_PASSWORD;
        }
        // The terms box is checked last, so a form with both a bad e-mail and unticked terms
        // reports only the e-mail.
        if (!mCbTerms.isChecked()) {
            return ErrorMessages.CONDITIONS_NOT_ACCEPTED;
        }
        return "";
    }

    @Override
    public void onClick(View v) {
        if (v == mLinLayBack) {
            onBackPressed();
        } else if (v == mBtnRegister) {
            String error = mValidateData();
            if (error.length() > 0) {
                CustomDialog.SHOW_DIALOG(this, this, error, null, "OK", false, false);
            } else if (mNetworkStatus.isNetworkAvailable()) {
                // Values are read and trimmed here on the main thread and passed to the task, so
                // its worker thread never touches the views.
                new CallRegistrationWs(mEtName.getText().toString().trim(),
                        mEtEmail.getText().toString().trim(),
                        mEtMobile.getText().toString().trim(),
                        mEtPassword.getText().toString().trim()).execute();
            } else {
                CustomDialog.SHOW_DIALOG(this, this, ErrorMessages.NO_NW, null, "OK", false, false);
            }
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down);
    }

    @Override
    public void onCustomDiaLeft(boolean isChecked) {
    }

    @Override
    public void onCustomDiaRight(boolean isChecked) {
        // OK on the success message closes the form, back to LoginActivity.
        if (mRegistered) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.registration_screen);
        // Keeps the display from sleeping while this window is shown and the user fills in the
        // form.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mNetworkStatus = new NetworkStatus(this);
        mLinLayHome = findViewById(R.id.xLinLayHome);
        mLinLayBack = findViewById(R.id.xLinLayBack);
        mLinLayBack.setOnClickListener(this);
        mEtName = findViewById(R.id.xEtName);
        mEtEmail = findViewById(R.id.xEtEmail);
        mEtMobile = findViewById(R.id.xEtMobile);
        mEtPassword = findViewById(R.id.xEtPassword);
        mEtConfirmPassword = findViewById(R.id.xEtConfirmPassword);
        mCbTerms = findViewById(R.id.xCbTerms);
        mBtnRegister = findViewById(R.id.xBtnRegister);
        mBtnRegister.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        mLinLayHome.setBackgroundResource(ChangeTheame.GET_BG_DRAWABLE(getWindow()));
    }

    /**
     * Posts {fullName, emailId, mobileNumber, password} to REGISTER_URL. The reply's "message" is
     * "Success" for a new account, otherwise the server's reason; null means no reply.
     */
    class CallRegistrationWs extends AsyncTask<String, Void, String> {
        String mName, mEmail, mMobile, mPassword;

        CallRegistrationWs(String name, String email, String mobile, String password) {
            mName = name;
            mEmail = email;
            mMobile = mobile;
            mPassword = password;
        }

        @Override
        protected void onPreExecute() {
            CustomisedProgressDialog.SHOW_CUST_DIA(RegistrationScreen.this, ErrorMessages.PLEASE_WAIT);
        }

        @Override
        protected String doInBackground(String... arg0) {
            try {
                JSONObject jData = new JSONObject();
                jData.put("fullName", mName);
                jData.put("emailId", mEmail);
                jData.put("mobileNumber", mMobile);
                jData.put("password", mPassword);
                String result = new MeltaNexHttp().establishHttpConnection(StaticUtils.REGISTER_URL, jData);
                // A null reply or the literal "error" skips parsing and ends in null. A reply
                // without "message" throws, is caught, and also ends in null.
                if (result != null && !result.equalsIgnoreCase("error")) {
                    return new JSONObject(result).getString("message");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String message) {
            // The progress dialog is dismissed before any result dialog. A null message means no
            // usable reply, "Success" (any case) means the account was created, and any other text
            // is shown as the server sent it.
            CustomisedProgressDialog.STOP_CUST_DIA();
            if (message == null) {
                CustomDialog.SHOW_DIALOG(RegistrationScreen.this, RegistrationScreen.this, "Connection error.", null, "OK", false, false);
            } else if (message.equalsIgnoreCase("Success")) {
                mRegistered = true;
                CustomDialog.SHOW_DIALOG(RegistrationScreen.this, RegistrationScreen.this,
                        "You are registered. Please login with your E-mail Id and password.", null, "OK", false, false);
            } else {
                CustomDialog.SHOW_DIALOG(RegistrationScreen.this, RegistrationScreen.this, message, null, "OK", false, false);
            }
        }
    }
}
