/*
 * Runs a bus search form where the user picks source and destination cities, a departure date and
 * optionally a return date, then opens the results screen. The city list comes from the local
 * database or, when the saved fetch date does not lie ahead of today, from the web service; the
 * server reply arrives through the EventHandler_BSApi callbacks and is stored by setPlaces on a
 * background task. Index-aligned lists tie each city name shown in the picker to its City object,
 * so an index returned by the picker selects both. Today's saved searches are read into nine
 * parallel lists and shown as a horizontal strip; tapping one, or pressing Search, builds one or
 * two ParcelSelecetedService legs and starts BusGetSearchScreen.
 */
package com.meltanex.bus;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltanex.R;
import com.meltanex.appconstant.AppPrefrences;
import com.meltanex.appconstant.NetworkStatus;
import com.meltanex.bus.models.City;
import com.meltanex.bus.models.ParcelSelecetedService;
import com.meltanex.bus.models.SelecetedService;
import com.meltanex.bus.srvapi.BusServerApi;
import com.meltanex.bus.srvapi.EventHandler_BSApi;
import com.meltanex.bus.srvapi.Vectorplace;
import com.meltanex.calendar.CalendarView;
import com.meltanex.database.MeltaNexDatabase;
import com.meltanex.utils.ChangeTheame;
import com.meltanex.utils.CustomDialog;
import com.meltanex.utils.CustomDialogHandlers;
import com.meltanex.utils.CustomisedProgressDialog;
import com.meltanex.utils.ErrorMessages;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Serves as its own click listener, server-API listener and dialog handler, so every button,
 * network reply and dialog answer on this screen ends up in a method of this class.
 */
public class BusSearchScreen extends Activity implements View.OnClickListener,EventHandler_BSApi,CustomDialogHandlers
{
	private LinearLayout mLinLayBack,mLinLayRoundTripDate,mLinLayDepartDate,mLinLayRoundTripText,mLinLaySource,mLinLayDest;
	private TextView mTvOneWay,mTvRoundTrip,mTvSourceCity,mTvDestCity;
	private ImageView mIvArrow,mIvSerach;
	private Button mBtnSearch;

	/**
	 * Public and static, so they are reachable without an instance of this activity; their text
	 * has the form "5" and "Jan'24" (after trim), which mValidateData and the Search branch split
	 * and parse back into dates.
	 */
	public static TextView mTvDay,mTvMonth,mTvReturnDay,mTvReturnMonth;
	private View mViewOne,mViewRound;
	/**
	 * False means one-way; onClick changes it only through the two tab views, and it decides
	 * whether a return leg is validated and built.
	 */
	private boolean mIsRoundTrip=false;
	/**
	 * Replaced wholesale by setPlaces; position i here matches position i in mArrLstPlcName, which
	 * onActivityResult relies on.
	 */
	private ArrayList<City> mCities=new ArrayList<City>();
	private RelativeLayout mRellayTop,mLinLayHome;
	/**
	 * Reused between searches: it is emptied rather than recreated before each new list of legs is
	 * built.
	 */
	private ArrayList<ParcelSelecetedService> mSelectedServices;

	private RecyclerView horizontal_recycler_view;
	private RecyclerView.Adapter horizontalAdapter;

	private int mSelSourceId,mSelDestId;
	private ArrayList<String> mArrLstPlcName;
	/**
	 * Today as yyyy/MM/dd, set by getCurrentDate and passed as the query argument for the last
	 * searches.
	 */
	private String curDate="";

	/**
	 * Nine parallel lists, one entry per saved-search row; entries at the same index belong to the
	 * same search, so they must always be cleared and filled together.
	 */
	private ArrayList<String> mSId;
	private ArrayList<String> mSCode;
	private ArrayList<String> mSPlace;
	private ArrayList<String> mDId;
	private ArrayList<String> mDCode;
	private ArrayList<String> mDPlace;
	private ArrayList<String> mDate;
	private ArrayList<String> mReturnDate;
	private ArrayList<String> mReturnFlag;

	private AppPrefrences mPref;

	/**
	 * Set only when the picker returns a valid index; the Search branch reads their code, id and
	 * name for each leg.
	 */
	City sourceCity;
    City destCity;

	/**
	 * Calls web service to get all places (cities)
	 */
	private void callWebService()
	{
		// The call is asynchronous; its outcome comes back through ServerApiResponseRecieved_BSApi
		// or ServerApiResponseRecievedWithException_BSApi, which close the progress dialog opened
		// by the caller.
		BusServerApi busSApi = BusServerApi.GET_OBJ_BUS_SERVER_API(this);
		try
		{
			busSApi.GetPlaceListAsync();
		}catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Loads the places from the database when the saved date of the last place list call
	 * (mPref.getGetPlace_LastCalled()) lies after today, otherwise calls the web service.
	 */
	private void mGetPlaces()
	{
		// With no saved date at all, the list has never been fetched, so the else branch goes
		// straight to the server.
		if(mPref.getGetPlace_LastCalled()!=null && mPref.getGetPlace_LastCalled().length()>0)
		{
			Calendar 	cal 		= Calendar.getInstance();
			SimpleDateFormat df 			= new SimpleDateFormat("yyyy/MM/dd");


            try
            {
                // A saved date that cannot be parsed is treated like a missing one and triggers a
                // server fetch.
                cal.setTime(df.parse(mPref.getGetPlace_LastCalled()));

            Calendar curCal = Calendar.getInstance();
            // The saved date parses as midnight; integer division truncates toward zero, so a date
            // saved earlier today gives 0, and timeDiff is negative only when the saved date is at
            // least a full day ahead of now.
            long timeDiff = ((curCal.getTimeInMillis()

                    - cal.getTimeInMillis()) / (24 * 60 * 60 * 1000));//milliseconds to days
            // Passing null makes setPlaces skip the insert and only read cities already stored in
            // the database.
            if(timeDiff<0)
            {
                setPlaces(null);
            }
            else
            {
                CustomisedProgressDialog.SHOW_CUST_DIA(this,"Please wait while loading places");
                callWebService();
            }
            }
            catch (ParseException e)
            {
                CustomisedProgressDialog.SHOW_CUST_DIA(this,"Please wait while loading places");
                callWebService();
            }


        }
		else
		{
			CustomisedProgressDialog.SHOW_CUST_DIA(this,"Please wait while loading places");
			callWebService();
		}
	}

	/*
	 * Checks if all fields are filled properly and shows an error dialog otherwise
	 */
	private boolean mValidateData() 
	{
		
		
		
		// The city labels hold the text "Select" until a city is picked; both checks ignore case,
		// which matters because picked names are stored upper-cased.
		if(mTvSourceCity.getText().toString().trim().equalsIgnoreCase("Select") || mTvDestCity.getText().toString().trim().equalsIgnoreCase("Select"))
			{
				CustomDialog.SHOW_DIALOG(this, this, ErrorMessages.NO_SRC_DST, null, "OK", false, false);
				return false;
			}
			else if(mTvSourceCity.getText().toString().trim().equalsIgnoreCase(mTvDestCity.getText().toString().trim()))
			{
				CustomDialog.SHOW_DIALOG(this, this, ErrorMessages.SAME_SRC_DST, null, "OK", false, false);
				return false;
			}
			else if(mIsRoundTrip)
			{
				
	
				Date departDate=null;
				// "Jan'24" splits into "Jan" and "24", giving "5/Jan/24" for the dd/MMM/yy
				// pattern; the month name is read in the default locale, the same one
				// mGetCurrentDate writes it in.
				String[] monthYear=mTvMonth.getText().toString().trim().split("'");
				String dateText=mTvDay.getText().toString().trim()+"/"+monthYear[0]+"/"+monthYear[1];
				SimpleDateFormat formatter = new SimpleDateFormat("dd/MMM/yy",Locale.getDefault());
				try 
				{
					departDate = formatter.parse(dateText);
				} 
				catch (ParseException e) 
				{
					e.printStackTrace();
				}
	
	
	
				Date returnDate=null;
				String[] returnMonthYear=mTvReturnMonth.getText().toString().trim().split("'");
				String returnDateText=mTvReturnDay.getText().toString().trim()+"/"+returnMonthYear[0]+"/"+returnMonthYear[1];
				try 
				{
					returnDate = formatter.parse(returnDateText);
				} 
				catch (ParseException e) 
				{
					e.printStackTrace();
				}
	
	
				 // If either date failed to parse it stays null and this check is skipped, so the
				 // form still counts as valid; only a return strictly before departure is
				 // rejected.
				 if ((departDate!=null && returnDate!=null) && returnDate.getTime()-departDate.getTime() < 0)
				 {
					 CustomDialog.SHOW_DIALOG(this, this, ErrorMessages.RETURN_DATE_LESS, null, "OK", false, false);
					 return false;
				 }

			}
		return true;
	}

	/**
	 * Creates array lists of all places to display when user clicks on source or destination
	 * @param places POJO class to save data in Database
	 */
	@SuppressLint("StaticFieldLeak")
	private void setPlaces(final Vectorplace places)
	{
		 // Database work runs off the main thread; the progress dialog opened in onPreExecute is
		 // closed in onPostExecute once the lists are filled.
		 new AsyncTask<Void, Void, String>()
		{
			@Override
			protected String doInBackground(Void... arg0)
			{
				MeltaNexDatabase db=MeltaNexDatabase.GET_DB_Instance(BusSearchScreen.this);
				// A non-null list means fresh server data: today's date is saved first so the next
				// visit can use the database, then the cities are inserted.
				if(places!=null)
					{
						SimpleDateFormat df 			= new SimpleDateFormat("yyyy/MM/dd");
						Calendar cal = Calendar.getInstance();

						mPref.saveGetPlace_LastCalled(df.format(cal.getTime()));

						db.sInsertCities(places);
					}

				// Reading back from the database, not from the server list, means both branches
				// fill mCities the same way.
				mCities=db.sGetAllCities();

				// Names are appended in the same order as mCities, keeping the two lists
				// index-aligned for the picker.
				for(int i=0;i<mCities.size();i++)
				{
					mArrLstPlcName.add(mCities.get(i).placeName.trim());
				}

				return null;
			}

			@Override
			protected void onPostExecute(String result)

			{
				CustomisedProgressDialog.STOP_CUST_DIA();
			}

			@Override
			protected void onPreExecute()
			{
				CustomisedProgressDialog.SHOW_CUST_DIA(BusSearchScreen.this,"Please wait while loading places");
			}
		}.execute();
	}

	@Override
	public void ServerApiCallStarted_BSApi() 
	{
		
	}

	@Override
	public void ServerApiCallStopped_BSApi() 
	{
		
	}

	@Override
	public void ServerApiResponseRecievedWithException_BSApi(Exception ex)
	{
		CustomisedProgressDialog.STOP_CUST_DIA();
		// The dialog's answers come back through onCustomDiaLeft and onCustomDiaRight, since this
		// activity is passed as the handler.
		CustomDialog.SHOW_DIALOG(this, this, ErrorMessages.ERR_OCCURED, "YES", "NO", false, true);
	}

	@Override
	public void ServerApiResponseRecieved_BSApi(String methodName,Object result)
	{
		CustomisedProgressDialog.STOP_CUST_DIA();
		// Only the place-list reply is handled; an empty list shows the no-data dialog instead of
		// calling setPlaces.
		if(methodName.equalsIgnoreCase("GetPlaceList"))
		{
            Vectorplace vecPlace = (Vectorplace) result;

            if(vecPlace.size()>0)
				setPlaces(vecPlace);
			else
				CustomDialog.SHOW_DIALOG(this, this, ErrorMessages.NO_DATA_ON_SRVR, "YES", "NO", false, true);

		}
	}

	 /**
	  * Turns a stored dd/MM/yyyy date into display text, for example "05/01/2024" becomes
	  * "05-Jan-24" and then "05 Jan'24"; if parsing fails the input string is returned unchanged.
	  */
	 public String convertDate(String dates) {

		  DateFormat inputFormat = new SimpleDateFormat("dd/MM/yyyy");

		  try {
			  Date dt = inputFormat.parse(dates);
			   DateFormat outputFormat = new SimpleDateFormat("dd-MMM-yy");

			  dates = outputFormat.format(dt);

			  String[] str = dates.split("-");

			  dates = str[0]+" "+str[1]+"'"+str[2];

			  System.out.println("Converted date is : "+dates);
			} catch (Exception e) {
			   e.printStackTrace();

			}
		return dates;
		 }

	 /**
	  * Must run before the last-search query, which filters on curDate.
	  */
	 public void  getCurrentDate(){
		//get current date time with Calendar()
		  Calendar cal = Calendar.getInstance();
		  System.out.println("Current time => "+cal.getTime());

		  SimpleDateFormat df 			= new SimpleDateFormat("yyyy/MM/dd");

		   curDate = df.format(cal.getTime());

		   Log.e("Cur date",""+curDate);
	  }

	@SuppressLint("Range")
	public void getLastSearch()
 		  {
			getCurrentDate();
			// Each list removes all of its own elements, leaving it empty so rows from an earlier
			// call are not repeated.
			mSId.removeAll(mSId);
			mSCode.removeAll(mSCode);
			mSPlace.removeAll(mSPlace);
			mDId.removeAll(mDId);
			mDCode.removeAll(mDCode);
			mDPlace.removeAll(mDPlace);
			mDate.removeAll(mDate);
			mReturnDate.removeAll(mReturnDate);
			mReturnFlag.removeAll(mReturnFlag);

 			MeltaNexDatabase meltaNexDatabase = MeltaNexDatabase.GET_DB_Instance(this);

 			Cursor cursor = meltaNexDatabase.mGetLastAllSearch(curDate);

			// An empty cursor skips the loop; the lists stay empty and the strip is hidden further
			// down.
			if(cursor.getCount()>0)
			{
				cursor.moveToFirst();

 			do
 			       {
				// Every row adds one value to each of the nine lists, so all lists end up the same
				// length as the cursor.
				mSId.add(cursor.getString(cursor.getColumnIndex(
						"_source_city_id")));

				mSCode.add(cursor.getString(cursor.getColumnIndex(
						"_source_city_code")));

				mSPlace.add(cursor.getString(cursor.getColumnIndex(
						"_source_city_name")));

				mDId.add(cursor.getString(cursor.getColumnIndex(
						"_dest_city_id")));

				mDCode.add(cursor.getString(cursor.getColumnIndex(
						"_dest_city_code")));

				mDPlace.add(cursor.getString(cursor.getColumnIndex(
						"_dest_city_name")));

				mDate.add(cursor.getString(cursor.getColumnIndex(
						"_journey_date")));

				mReturnDate.add(cursor.getString(cursor.getColumnIndex(
						"_return_date")));

				mReturnFlag.add(cursor.getString(cursor.getColumnIndex(
						"_flag")));

				 Log.e("date",""+cursor.getString(cursor.getColumnIndex(
						 "_datefordb")));

			       } while (cursor.moveToNext());
			}


			cursor.close();
			meltaNexDatabase.close();

			// A new adapter is built on each call; it sizes itself from mSId and reads the other
			// parallel lists by the same position.
			horizontalAdapter = new CustomRecyclerAdapter(this,mSId);
			horizontal_recycler_view.setAdapter(horizontalAdapter);

			if(mSId.size()>0)
				horizontal_recycler_view.setVisibility(View.VISIBLE);
			else
				horizontal_recycler_view.setVisibility(View.GONE);

 		  }


	/**
	 * Inner, not static, so it reads the activity's parallel lists and starts activities from the
	 * item click.
	 */
	public class CustomRecyclerAdapter extends RecyclerView.Adapter<CustomRecyclerAdapter.ViewHolder>{

		private Context context;
		private List<String> get_last_search;

		/**
		 * The list passed in only sets the item count and each view's tag; all displayed values
		 * come from the outer lists at the same position.
		 */
		public CustomRecyclerAdapter(Context context, List searches) {
			this.context = context;
			this.get_last_search = searches;
		}

		@Override
		public int getItemCount() {
			return get_last_search.size();
		}

		@Override
		public void onBindViewHolder(CustomRecyclerAdapter.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

			holder.itemView.setTag(get_last_search.get(position));
			// Flag "1" marks a round trip: the two-way arrow is shown with both dates, for example
			// "05 Jan'24 - 08 Jan'24".
			if(mReturnFlag.get(position).equalsIgnoreCase("1")){
				holder.arrowImage.setImageResource(R.mipmap.arrow_to_from);
				holder.dateText.setText(convertDate(mDate.get(position)) + " - "+convertDate(mReturnDate.get(position)));
			}else{
				holder.arrowImage.setImageResource(R.mipmap.arrow_to);
				holder.dateText.setText(convertDate(mDate.get(position)));
			}

			holder.sourceText.setText(mSPlace.get(position));
			holder.destText.setText(mDPlace.get(position));

			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {

					// Without network nothing happens on tap, unlike the Search button, which
					// shows a dialog.
					if(new NetworkStatus(BusSearchScreen.this).isNetworkAvailable())
					{
						Intent intent = new Intent(BusSearchScreen.this,BusGetSearchScreen.class);

						Bundle bundle = new Bundle();

						// The shared list is created on first use and emptied on later taps so
						// legs from an earlier search are not sent again.
						if(mSelectedServices==null)
							mSelectedServices=new ArrayList<>();
						else
							mSelectedServices.removeAll(mSelectedServices);

						SelecetedService departService=new SelecetedService();

						Date departDate=null;

						// Saved searches hold dates as dd/MM/yyyy, unlike the dd/MMM/yy text on
						// the form.
						SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
						try
						{
							departDate = formatter.parse(mDate.get(position));
						}
						catch (ParseException e)
						{
							e.printStackTrace();
						}

						departService.setLongDepartDate(departDate.getTime());

						departService.setSourceCityCode(mSCode.get(position));
						departService.setSourceCityId(mSId.get(position));
						departService.setSourceCityName(mSPlace.get(position));
						departService.setDestCityCode(mDCode.get(position));
						departService.setDestCityId(mDId.get(position));
						departService.setDestCityName(mDPlace.get(position));

						// The outbound leg is always at index 0; a return leg, when present,
						// follows at index 1.
						mSelectedServices.add(new ParcelSelecetedService(departService));

						if(mReturnFlag.get(position).equalsIgnoreCase("1"))
						{
							SelecetedService returnService=new SelecetedService();

							Date dReturn=null;
							SimpleDateFormat formatterReturn = new SimpleDateFormat("dd/MM/yyyy");
							try
							{
								dReturn = formatterReturn.parse(mReturnDate.get(position));
							}

							catch (ParseException e)
							{
								e.printStackTrace();
							}
							returnService.setLongDepartDate(dReturn.getTime());


							// The return leg swaps source and destination of the saved search.
							returnService.setSourceCityCode(mDCode.get(position));
							returnService.setSourceCityId(mDId.get(position));
							returnService.setSourceCityName(mDPlace.get(position));
							returnService.setDestCityCode(mSCode.get(position));
							returnService.setDestCityId(mSId.get(position));
							returnService.setDestCityName(mSPlace.get(position));

							mSelectedServices.add(new ParcelSelecetedService(returnService));
						}
						bundle.putParcelableArrayList("keySelSrvs", mSelectedServices);
						bundle.putInt("keyIndex",0);
						// Marks this launch as coming from a saved search; the Search button sends
						// an empty string under the same key.
						bundle.putString("LastSearch","lastsearch");
						intent.putExtras(bundle);
						startActivity(intent);
						BusSearchScreen.this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

					}
				}
			});

		}

		@Override
		public CustomRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

			// Inflated with attachToRoot false, because RecyclerView adds the view to the parent
			// itself.
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recent_search, parent, false);
			return new ViewHolder(view);
		}

		public class ViewHolder extends RecyclerView.ViewHolder {
			TextView sourceText,destText,dateText;
			ImageView arrowImage;
			public ViewHolder(View view) {
				super(view);
				sourceText =  view.findViewById(R.id.xTvSource);
				destText = view.findViewById(R.id.xTvDest);
				dateText = view.findViewById(R.id.xTvDate);
				arrowImage = view.findViewById(R.id.xIvArrow);
			}
		}
	}


	 /**
	  * Sets current date in custom calendar views
	  */
	 public void mGetCurrentDate()
	 {
		//get current date time with Calendar()
		  Calendar cal 				= Calendar.getInstance();

		// Month and year are formatted in the default locale, the same locale mValidateData and
		// the Search branch use to parse them back.
		SimpleDateFormat monthText 	= new SimpleDateFormat("MMM", Locale.getDefault());
		SimpleDateFormat yearText 	= new SimpleDateFormat("yy",Locale.getDefault());

		SimpleDateFormat dateText	=new SimpleDateFormat("dd",Locale.getDefault());

		// Converting to int drops leading zeros, so the 5th shows as "5" and a year "07" would
		// show as "7".
		int thisYear 			= (Integer.valueOf(yearText.format(cal.getTime())));
		String thisMonth 		= String.valueOf(monthText.format(cal.getTime()));
		int thisDate 			= (Integer.valueOf(dateText.format(cal.getTime())));

		mTvDay.setText(String.valueOf(thisDate));
		// The leading space is removed by trim() before the text is split on the apostrophe.
		mTvMonth.setText(" "+thisMonth+"'"+String.valueOf(thisYear));
		mTvReturnDay.setText(String.valueOf(thisDate));
		mTvReturnMonth.setText(" "+thisMonth+"'"+String.valueOf(thisYear));
		
	}

	 @Override
	 protected void onActivityResult(int requestCode, int resultCode, Intent data)
	 {
 		super.onActivityResult(requestCode, resultCode, data);

		// Request code 1 is the source picker and 2 the destination picker, matching the codes
		// sent in onClick.
		if(requestCode==1)
		 {
			// "-1" means the picker closed without a choice, so the current selection is kept.
			if(!data.getStringExtra("keyPlaceId").toString().trim().equalsIgnoreCase("-1"))
			 {
				mSelSourceId=(Integer.parseInt(data.getStringExtra("keyPlaceId")));
				// The returned value is an index into mArrLstPlcName and mCities, so both lists
				// must still be in the order the picker was given.
				mTvSourceCity.setText(mArrLstPlcName.get(mSelSourceId).toString().trim().toUpperCase(Locale.US));

				sourceCity=mCities.get(mSelSourceId);
			 }
		}
		if(requestCode==2)
		{
			if(!data.getStringExtra("keyPlaceId").toString().trim().equalsIgnoreCase("-1"))
			{
				mSelDestId=(Integer.parseInt(data.getStringExtra("keyPlaceId")));
				mTvDestCity.setText(mArrLstPlcName.get(mSelDestId).toString().trim().toUpperCase(Locale.US));

				destCity=mCities.get(mSelDestId);
			}
		}
	}

	/**
	 * Closes with the same reversed slide animation as the back button in onClick.
	 */
	@Override
	public void onBackPressed()
	{
		finish();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}


	@Override
	public void onClick(View v) 
	{
		
		// Views are told apart by identity, since this activity is the listener for all of them.
		if(v==mLinLayBack)
		{
			finish();
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
		}
		else if(v==mTvOneWay)
		{
			// Each tab acts only when the mode actually changes, so tapping the active tab does
			// nothing.
			if(mIsRoundTrip)
			{
                mIsRoundTrip=!mIsRoundTrip;
				mIvArrow.setImageResource(R.mipmap.search_one_way_arrow);
				mViewOne.setBackgroundColor(Color.parseColor("#001D96"));
				mViewRound.setBackgroundColor(Color.parseColor("#ffffff"));
    			mLinLayRoundTripDate.setVisibility(View.GONE);
    			mLinLayRoundTripText.setVisibility(View.VISIBLE);
			}
		}
		else if(v==mTvRoundTrip)
		{
			if(!mIsRoundTrip)
			{
                mIsRoundTrip=!mIsRoundTrip;
				mIvArrow.setImageResource(R.mipmap.search_round_trip_arrows);
				mViewRound.setBackgroundColor(Color.parseColor("#001D96"));
				mViewOne.setBackgroundColor(Color.parseColor("#ffffff"));
    			mLinLayRoundTripDate.setVisibility(View.VISIBLE);
    			mLinLayRoundTripText.setVisibility(View.GONE);
			}
			
		}
		else if(v==mLinLayDepartDate)
		{
			// The calendar is started without a result code, so nothing here receives the chosen
			// date directly; the "val" extra tells it which date is being picked.
			Intent intent=new Intent(this,CalendarView.class);
			intent.putExtra("val","DepartDate");
			startActivity(intent);
			overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
		}
		else if(v==mLinLayRoundTripDate)
		{
			Intent intent=new Intent(this,CalendarView.class);
			intent.putExtra("val","RoundTripDate");
			startActivity(intent);
			overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
		}
		else if(v==mBtnSearch)
		{
			// Validation runs before the network check, so a bad form shows its own error even
			// when offline.
			if(mValidateData())
			{
				if(new NetworkStatus(this).isNetworkAvailable())
				{
					Intent intent=new Intent(this,BusGetSearchScreen.class);

					Bundle bundle=new Bundle();
					bundle.putString("Source", mTvSourceCity.getText().toString().trim());
					bundle.putString("Destination", mTvDestCity.getText().toString().trim());
					
					// Uses the same "5/Jan/24" rebuild as mValidateData.
					String[] monthYear=mTvMonth.getText().toString().trim().split("'");
					String dateText=mTvDay.getText().toString().trim()+"/"+monthYear[0]+"/"+monthYear[1];

					SimpleDateFormat formatter = new SimpleDateFormat("dd/MMM/yy",Locale.getDefault());
					Date departDate = null;
					try 
					{
						departDate = formatter.parse(dateText);
					} 
					catch (ParseException e) 
					{
						e.printStackTrace();
					}





					// Emptied rather than recreated, so the same list object carries the new legs.
					if(mSelectedServices==null)
						mSelectedServices=new ArrayList<>();
					else
						mSelectedServices.removeAll(mSelectedServices);

					SelecetedService departService=new SelecetedService();

					// Depends on validation having left a parseable date and on sourceCity and
					// destCity having been set by the pickers.
					departService.setLongDepartDate(departDate.getTime());
					
					departService.setSourceCityCode(sourceCity.placeCode);
					departService.setSourceCityId(sourceCity.placeID);
					departService.setSourceCityName(sourceCity.placeName);
					departService.setDestCityCode(destCity.placeCode);
					departService.setDestCityId(destCity.placeID);
					departService.setDestCityName(destCity.placeName);

					mSelectedServices.add(new ParcelSelecetedService(departService));
					
					// The return leg swaps the two cities, as the saved-search path does.
					if(mIsRoundTrip)
					{
						Date returnDate=null;
						String[] returnMonthYear=mTvReturnMonth.getText().toString().trim().split("'");
						String returnDateText=mTvReturnDay.getText().toString().trim()+"/"+returnMonthYear[0]+"/"+returnMonthYear[1];
						try 
						{
							
							returnDate = formatter.parse(returnDateText);
						} 
						catch (ParseException e) 
						{
							e.printStackTrace();
						}
						
						SelecetedService roundTripService=new SelecetedService();
						roundTripService.setLongDepartDate(returnDate.getTime());
						
						roundTripService.setSourceCityCode(destCity.placeCode);
						roundTripService.setSourceCityId(destCity.placeID);
						roundTripService.setSourceCityName(destCity.placeName);
						roundTripService.setDestCityCode(sourceCity.placeCode);
						roundTripService.setDestCityId(sourceCity.placeID);
						roundTripService.setDestCityName(sourceCity.placeName);

						mSelectedServices.add(new ParcelSelecetedService(roundTripService));
					}
					bundle.putParcelableArrayList("keySelSrvs", mSelectedServices);
					bundle.putInt("keyIndex",0);
					// An empty string marks a fresh search, in contrast to "lastsearch" from the
					// strip.
					bundle.putString("LastSearch","");
					intent.putExtras(bundle);
					startActivity(intent);
					BusSearchScreen.this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
				}
				else
					CustomDialog.SHOW_DIALOG(this, this, ErrorMessages.NO_NW, null, "OK", false, false);
			}

		}
		else if(v==mLinLaySource)
		{
			// The picker gets the names by value in the extra and returns only an index, read back
			// in onActivityResult.
			Intent intent=new Intent(this,PlaceListScreen.class);
			intent.putExtra("keyRequestCode", 1);
			intent.putStringArrayListExtra("keyPlaceList", mArrLstPlcName);
			startActivityForResult(intent, 1);
			overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
		}
		else if(v==mLinLayDest)
		{
			Intent intent=new Intent(this,PlaceListScreen.class);
			intent.putExtra("keyRequestCode", 2);
			intent.putStringArrayListExtra("keyPlaceList", mArrLstPlcName);
			startActivityForResult(intent, 2);
			overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
		}else if(v==mIvSerach){

			Intent intent=new Intent(this, BusLastSearchActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
		}
	}
	
	/**
	 * Keeps the screen on, finds the views, defaults the form to one-way with today's date in both
	 * date fields, starts loading places and fills the last-search strip.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bus_search_screen);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		mPref=new AppPrefrences(this);
		
		mLinLayBack=findViewById(R.id.xLinLayBack);
		mLinLayBack.setOnClickListener(this);
		
		mRellayTop=findViewById(R.id.xRellayTop);
		mLinLayRoundTripDate=findViewById(R.id.xLinLayRoundTripDate);
		mLinLayRoundTripText=findViewById(R.id.xLinLayRoundTripText);
		mLinLayDepartDate=findViewById(R.id.xLinLayDepartDate);
		
		mTvOneWay=findViewById(R.id.xTvOneWay);
		mTvRoundTrip=findViewById(R.id.xTvRoundTrip);
		mViewOne=findViewById(R.id.xViewOne);
		mViewRound=findViewById(R.id.xViewRound);
		mIvArrow=findViewById(R.id.xIvArrow);
		mBtnSearch=findViewById(R.id.xBtnSearch);
		mBtnSearch.setOnClickListener(this);
		mTvOneWay.setOnClickListener(this);
		mTvRoundTrip.setOnClickListener(this);
		mLinLayRoundTripDate.setOnClickListener(this);
		mLinLayDepartDate.setOnClickListener(this);



		mTvDay=findViewById(R.id.xTvDay);
		mTvMonth=findViewById(R.id.xTvMonth);
		mTvReturnDay=findViewById(R.id.xTvReturnDay);
		mTvReturnMonth=findViewById(R.id.xTvReturnMonth);
		
		mLinLayHome=findViewById(R.id.xLinLayHome);
		mIvSerach=findViewById(R.id.xIvSerach);
		mIvSerach.setOnClickListener(this);
		
		mTvSourceCity=findViewById(R.id.xTvSourceCity);
		mTvDestCity=findViewById(R.id.xTvDestCity);
		

		// Runs only after the four date TextViews are found, since it writes into them.
		mGetCurrentDate();
		//Setting one way as default
		mViewOne.setBackgroundColor(Color.parseColor("#001D96"));
		mViewRound.setBackgroundColor(Color.parseColor("#ffffff"));
		mLinLayRoundTripDate.setVisibility(View.GONE);
		mLinLayRoundTripText.setVisibility(View.VISIBLE);
		

		mLinLaySource=findViewById(R.id.xLinLaySource);
		mLinLaySource.setOnClickListener(this);
		
		mLinLayDest=findViewById(R.id.xLinLayDest);
		mLinLayDest.setOnClickListener(this);
		
		// Created before mGetPlaces, because setPlaces appends to it from the background task.
		mArrLstPlcName=new ArrayList<String>();
		mGetPlaces();

		// These lists must exist before getLastSearch clears and fills them.
		mSId =  new ArrayList<String>();
		mSCode =  new ArrayList<String>();
		mSPlace =  new ArrayList<String>();
		mDId =  new ArrayList<String>();
		mDCode =  new ArrayList<String>();
		mDPlace =  new ArrayList<String>();
		mDate = new ArrayList<String>();
		mReturnFlag = new ArrayList<String>();
		mReturnDate = new ArrayList<String>();

		horizontal_recycler_view = findViewById(R.id.last_Search);


		// Sets a horizontal layout manager before getLastSearch attaches the adapter.
		LinearLayoutManager horizontalLayoutManagaer = new LinearLayoutManager(BusSearchScreen.this, LinearLayoutManager.HORIZONTAL, false);
		horizontal_recycler_view.setLayoutManager(horizontalLayoutManagaer);

		getLastSearch();

	}

	/**
	 * On a service error the screen closes; otherwise the place list is fetched again behind a
	 * fresh progress dialog.
	 */
	@Override
	public void onCustomDiaLeft(boolean isServiceError) 
	{
		if(isServiceError)
			BusSearchScreen.this.finish();
		else
		{
			CustomisedProgressDialog.SHOW_CUST_DIA(this,"Please wait while loading places");
			callWebService();
		}
		
	}

	/**
	 * Only a service error acts here, closing the screen; in other cases this answer just leaves
	 * the form as it is.
	 */
	@Override
	public void onCustomDiaRight(boolean isServiceError) 
	{
		if(isServiceError)
			BusSearchScreen.this.finish();
		
	}

	/**
	 * Theme colours are applied on every resume, so a theme changed elsewhere shows when the user
	 * comes back.
	 */
	@Override
	public void onResume() 
	{
		super.onResume();
		mLinLayHome.setBackgroundResource(ChangeTheame.GET_BG_DRAWABLE(getWindow()));
		mRellayTop.setBackgroundColor(Color.parseColor(ChangeTheame.GET_TOP_BAR_BG(this)));
	}

	@SuppressLint("MissingPermission")
	@Override
	protected void onStart()
	{
		super.onStart();
		
	}
	
	@SuppressLint("MissingPermission")
	@Override
	protected void onStop()
	{
		super.onStop();

	}

}
