/*
 * Shows a screen whose header color follows the stored member status and whose background image
 * follows the current hour. onCreate binds the views and builds the preferences object before
 * applying both, and onResume applies them again so a return to the screen picks up a new hour or
 * status. getTime stores the hour in a field that setHomeBackground then reads, so getTime must
 * run first.
 */
package com.meltanex.hotel;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.meltanex.R;
import com.meltanex.appconstant.AppPrefrences;

import java.util.Calendar;

public class HotelSearchScreen extends Activity implements View.OnClickListener {
	private LinearLayout mLinLayBack;
	private RelativeLayout mLinLayHome, mRellayTop;
	private AppPrefrences mPref;
	int hour;

	public void changeTopBarBackGround() {
		// An empty stored name gives the bar the fallback color. Otherwise the color follows the
		// status, and a status other than the three listed leaves the bar's current background
		// unchanged.
		if (!mPref.getName().equalsIgnoreCase("")) {

			if (mPref.getMyPointStatus().equalsIgnoreCase("Gold")) {
				mRellayTop.setBackgroundColor(Color.parseColor("#BFA164"));
			} else if (mPref.getMyPointStatus().equalsIgnoreCase("Silver")) {
				mRellayTop.setBackgroundColor(Color.parseColor("#B0B0B0"));
			} else if (mPref.getMyPointStatus().equalsIgnoreCase("Blue")) {
				mRellayTop.setBackgroundColor(Color.parseColor("#246CD8"));
			}

		} else {
			mRellayTop.setBackgroundColor(Color.parseColor("#00000000"));
		}

	}

	public void getTime() {
		Calendar c = Calendar.getInstance();

		int minutes = c.get(Calendar.MINUTE);
		// HOUR_OF_DAY runs from 0 to 23, which the ranges in setHomeBackground rely on.
		hour = c.get(Calendar.HOUR_OF_DAY);
		Log.e("time", hour + ":" + minutes);

	}

	@Override
	public void onBackPressed() {
		finish();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

	@Override
	public void onClick(View v) {
		if (v == mLinLayBack) {
			finish();
			overridePendingTransition(R.anim.slide_in_left,
					R.anim.slide_out_right);

		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hotel_search_screen);
		mLinLayBack = findViewById(R.id.xLinLayBack);
		mLinLayBack.setOnClickListener(this);
		mRellayTop = findViewById(R.id.xRellayTop);
		mPref = new AppPrefrences(HotelSearchScreen.this);
		mLinLayHome = findViewById(R.id.xLinLayHome);
		setHomeBackground();
		changeTopBarBackGround();
	}

	@Override
	public void onResume() {
		super.onResume();
		setHomeBackground();
		changeTopBarBackGround();
	}

	public void setHomeBackground() {
		getTime();
		// There are four six-hour bands: 3 to 8, 9 to 14, 15 to 20, and everything else (21
		// through 2, across midnight) falls to the last image. For example, 22:10 gives hour 22,
		// which takes the final branch.
		if (hour >= 3 & hour < 9)
			mLinLayHome.setBackgroundResource(R.mipmap.taj_mahal);
		else if (hour >= 9 & hour < 15)
			mLinLayHome.setBackgroundResource(R.mipmap.hoogly_bridge);
		else if (hour >= 15 & hour < 21)
			mLinLayHome.setBackgroundResource(R.mipmap.vidyasagar_setu);
		else
			mLinLayHome.setBackgroundResource(R.mipmap.india_gate);
	}

}
