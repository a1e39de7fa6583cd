/*
 * Shows the profile fields saved in AppPrefrences as plain text and reloads them on every resume.
 * Values saved by another screen while this one was in the background therefore appear when it
 * comes back. Back finishes with a slide to the right.
 */
package com.meltanex;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltanex.appconstant.AppPrefrences;
import com.meltanex.utils.ChangeTheame;

/**
 * The logged-in user's profile as the last log-in (or EditProfileScreen) saved it in AppPrefrences.
 */
public class MyProfileScreen extends Activity implements View.OnClickListener {

    private LinearLayout mLinLayHome, mLinLayBack;
    private RelativeLayout mRellayTop;
    private TextView mTvName, mTvEmail, mTvMobile, mTvPhone, mTvGender, mTvDob, mTvAddress, mTvCity;

    @Override
    public void onClick(View v) {
        if (v == mLinLayBack) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_profile_screen);
        mLinLayHome = findViewById(R.id.xLinLayHome);
        mRellayTop = findViewById(R.id.xRellayTop);
        mLinLayBack = findViewById(R.id.xLinLayBack);
        mLinLayBack.setOnClickListener(this);
        mTvName = findViewById(R.id.xTvName);
        mTvEmail = findViewById(R.id.xTvEmail);
        mTvMobile = findViewById(R.id.xTvMobile);
        mTvPhone = findViewById(R.id.xTvPhone);
        mTvGender = findViewById(R.id.xTvGender);
        mTvDob = findViewById(R.id.xTvDob);
        mTvAddress = findViewById(R.id.xTvAddress);
        mTvCity = findViewById(R.id.xTvCity);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh AppPrefrences on each resume reads the same shared file, so no instance has to
        // be kept in a field. A field that was never saved shows as empty text.
        AppPrefrences pref = new AppPrefrences(this);
        mTvName.setText(pref.getName());
        mTvEmail.setText(pref.getEmail());
        mTvMobile.setText(pref.getMobileNo());
        mTvPhone.setText(pref.getPhoneNo());
        mTvGender.setText(pref.getGender());
        mTvDob.setText(pref.getDateOfBirth());
        mTvAddress.setText(pref.getAddress());
        mTvCity.setText(pref.getCity());
        // Repainted on every resume, like the text above, so a theme picked on another screen also
        // shows here.
        mLinLayHome.setBackgroundResource(ChangeTheame.GET_BG_DRAWABLE(getWindow()));
        mRellayTop.setBackgroundColor(Color.parseColor(ChangeTheame.GET_TOP_BAR_BG(this)));
    }
}
