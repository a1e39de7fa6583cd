/*
 * Reads every row of the coupon table into a list of title/code maps and shows them in a list,
 * with a "no offers" label when the table is empty. The theme colours are repainted each time the
 * screen resumes. Back, by button or key, finishes with a slide-out to the right.
 */
package com.meltanex;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;

import com.meltanex.database.MeltaNexDatabase;
import com.meltanex.utils.ChangeTheame;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The menu's offers: the coupons that HomeScreen keeps in the coupon table, title and code per row.
 */
public class BiOffers extends Activity implements View.OnClickListener {

	private RelativeLayout mLinLayHome, mRellayTop;
	private LinearLayout mLinLayBack;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bi_offers);
		mLinLayHome = findViewById(R.id.xLinLayHome);
		mRellayTop = findViewById(R.id.xRellayTop);
		mLinLayBack = findViewById(R.id.xLinLayBack);
		mLinLayBack.setOnClickListener(this);

		// One map per coupon row. The keys must match the from-array given to SimpleAdapter below,
		// which copies "_title" into xTvOfferText and "_couponCode" into xTvOfferNo.
		List<Map<String, String>> offers = new ArrayList<Map<String, String>>();
		MeltaNexDatabase db = MeltaNexDatabase.GET_DB_Instance(this);
		Cursor cursor = db.mGetMeltaNexCoupon();
		while (cursor.moveToNext()) {
			Map<String, String> offer = new HashMap<String, String>();
			offer.put("_title", cursor.getString(cursor.getColumnIndexOrThrow("_title")));
			offer.put("_couponCode", cursor.getString(cursor.getColumnIndexOrThrow("_couponCode")));
			offers.add(offer);
		}
		// The cursor and database are closed before the list is built, so the adapter works only
		// on the copied maps.
		cursor.close();
		db.close();

		ListView offerList = findViewById(R.id.xOfferList);
		offerList.setAdapter(new SimpleAdapter(this, offers, R.layout.offer_row_home,
				new String[] { "_title", "_couponCode" }, new int[] { R.id.xTvOfferText, R.id.xTvOfferNo }));
		// Shown only when no coupon rows were read: zero rows leaves offers empty and makes the
		// label VISIBLE, while one or more rows make it GONE.
		findViewById(R.id.xTvNoOffers).setVisibility(offers.isEmpty() ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Done in onResume rather than onCreate, so a theme changed on another screen shows when
		// the user comes back here.
		mLinLayHome.setBackgroundResource(ChangeTheame.GET_BG_DRAWABLE(getWindow()));
		mRellayTop.setBackgroundColor(Color.parseColor(ChangeTheame.GET_TOP_BAR_BG(this)));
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
}
