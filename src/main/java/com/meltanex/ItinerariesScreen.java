/*
 * Activity showing the user's bookings in two tabs: upcoming and previous. When the network is up,
 * onCreate posts a request for every transaction through CommonHttpPostSrvApi. The handler
 * callbacks for the "overview" service run SetTransactionsFrmDB on both success and error, and
 * without network that task runs at once. The task reads ACTIVE and NOT ACTIVE itineraries from
 * MeltaNexDatabase into the two list fields, wraps each in a TransactionAdapter and opens the
 * upcoming tab. Tapping a bus row sends that row's fields in a Bundle to BusRecieptScreen;
 * onItemClick finds the row in the same list the adapter holds.
 */
package com.meltanex;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltanex.appconstant.AppPrefrences;
import com.meltanex.appconstant.NetworkStatus;
import com.meltanex.bus.BusRecieptScreen;
import com.meltanex.common.models.Itinerary;
import com.meltanex.common_json_post.srvapi.CommonHttpPostHandler;
import com.meltanex.common_json_post.srvapi.CommonHttpPostSrvApi;
import com.meltanex.database.MeltaNexDatabase;
import com.meltanex.utils.ChangeTheame;
import com.meltanex.utils.CustomisedProgressDialog;
import com.meltanex.utils.ErrorMessages;
import com.meltanex.utils.StaticUtils;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The activity is its own listener three times over: it takes clicks on the tab labels and the
 * back bar, receives the HTTP post callbacks, and takes item clicks from both lists.
 */
public class ItinerariesScreen extends Activity implements View.OnClickListener,
		CommonHttpPostHandler, AdapterView.OnItemClickListener {
	/*
	 * Shows all types of transactions done by the user.
	 */
	private TextView mTvUpcoming, mTvPrevious;
	private TextView mTvNoUpcomingTrip, mTvNoPreviousTrip;
	private RelativeLayout mRelLayUpcoming, mRelLayPrevious;
	private LinearLayout mLinLayBack;
	private ListView mListUpComing, mListPrevious;
	/**
	 * onItemClick compares these two by identity to tell which list was tapped, so each one must
	 * be the adapter actually set on its ListView.
	 */
	private TransactionAdapter mUpcomingAdapter, mPreviousAdapter;
	/**
	 * SetTransactionsFrmDB replaces these lists with the database results, and the adapters hold
	 * those same instances, so a list position always matches an adapter row.
	 */
	private ArrayList<Itinerary> mItinerariesUpComing, mItinerariesPrevious;
	/**
	 * True while the upcoming tab is visible and false by default. onClick reads it so that
	 * tapping the tab already shown does nothing.
	 */
	private boolean mIsUpcomingTripShown;
	private NetworkStatus mNetworkStatus;
    private RelativeLayout mRellayTop;
	private RelativeLayout mLinLayHome;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.itinerary_screen);
		// Keeps the display awake for as long as this window is shown.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Both lists are created before any loading path starts, because doInBackground calls
		// removeAll on them before replacing them.
		mItinerariesUpComing = new ArrayList<Itinerary>();
		mItinerariesPrevious = new ArrayList<Itinerary>();
		initWidgets();

		mNetworkStatus = new NetworkStatus(this);
		// Without network the server call is skipped and the screen is filled only from data
		// already stored in the database.
		if (mNetworkStatus.isNetworkAvailable()) {
			getAllTransactionsFrmSrv();
		} else {
			new SetTransactionsFrmDB().execute();
		}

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
	public void onResume() {
		super.onResume();
		
		// The theme background, top bar colour and list edge effects are applied on every resume,
		// not only in onCreate, so the screen picks up the current theme each time it returns to
		// the foreground.
		final int bgDrawable = ChangeTheame.GET_BG_DRAWABLE(getWindow());

		mLinLayHome.setBackgroundResource(bgDrawable);
		mRellayTop
		.setBackgroundColor(Color.parseColor(ChangeTheame.GET_TOP_BAR_BG(ItinerariesScreen.this)));
		ChangeTheame.EDGE_EFFECT(ItinerariesScreen.this, mListPrevious, bgDrawable);
		ChangeTheame.EDGE_EFFECT(ItinerariesScreen.this, mListUpComing,
				bgDrawable);
		
	}

	/**
	 * Builds a JSON body with the stored user id under "oumId" and asks for all ticket statuses.
	 * The reply is not read here: it arrives through the CommonHttpPostHandler callbacks below.
	 * Any exception while building or sending the body is caught and nothing more is done.
	 */
	private void getAllTransactionsFrmSrv() {
		JSONObject json = new JSONObject();
		AppPrefrences appPrefs = new AppPrefrences(this);
		try {
			String userId = appPrefs.getUserId();
			json.put("oumId", userId);
			// "ALL" asks for every status at once. The split into upcoming and previous happens
			// later, when the database is queried by status.
			json.put("ticketStatus", "ALL");
			CommonHttpPostSrvApi.GET_OBJ_CMN_HTTP_POST(this, this)
					.sGetTransactions(json);
		} catch (Exception e) {

		}

	}

	/**
	 * Binds the views and hides every section, list and empty message. Nothing becomes visible
	 * until onPostExecute picks either a list or its empty text for each tab and calls
	 * displayUpcoming.
	 */
	private void initWidgets() {
		
		mRellayTop = findViewById(R.id.xRellayTop);
		mLinLayHome = findViewById(R.id.xLinLayHome);

		mTvUpcoming = findViewById(R.id.xTvUpcoming);
		mTvPrevious = findViewById(R.id.xTvPrevious);
		mTvUpcoming.setOnClickListener(this);
		mTvPrevious.setOnClickListener(this);

		mLinLayBack = findViewById(R.id.xLinLayBack);
		mLinLayBack.setOnClickListener(this);

		mRelLayPrevious = findViewById(R.id.xRelLayPrevious);
		mRelLayUpcoming = findViewById(R.id.xRelLayUpcoming);
		mRelLayPrevious.setVisibility(View.GONE);
		mRelLayUpcoming.setVisibility(View.GONE);

		mTvNoPreviousTrip = findViewById(R.id.xTvNoPreviousTrip);
		mTvNoUpcomingTrip = findViewById(R.id.xTvNoUpcomingTrip);
		mTvNoPreviousTrip.setText(ErrorMessages.NO_PREVIOUS_BOOKING);
		mTvNoUpcomingTrip.setText(ErrorMessages.NO_UPCOMING_BOOKING);
		mTvNoPreviousTrip.setVisibility(View.GONE);
		mTvNoUpcomingTrip.setVisibility(View.GONE);

		mListPrevious = findViewById(R.id.xListPrevious);
		mListUpComing = findViewById(R.id.xListUpComing);
		mListPrevious.setVisibility(View.GONE);
		mListUpComing.setVisibility(View.GONE);

		mListPrevious.setOnItemClickListener(this);
		mListUpComing.setOnItemClickListener(this);

	}

	@Override
	public void onClick(View v) {
		// A tab tap only switches when the other tab is showing. The back bar closes the screen
		// with the same slide animation as onBackPressed.
		switch (v.getId()) {

		case R.id.xTvUpcoming:
			if (!mIsUpcomingTripShown) {
				displayUpcoming();
			}
			
			break;

		case R.id.xTvPrevious:
			if (mIsUpcomingTripShown) {
				displayPrevious();
			}
			break;

		case R.id.xLinLayBack:
			finish();
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
			break;
		}
	}

	/**
	 * The selected tab label gets the bordered background and black text. Passing 0 to
	 * setBackgroundResource clears the other label's background, and its text turns white.
	 */
	private void displayPrevious() {
		mIsUpcomingTripShown = false;
		mTvPrevious.setBackgroundResource(R.drawable.edit_box_border);
		mTvPrevious.setTextColor(Color.BLACK);
		mTvUpcoming.setBackgroundResource(0);
		mTvUpcoming.setTextColor(Color.WHITE);
		mRelLayPrevious.setVisibility(View.VISIBLE);
		mRelLayUpcoming.setVisibility(View.GONE);

	}

	/**
	 * Mirror of displayPrevious. It is also the final step of every database load, so the screen
	 * always opens on the upcoming tab.
	 */
	private void displayUpcoming() {

		mIsUpcomingTripShown = true;
		mTvUpcoming.setBackgroundResource(R.drawable.edit_box_border);
		mTvUpcoming.setTextColor(Color.BLACK);
		mTvPrevious.setBackgroundResource(0);
		mTvPrevious.setTextColor(Color.WHITE);
		mRelLayPrevious.setVisibility(View.GONE);
		mRelLayUpcoming.setVisibility(View.VISIBLE);

	}

	/*
	 * Service instances are called by this CommonHttpPostHandler methods
	 */

	@Override
	public void CommonHttpPostApiStarted(String srvApiName) {
		// The progress dialog is shown only for the service named "overview". Calls to other
		// services pass through without any visible effect.
		if (srvApiName.equalsIgnoreCase("overview")) {
			CustomisedProgressDialog.SHOW_CUST_DIA(this,
					ErrorMessages.PLEASE_WAIT);
		}

	}

	@Override
	public void CommonHttpPostApiFinished(String srvApiName,
			String successMessage, Object obj) {
		// The response object is not read. On success the screen is rebuilt from the database,
		// which the display depends on being up to date once this callback fires.
		if (srvApiName.equalsIgnoreCase("overview")) {
			CustomisedProgressDialog.STOP_CUST_DIA();
			new SetTransactionsFrmDB().execute();

		}

	}

	@Override
	public void CommonHttpPostApiError(String srvApiName, String errorType) {
		if (srvApiName.equalsIgnoreCase("overview")) {
			CustomisedProgressDialog.STOP_CUST_DIA();
			// An error also falls back to the database, so the user still sees whatever bookings
			// are stored locally.
			new SetTransactionsFrmDB().execute();

		}

	}

	@Override
	public void onBackPressed() {
		finish();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

	/**
	 * Loads both itinerary lists from the database off the UI thread, with a progress dialog shown
	 * from onPreExecute until onPostExecute. It is the only place the lists and adapters are
	 * rebuilt.
	 */
	private class SetTransactionsFrmDB extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {

			CustomisedProgressDialog.SHOW_CUST_DIA(ItinerariesScreen.this,
					ErrorMessages.PLEASE_WAIT);

		}

		@Override
		protected String doInBackground(String... params) {
			// The old lists are emptied and then replaced by new instances from the database. The
			// adapters built in onPostExecute point at these new instances.
			mItinerariesUpComing.removeAll(mItinerariesUpComing);
			mItinerariesPrevious.removeAll(mItinerariesPrevious);
			MeltaNexDatabase db = MeltaNexDatabase
					.GET_DB_Instance(ItinerariesScreen.this);
			// Status "ACTIVE" fills the upcoming tab and "NOT ACTIVE" fills the previous tab.
			mItinerariesUpComing = db.sGetAllTransactions("ACTIVE");
			mItinerariesPrevious = db.sGetAllTransactions("NOT ACTIVE");
			// The returned string is not checked by onPostExecute.
			return "OK";
		}

		@Override
		protected void onPostExecute(String result) {
			CustomisedProgressDialog.STOP_CUST_DIA();
			// Each list gets either a fresh adapter or its empty message, never both. For example,
			// 0 upcoming and 3 previous rows show the "no upcoming" text on the opening tab, while
			// the previous tab holds a 3-row list.
			if (mItinerariesUpComing.size() > 0) {
				mUpcomingAdapter = new TransactionAdapter(getLayoutInflater(),
						mItinerariesUpComing);
				mTvNoUpcomingTrip.setVisibility(View.GONE);
				mListUpComing.setVisibility(View.VISIBLE);
				mListUpComing.setAdapter(mUpcomingAdapter);
				mListUpComing.invalidate();
			} else {
				mListUpComing.setVisibility(View.GONE);
				mTvNoUpcomingTrip.setVisibility(View.VISIBLE);
			}
			if (mItinerariesPrevious.size() > 0) {
				mPreviousAdapter = new TransactionAdapter(getLayoutInflater(),
						mItinerariesPrevious);
				mTvNoPreviousTrip.setVisibility(View.GONE);
				mListPrevious.setVisibility(View.VISIBLE);
				mListPrevious.setAdapter(mPreviousAdapter);
				mListPrevious.invalidate();
			} else {
				mListPrevious.setVisibility(View.GONE);
				mTvNoPreviousTrip.setVisibility(View.VISIBLE);
			}
			displayUpcoming();
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Bundle b;
		Intent intent;
		// The adapter identity decides which list the position indexes into. Any adapter other
		// than mUpcomingAdapter is treated as the previous list.
		if (parent.getAdapter() == mUpcomingAdapter) {
			
			// Only rows whose booking type is "Bus", in any letter case, open a receipt; taps on
			// other rows do nothing.
			if (mItinerariesUpComing.get(position).bookingType
					.equalsIgnoreCase("Bus")) {
				b = new Bundle();
				intent = new Intent(ItinerariesScreen.this, BusRecieptScreen.class);
				b.putString("journey_date",
						mItinerariesUpComing.get(position).dateOfjourney);
				b.putString("from_city",
						mItinerariesUpComing.get(position).fromPlace);
				b.putString("to_city",
						mItinerariesUpComing.get(position).toPlace);
				b.putString("depart_time",
						mItinerariesUpComing.get(position).departTime);
				b.putString("arrival_time",
						mItinerariesUpComing.get(position).arrivalTime);
				// The receipt always receives an empty "time_ago" value.
				b.putString("time_ago", "");
				b.putString("boobking_type",
						mItinerariesUpComing.get(position).bookingType);
				b.putString("price", mItinerariesUpComing.get(position).fare);
				b.putString("name",
						mItinerariesUpComing.get(position).passengerName);
				b.putString("seatNo",
						mItinerariesUpComing.get(position).seatNo);
				b.putString("via", mItinerariesUpComing.get(position).viaPlace);
				b.putString("travel_name",
						mItinerariesUpComing.get(position).travelName);
				b.putString("image",
						mItinerariesUpComing.get(position).hiddenServiceLogoPath);
				b.putString("pnr", mItinerariesUpComing.get(position).pnrNo);
				b.putString("obno", mItinerariesUpComing.get(position).obNo);
				b.putString("stuid", mItinerariesUpComing.get(position).stuId);
				b.putString("status",
						mItinerariesUpComing.get(position).ticketStatus);
				// The status is trimmed before comparing, so " active " gives "yes". "Completed"
				// or any other status gives "no".
				if (mItinerariesUpComing.get(position).ticketStatus.trim()
						.equalsIgnoreCase("ACTIVE")) {
					b.putString("iscancelvalid", "yes");
				} else {
					b.putString("iscancelvalid", "no");
				}
				intent.putExtras(b);
				startActivity(intent);
			}
		} else {
			
			// Same Bundle as the upcoming branch, built from the previous list. The cancel flag is
			// still computed from the row's own status, not from which tab it came from.
			if (mItinerariesPrevious.get(position).bookingType
					.equalsIgnoreCase("Bus")) {
				b = new Bundle();
				intent = new Intent(ItinerariesScreen.this, BusRecieptScreen.class);
				b.putString("journey_date",
						mItinerariesPrevious.get(position).dateOfjourney);
				b.putString("from_city",
						mItinerariesPrevious.get(position).fromPlace);
				b.putString("to_city",
						mItinerariesPrevious.get(position).toPlace);
				b.putString("depart_time",
						mItinerariesPrevious.get(position).departTime);
				b.putString("arrival_time",
						mItinerariesPrevious.get(position).arrivalTime);
				b.putString("time_ago", "");
				b.putString("boobking_type",
						mItinerariesPrevious.get(position).bookingType);
				b.putString("price", mItinerariesPrevious.get(position).fare);
				b.putString("name",
						mItinerariesPrevious.get(position).passengerName);
				b.putString("seatNo",
						mItinerariesPrevious.get(position).seatNo);
				b.putString("via", mItinerariesPrevious.get(position).viaPlace);
				b.putString("travel_name",
						mItinerariesPrevious.get(position).travelName);
				b.putString("image",
						mItinerariesPrevious.get(position).hiddenServiceLogoPath);
				b.putString("pnr", mItinerariesPrevious.get(position).pnrNo);
				b.putString("obno", mItinerariesPrevious.get(position).obNo);
				b.putString("stuid", mItinerariesPrevious.get(position).stuId);
				b.putString("status",
						mItinerariesPrevious.get(position).ticketStatus);
				if (mItinerariesPrevious.get(position).ticketStatus.trim()
						.equalsIgnoreCase("ACTIVE")) {
					b.putString("iscancelvalid", "yes");
				} else {
					b.putString("iscancelvalid", "no");
				}
				intent.putExtras(b);
				startActivity(intent);
			}
		}

	}

	/**
	 * Draws one row per itinerary from the list it was given. getCount is that list's size, and
	 * getItem and getItemId return fixed values that this screen never reads.
	 */
	private class TransactionAdapter extends BaseAdapter {


		private LayoutInflater mInflater;
		private ArrayList<Itinerary> mTransactions;

		public TransactionAdapter(LayoutInflater inflater,
								  ArrayList<Itinerary> transactions) {

			mInflater = inflater;
			mTransactions = transactions;
		}

		@Override
		public int getCount() {

			return mTransactions.size();
		}

		@Override
		public Object getItem(int position) {

			return null;
		}

		@Override
		public long getItemId(int position) {

			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			final ViewHolder viewHolder;

			// A new row layout is inflated only when the ListView has no recycled view to offer.
			// The holder stored as the view's tag lets reused rows skip findViewById.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.my_itinerary_row,
						null);
				viewHolder = new ViewHolder();
				viewHolder.mTvDate = convertView
						.findViewById(R.id.xTvDate);
				viewHolder.mTvFromCity = convertView
						.findViewById(R.id.xTvFromCity);
				viewHolder.mTvFromTime = convertView
						.findViewById(R.id.xTvFromTime);
				viewHolder.mTvToCity = convertView
						.findViewById(R.id.xTvToCity);
				viewHolder.mTvToTime = convertView
						.findViewById(R.id.xTvToTime);
				viewHolder.mTvTimeAgo = convertView
						.findViewById(R.id.xTvTimeAgo);
				viewHolder.mIvBookingType = convertView
						.findViewById(R.id.xIvBookingType);
				viewHolder.mLinLayDisImage = convertView
						.findViewById(R.id.xLinLayDisImage);
				viewHolder.mTvTicketStatus = convertView
						.findViewById(R.id.xTvTicketStatus);
				convertView.setTag(viewHolder);
			} else {

				viewHolder = (ViewHolder) convertView.getTag();

			}
			
			
			viewHolder.mTvDate.setText(mTransactions.get(position).dateOfjourney);
			viewHolder.mTvFromCity.setText(mTransactions.get(position).fromPlace);
			// Departure and arrival times are passed through StaticUtils.CONVERT_TIME_IN_12_HRS
			// before display.
			viewHolder.mTvFromTime
					.setText(StaticUtils.CONVERT_TIME_IN_12_HRS(mTransactions.get(
							position).departTime));
			viewHolder.mTvToCity.setText(mTransactions.get(position).toPlace);
			viewHolder.mTvToTime
					.setText(StaticUtils.CONVERT_TIME_IN_12_HRS(mTransactions.get(
							position).arrivalTime));
			viewHolder.mTvTimeAgo.setText("");
			
			// Rows are recycled, so every branch sets both background and text. "Completed" shows
			// no badge, "ACTIVE" shows a green "Confirmed", and any other status shows a red
			// "Cancelled".
			if (mTransactions.get(position).ticketStatus
					.equalsIgnoreCase("Completed")) {
				viewHolder.mTvTicketStatus.setBackgroundResource(0);
				viewHolder.mTvTicketStatus.setText("");
				viewHolder.mTvTicketStatus.setTextColor(Color.WHITE);
			} else if (mTransactions.get(position).ticketStatus
					.equalsIgnoreCase("ACTIVE")) {
				viewHolder.mTvTicketStatus
						.setBackgroundResource(R.drawable.green_bg_confirm);
				viewHolder.mTvTicketStatus.setText("Confirmed");
			} else {
				viewHolder.mTvTicketStatus
						.setBackgroundResource(R.drawable.red_bg_cancelled);
				viewHolder.mTvTicketStatus.setText("Cancelled");
			}
			

			
			// Bus and Cab rows show every field plus a type icon. Hotel rows hide the destination
			// city, arrival time and the image container.
			if (mTransactions.get(position).bookingType
					.equalsIgnoreCase("Bus")) {
				viewHolder.mTvDate.setVisibility(View.VISIBLE);
				viewHolder.mTvFromCity.setVisibility(View.VISIBLE);
				viewHolder.mTvFromTime.setVisibility(View.VISIBLE);
				viewHolder.mTvToCity.setVisibility(View.VISIBLE);
				viewHolder.mTvToTime.setVisibility(View.VISIBLE);
				viewHolder.mLinLayDisImage.setVisibility(View.VISIBLE);
				viewHolder.mIvBookingType
						.setImageResource(R.mipmap.home_travel_card_bus);
			} else if (mTransactions.get(position).bookingType
					.equalsIgnoreCase("Cab")) {
				viewHolder.mTvDate.setVisibility(View.VISIBLE);
				viewHolder.mTvFromCity.setVisibility(View.VISIBLE);
				viewHolder.mTvFromTime.setVisibility(View.VISIBLE);
				viewHolder.mTvToCity.setVisibility(View.VISIBLE);
				viewHolder.mTvToTime.setVisibility(View.VISIBLE);
				viewHolder.mLinLayDisImage.setVisibility(View.VISIBLE);
				viewHolder.mIvBookingType
						.setImageResource(R.mipmap.home_travel_card_cabs);
			} else if (mTransactions.get(position).bookingType
					.equalsIgnoreCase("Hotel")) {
				viewHolder.mTvDate.setVisibility(View.VISIBLE);
				viewHolder.mTvFromCity.setVisibility(View.VISIBLE);
				viewHolder.mTvFromTime.setVisibility(View.VISIBLE);
				viewHolder.mTvToCity.setVisibility(View.GONE);
				viewHolder.mTvToTime.setVisibility(View.GONE);
				viewHolder.mLinLayDisImage.setVisibility(View.GONE);
			}

			return convertView;
		}

		/**
		 * Holds a row's child views, looked up once when the row is inflated and reused each time
		 * the row is recycled.
		 */
		private class ViewHolder {
			private TextView mTvDate;
			private TextView mTvFromCity;
			private TextView mTvFromTime;
			private TextView mTvToCity;
			private TextView mTvToTime;
			private TextView mTvTimeAgo;
			private ImageView mIvBookingType;
			private LinearLayout mLinLayDisImage;
			private TextView mTvTicketStatus;
		}

	}

}
