/*
 * Reads the stored account row once, in onCreate, into eight text views. The background and top
 * bar are repainted from ChangeTheame on every resume. Values are shown exactly as stored strings,
 * with no formatting. Back finishes with a slide to the right.
 */
package com.meltanex;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltanex.database.MeltaNexDatabase;
import com.meltanex.utils.ChangeTheame;

/**
 * The user's reward account: the MY_ACCOUNT row that the log-in stored from the reward service,
 * with the top bar in the colour of its tier.
 */
public class MyAccountScreen extends Activity implements View.OnClickListener {

    private LinearLayout mLinLayHome, mLinLayBack;
    private RelativeLayout mRellayTop;
    private TextView mTvTierStatus, mTvTotalPoints, mTvRedeemedPoints, mTvAvailablePoints,
            mTvValueOfPoints, mTvPointsToNextTier, mTvMembershipNo, mTvBalance;

    /**
     * The Range lint check flags getColumnIndex because it may return -1 for a missing column. The
     * annotation silences that check, so every column name used below must exist in the table.
     */
    @SuppressLint("Range")
    private void mShowMyAccount() {
        MeltaNexDatabase db = MeltaNexDatabase.GET_DB_Instance(this);
        Cursor cursor = db.mGetMyAccount();
        // Only the first row is read. With no row at all, each view keeps the text its layout
        // gives it.
        if (cursor.moveToFirst()) {
            mTvTierStatus.setText(cursor.getString(cursor.getColumnIndex("_tier_status")));
            mTvTotalPoints.setText(cursor.getString(cursor.getColumnIndex("_total_points_earned")));
            mTvRedeemedPoints.setText(cursor.getString(cursor.getColumnIndex("_redeemed_points")));
            mTvAvailablePoints.setText(cursor.getString(cursor.getColumnIndex("_available_points")));
            mTvValueOfPoints.setText(cursor.getString(cursor.getColumnIndex("_value_of_points")));
            mTvPointsToNextTier.setText(cursor.getString(cursor.getColumnIndex("_points_to_next_tier")));
            mTvMembershipNo.setText(cursor.getString(cursor.getColumnIndex("_membership_no")));
            mTvBalance.setText(cursor.getString(cursor.getColumnIndex("_balance")));
        }
        // The cursor and database are closed before returning, so nothing from the query is held
        // once the screen is showing.
        cursor.close();
        db.close();
    }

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
        setContentView(R.layout.my_account_screen);
        mLinLayHome = findViewById(R.id.xLinLayHome);
        mRellayTop = findViewById(R.id.xRellayTop);
        mLinLayBack = findViewById(R.id.xLinLayBack);
        mLinLayBack.setOnClickListener(this);
        mTvTierStatus = findViewById(R.id.xTvTierStatus);
        mTvTotalPoints = findViewById(R.id.xTvTotalPoints);
        mTvRedeemedPoints = findViewById(R.id.xTvRedeemedPoints);
        mTvAvailablePoints = findViewById(R.id.xTvAvailablePoints);
        mTvValueOfPoints = findViewById(R.id.xTvValueOfPoints);
        mTvPointsToNextTier = findViewById(R.id.xTvPointsToNextTier);
        mTvMembershipNo = findViewById(R.id.xTvMembershipNo);
        mTvBalance = findViewById(R.id.xTvBalance);
        // Called only once here, not in onResume. A change to the account table therefore shows
        // only when the screen is opened again, not when the user returns to it.
        mShowMyAccount();
    }

    @Override
    public void onResume() {
        super.onResume();
        mLinLayHome.setBackgroundResource(ChangeTheame.GET_BG_DRAWABLE(getWindow()));
        mRellayTop.setBackgroundColor(Color.parseColor(ChangeTheame.GET_TOP_BAR_BG(this)));
    }
}
