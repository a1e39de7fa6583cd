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

    @SuppressLint("Range")
    private void mShowMyAccount() {
        MeltaNexDatabase mDb = MeltaNexDatabase.GET_DB_Instance(this);
        Cursor mCur = mDb.mGetMyAccount();
        if (mCur.moveToFirst()) {
            mTvTierStatus.setText(mCur.getString(mCur.getColumnIndex("_tier_status")));
            mTvTotalPoints.setText(mCur.getString(mCur.getColumnIndex("_total_points_earned")));
            mTvRedeemedPoints.setText(mCur.getString(mCur.getColumnIndex("_redeemed_points")));
            mTvAvailablePoints.setText(mCur.getString(mCur.getColumnIndex("_available_points")));
            mTvValueOfPoints.setText(mCur.getString(mCur.getColumnIndex("_value_of_points")));
            mTvPointsToNextTier.setText(mCur.getString(mCur.getColumnIndex("_points_to_next_tier")));
            mTvMembershipNo.setText(mCur.getString(mCur.getColumnIndex("_membership_no")));
            mTvBalance.setText(mCur.getString(mCur.getColumnIndex("_balance")));
        }
        mCur.close();
        mDb.close();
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
        mShowMyAccount();
    }

    @Override
    public void onResume() {
        super.onResume();
        mLinLayHome.setBackgroundResource(ChangeTheame.GET_BG_DRAWABLE(getWindow()));
        mRellayTop.setBackgroundColor(Color.parseColor(ChangeTheame.GET_TOP_BAR_BG(this)));
    }
}
