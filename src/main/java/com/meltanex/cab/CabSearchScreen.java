package com.meltanex.cab;

import android.os.Bundle;
import android.widget.TextView;

import com.meltanex.R;
import com.meltanex.hotel.HotelSearchScreen;

/** The cab search, in the same form as the hotel search: its top bar, background and back. */
public class CabSearchScreen extends HotelSearchScreen {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((TextView) findViewById(R.id.xTvSearchTitle)).setText(R.string.cab_search_title);
		((TextView) findViewById(R.id.xTvSearchSoon)).setText(R.string.cab_search_soon);
	}
}
