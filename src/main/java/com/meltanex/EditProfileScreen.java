/*
 * Shows the profile stored in AppPrefrences in editable fields and checks the name and mobile
 * number on Save. When a network is available, it posts the fields through CallUpdateProfileWs
 * while a progress dialog is shown. Each outcome is reported in a CustomDialog with this activity
 * as its handler. OK on the success message closes the screen, because onPostExecute sets mSaved
 * before that dialog is shown. Theme colours are reapplied on every resume.
 */
package com.meltanex;

import android.app.Activity;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltanex.appconstant.AppPrefrences;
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
 * Completes or changes the saved profile. LoginActivity opens it after a social log-in whose
 * profile is not saved yet. Saving sends the profile to UPDATE_PROFILE_URL and, once the server
 * accepts it, keeps it in AppPrefrences and marks the profile as saved.
 */
public class EditProfileScreen extends Activity implements View.OnClickListener, CustomDialogHandlers {

    private LinearLayout mLinLayHome, mLinLayBack;
    private RelativeLayout mRellayTop;
    private TextView mTvEmail;
    private EditText mEtName, mEtMobile, mEtPhone, mEtDob, mEtAddress, mEtCity;
    private RadioButton mRbMale, mRbFemale;
    private Button mBtnSave;
    private AppPrefrences mPref;
    private NetworkStatus mNetworkStatus;
    /**
     * Set only after the server answers "Success". onCustomDiaRight reads it to decide whether OK
     * closes the screen or only dismisses an error.
     */
    private boolean mSaved = false;

    /**
     * Returns the empty-name message first; otherwise it returns whatever mobileNumberError gives,
     * and the caller treats "" as valid. Only the name and mobile number are checked, so the other
     * fields may be blank.
     */
    private String mValidateData() {
        if (mEtName.getText().toString().trim().length() == 0) {
            return ErrorMessages.USER_EMPTY_NAME;
        }
        return StaticUtils.mobileNumberError(mEtMobile.getText().toString().trim());
    }

    /**
     * Returns the label text of the checked button, so the stored gender is whatever that button
     * shows. With neither button checked it returns "".
     */
    private String mGetGender() {
        if (mRbMale.isChecked()) {
            return mRbMale.getText().toString();
        }
        if (mRbFemale.isChecked()) {
            return mRbFemale.getText().toString();
        }
        return "";
    }

    @Override
    public void onClick(View v) {
        if (v == mLinLayBack) {
            onBackPressed();
        } else if (v == mBtnSave) {
            String error = mValidateData();
            // Validation runs before the network check, so an invalid form never starts a request.
            if (error.length() > 0) {
                CustomDialog.SHOW_DIALOG(this, this, error, null, "OK", false, false);
            } else if (mNetworkStatus.isNetworkAvailable()) {
                new CallUpdateProfileWs().execute();
            } else {
                CustomDialog.SHOW_DIALOG(this, this, ErrorMessages.NO_NW, null, "OK", false, false);
            }
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onCustomDiaLeft(boolean isChecked) {
    }

    @Override
    public void onCustomDiaRight(boolean isChecked) {
        // Without this flag, OK on a validation or connection error would also close the form.
        if (mSaved) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_profile_screen);
        mPref = new AppPrefrences(this);
        mNetworkStatus = new NetworkStatus(this);
        mLinLayHome = findViewById(R.id.xLinLayHome);
        mRellayTop = findViewById(R.id.xRellayTop);
        mLinLayBack = findViewById(R.id.xLinLayBack);
        mLinLayBack.setOnClickListener(this);
        mTvEmail = findViewById(R.id.xTvEmail);
        mEtName = findViewById(R.id.xEtName);
        mEtMobile = findViewById(R.id.xEtMobile);
        mEtPhone = findViewById(R.id.xEtPhone);
        mEtDob = findViewById(R.id.xEtDob);
        mEtAddress = findViewById(R.id.xEtAddress);
        mEtCity = findViewById(R.id.xEtCity);
        mRbMale = findViewById(R.id.xRbMale);
        mRbFemale = findViewById(R.id.xRbFemale);
        mBtnSave = findViewById(R.id.xBtnSave);
        mBtnSave.setOnClickListener(this);

        mTvEmail.setText(mPref.getEmail());
        mEtName.setText(mPref.getName());
        mEtMobile.setText(mPref.getMobileNo());
        mEtPhone.setText(mPref.getPhoneNo());
        mEtDob.setText(mPref.getDateOfBirth());
        mEtAddress.setText(mPref.getAddress());
        mEtCity.setText(mPref.getCity());
        // Compared case-insensitively with each button's label. A saved value that matches neither
        // label, such as "", leaves both buttons unchecked.
        mRbMale.setChecked(mPref.getGender().equalsIgnoreCase(mRbMale.getText().toString()));
        mRbFemale.setChecked(mPref.getGender().equalsIgnoreCase(mRbFemale.getText().toString()));
    }

    @Override
    public void onResume() {
        super.onResume();
        mLinLayHome.setBackgroundResource(ChangeTheame.GET_BG_DRAWABLE(getWindow()));
        mRellayTop.setBackgroundColor(Color.parseColor(ChangeTheame.GET_TOP_BAR_BG(this)));
    }

    /**
     * Posts {oumId, fullName, mobileNumber, phoneNumber, gender, birthdayDate, address, city} to
     * UPDATE_PROFILE_URL. The reply's "message" is "Success" when saved, otherwise the reason.
     */
    class CallUpdateProfileWs extends AsyncTask<String, Void, String> {
        String mName, mMobile, mPhone, mGender, mDob, mAddress, mCity;

        /**
         * The fields are read here on the main thread, because doInBackground runs on a worker
         * thread and must not touch the views.
         */
        @Override
        protected void onPreExecute() {
            mName = mEtName.getText().toString().trim();
            mMobile = mEtMobile.getText().toString().trim();
            mPhone = mEtPhone.getText().toString().trim();
            mGender = mGetGender();
            mDob = mEtDob.getText().toString().trim();
            mAddress = mEtAddress.getText().toString().trim();
            mCity = mEtCity.getText().toString().trim();
            CustomisedProgressDialog.SHOW_CUST_DIA(EditProfileScreen.this, ErrorMessages.PLEASE_WAIT);
        }

        @Override
        protected String doInBackground(String... arg0) {
            try {
                JSONObject jData = new JSONObject();
                // The id comes from AppPrefrences, not from the form; it tells the server whose
                // profile to update.
                jData.put("oumId", mPref.getUserId());
                jData.put("fullName", mName);
                jData.put("mobileNumber", mMobile);
                jData.put("phoneNumber", mPhone);
                jData.put("gender", mGender);
                jData.put("birthdayDate", mDob);
                jData.put("address", mAddress);
                jData.put("city", mCity);
                String result = new MeltaNexHttp().establishHttpConnection(StaticUtils.UPDATE_PROFILE_URL, jData);
                // A null reply or the literal "error" skips parsing and falls through to null. A
                // reply without "message" throws, is caught, and also ends in null, which
                // onPostExecute reports as a connection error.
                if (result != null && !result.equalsIgnoreCase("error")) {
                    String message = new JSONObject(result).getString("message");
                    // Preferences are written only for "Success" (any case), so a rejected update
                    // leaves the stored profile unchanged. Setting isProfileSaved to "y" marks the
                    // profile as saved.
                    if (message.equalsIgnoreCase("Success")) {
                        mPref.saveName(mName);
                        mPref.saveMobileNo(mMobile);
                        mPref.savePhoneNo(mPhone);
                        mPref.saveGender(mGender);
                        mPref.saveDateOfBirth(mDob);
                        mPref.saveAddress(mAddress);
                        mPref.saveCity(mCity);
                        mPref.saveIsProfileSaved("y");
                    }
                    return message;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String message) {
            CustomisedProgressDialog.STOP_CUST_DIA();
            if (message == null) {
                CustomDialog.SHOW_DIALOG(EditProfileScreen.this, EditProfileScreen.this, "Connection error.", null, "OK", false, false);
            } else if (message.equalsIgnoreCase("Success")) {
                mSaved = true;
                CustomDialog.SHOW_DIALOG(EditProfileScreen.this, EditProfileScreen.this, "Your profile is saved.", null, "OK", false, false);
            } else {
                CustomDialog.SHOW_DIALOG(EditProfileScreen.this, EditProfileScreen.this, message, null, "OK", false, false);
            }
        }
    }
}
