/*
 * Runs the app's home screen. onCreate inflates the layout, wraps it in a DrawerGarment side menu
 * and wires the menu and home tiles to onClick. It also starts an immediate in-app update check
 * and loads offers. When the network is up and the once-a-day rule allows, CallMeltaNexCoupon
 * first refreshes the coupon table from the server; otherwise the cached table is read. On each
 * resume, a logged-in user (one with a non-empty stored name) gets their upcoming bus trips
 * rebuilt from the local database into parallel lists, which UpComingAdapter and the list click
 * handler read by position. Logging out blanks the stored profile and drops the account and bus
 * tables in the background, then resets the header to Guest.
 */
package com.meltanex;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PorterDuff.Mode;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.meltanex.appconstant.AppPrefrences;
import com.meltanex.appconstant.NetworkStatus;
import com.meltanex.bus.BusGuestCancelScreen;
import com.meltanex.bus.BusRecieptScreen;
import com.meltanex.bus.BusSearchScreen;
import com.meltanex.bus.LoginActivity;
import com.meltanex.bus.srvapi.Weblink;
import com.meltanex.cab.CabSearchScreen;
import com.meltanex.database.MeltaNexDatabase;
import com.meltanex.hotel.HotelSearchScreen;
import com.meltanex.utils.MeltaNexHttp;
import com.meltanex.utils.ChangeTheame;
import com.meltanex.utils.CustomDialog;
import com.meltanex.utils.CustomDialogHandlers;
import com.meltanex.utils.CustomisedProgressDialog;
import com.meltanex.utils.ErrorMessages;
import com.meltanex.utils.StaticUtils;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

/**
 * Implements CustomDialogHandlers so the activity itself can be passed as the callback to
 * CustomDialog.SHOW_DIALOG, as the no-network branch of onClick does; both handler methods at the
 * end of the class are empty.
 */
public class HomeScreen extends Activity implements OnClickListener,CustomDialogHandlers{

/**
 * Side menu built around the content view in onCreate; menu entries are looked up through
 * drawer.findViewById, and home tiles through the activity.
 */
DrawerGarment drawer;
ImageView menuIcon;
RelativeLayout homeLayout,topBar;
LinearLayout menuBgLayout;
LinearLayout cancellationLayout,ticketLayout,busLayout,hotelsLayout,cabsLayout,myAccountLayout,itinerariesLayout,
rateUsLayout,shareLayout,feedbackLayout,homeBusLayout,offersLayout,helpLayout,myProfileLayout,homeHotelsLayout,homeCabLayout;
TextView upcomingTripsText;
TextView userNameText;
TextView offerCodeText;
int shareTapped=0,hourOfDay;
/**
 * Parallel lists with one entry per upcoming bus trip, all filled in the same cursor loop in
 * mGetUpcomingTrips. Index i in every list is the same trip, which UpComingAdapter.getView and the
 * trip click handler both rely on, so the lists must always be cleared and appended together.
 */
private ArrayList<String> mDate,mFromCity,mToCity,mFromTime,mToTime,mTimeAgo,
mImage,mBookingType,mTotalPrice,mName,mSeatNo,mVia,mTravelName,mPnrs,mOBNos,mStuIds,mTicketStatus;
/**
 * Parallel offer lists filled together by mGetOfferData; the offer item click passes the four
 * values at the same position to showOfferDialog.
 */
private ArrayList<String> mOfferTitle,mOfferNo,mValidity,mDescription;
private ListView mUpComingList,mOfferList;
private NetworkStatus mNetworkStatus;
/**
 * Today as yyyy/MM/dd, written by getCurrentDate and passed as the date argument of the
 * upcoming-trips query.
 */
private String curDate="";
/**
 * Static so ForceUpdateAsync's onPostExecute reaches the dialog and animations its onPreExecute
 * created; the dialog field is set back to null once dismissed.
 */
private static ProgressDialog mCstPrgDia;
private static Animation 		ANIM_ANTI_CLC_WISE,ANIM_CLC_WISE;
private boolean alreadyCalled=true;
UpComingAdapter upComingAdapter;
OfferAdapter offerAdapter;

AppPrefrences prefs;

// request code used for the immediate in-app update flow
private static final int IMMEDIATE_APP_UPDATE_REQ_CODE = 124;
/**
 * Created in onCreate from the application context; checkUpdate and the other update helpers
 * dereference it, so none may run before onCreate has set it.
 */
private AppUpdateManager appUpdateManager;
/**
 * Anchor for the update Snackbar, set to the home layout in onCreate.
 */
View rootView;
/**
 * Asks for update info asynchronously. If a download has finished, it offers a restart through the
 * Snackbar; if an immediate update is already in progress, it resumes that flow.
 */
private void checkNewAppVersionState() {
    appUpdateManager
        .getAppUpdateInfo()
        .addOnSuccessListener(
            info -> {
                if (info.installStatus() == InstallStatus.DOWNLOADED) {
                    popupSnackbarForCompleteUpdateAndUnregister();
                }
				if(info.updateAvailability()==UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS){
					startUpdateFlow(info);
				}
            });
}

/**
 * Starts the immediate update flow in two cases: a new version is available and immediate updates
 * are allowed for it, or an update is already in progress, which resumes it. Every other state
 * does nothing. The outcome reaches onActivityResult under IMMEDIATE_APP_UPDATE_REQ_CODE.
 */
private void checkUpdate(){
	appUpdateManager.getAppUpdateInfo().addOnSuccessListener((appUpdateInfo) -> {
		if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
			startUpdateFlow(appUpdateInfo);
		}else if(appUpdateInfo.updateAvailability()==UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS){
			startUpdateFlow(appUpdateInfo);
		}
	});
}

	// offers are fetched from the server at most once a day
	private boolean mShould_BIOffers_Call(){
		// Starts as true, so a missing or empty last-call date, or one that fails to parse, lets
		// the offers call go ahead.
		boolean shouldIcall=true;
		if(prefs.getBiOffers_LastCalled()!=null && prefs.getBiOffers_LastCalled().length()>0){
			Calendar today = Calendar.getInstance();
			Calendar lastDate = Calendar.getInstance();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
			try {
				Date date = sdf.parse(prefs.getBiOffers_LastCalled());
				lastDate.setTime(date);
				// Whole days elapsed, truncated. The stored date parses to midnight of its day, so
				// a value saved today gives 0 and blocks a second call. A value saved yesterday is
				// at least 24 hours behind now, giving 1, which allows the call.
				long difference = (today.getTimeInMillis() - lastDate.getTimeInMillis()) / (24 * 60 * 60 * 1000);
				if(difference<1){
					shouldIcall=false;
				}
			} catch (ParseException e) {

			}
		}

		return shouldIcall;
	}


	/**
	 * Indefinite Snackbar on rootView whose RESTART action calls completeUpdate to install the
	 * downloaded update.
	 */
	private void popupSnackbarForCompleteUpdateAndUnregister() {
		Snackbar snackbar =
				Snackbar.make(rootView, "An update has just been downloaded.", Snackbar.LENGTH_INDEFINITE);
		snackbar.setAction("RESTART", new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				appUpdateManager.completeUpdate();
			}
		});
		snackbar.setActionTextColor(getResources().getColor(R.color.black_text));
		snackbar.show();
	}

/**
 * Logout confirmation. Logout closes the dialog and runs LogOut in the background; Cancel only
 * closes it. onClick passes in the name from prefs.getName for display.
 */
private void showLogoutDialog(String name){
	final Dialog dialog=new Dialog(this);
	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	dialog.setContentView(R.layout.logout_popup);
	// The dialog is shown before its buttons are looked up; the lookups go through its window,
	// which holds the inflated logout_popup layout.
	dialog.show();
	Window window = dialog.getWindow();
     Button   mLogout=window.findViewById(R.id.xBtnLogout);
	Button   mCancel=window.findViewById(R.id.xBtnCancel);
	mLogout.setOnClickListener(new OnClickListener() {
		
		@Override
		public void onClick(View v) {
		dialog.dismiss();
			new LogOut().execute();
		}
	});
	mCancel.setOnClickListener(new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			dialog.dismiss();
		}
	});
	TextView nameText=window.findViewById(R.id.xTvName);
	nameText.setText(name);
}
/**
 * Offer detail popup. validity must be in yyyy-MM-dd form; the message then shows its two-digit
 * day, short month name and four-digit year. The code, title and description are shown as given,
 * and tapping the copy area puts the code on the clipboard.
 */
private void showOfferDialog(final String offerCode,String title,String desc,String validity){
	final Dialog dialog=new Dialog(this);
	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	dialog.setContentView(R.layout.bi_offer_popup);
	dialog.show();
	Window window = dialog.getWindow();
	TextView dateText=window.findViewById(R.id.xTvDate);
	Date date = null;
	DateFormat fromFormat = new SimpleDateFormat("yyyy-MM-dd");
	try {
		date = fromFormat.parse(validity);
	} catch (ParseException e) {
		e.printStackTrace();
	}
	String day = new SimpleDateFormat("dd").format(date);
	String monthString = new SimpleDateFormat("MMM").format(date);
	String year = new SimpleDateFormat("yyyy").format(date);
	dateText.setText("The offer is valid until "+day+" of "+monthString+" , "+year);

	// Kept in a field, so the tap-to-copy listener always reads the code of the popup opened most
	// recently.
	offerCodeText=window.findViewById(R.id.xTvCode);
	offerCodeText.setText(offerCode);
	
	TextView titleText=window.findViewById(R.id.xTvTitle);
	titleText.setText(title);
	
	TextView mOfferDescription=window.findViewById(R.id.xTvDesc);
	mOfferDescription.setText(desc);
	
	final TextView tapToCopy=window.findViewById(R.id.xTvTapToCopy);
	RelativeLayout mTapToCopy=window.findViewById(R.id.xRellayTapToCopy);
	// The label starts as Copied when the clipboard already holds this code, compared ignoring
	// case. If getText returns null, calling equalsIgnoreCase on it throws, and the catch leaves
	// the label as the layout set it.
	try{
		if(getText().equalsIgnoreCase(offerCodeText.getText().toString())){
			tapToCopy.setText("Copied");
		}else{
			tapToCopy.setText("Tap to copy");
		}
	}catch(Exception e1){}

	mTapToCopy.setOnClickListener(new OnClickListener() {

		@Override
		public void onClick(View v) {
			// Copies the code on screen and flips the label so the user sees it took effect.
			putText(offerCodeText.getText().toString());
			tapToCopy.setText("Copied");
		}
	});
	
	ImageView mClose=window.findViewById(R.id.xIvClose);
	mClose.setOnClickListener(new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			dialog.dismiss();
		}
	});
}

/**
 * Rating popup with three choices, each icon tinted with its own fixed color. Poor and Average
 * both open FeedBackScreen; Awesome opens StaticUtils.GPS_URL in a viewer. Every choice dismisses
 * the dialog before navigating.
 */
private void showShareRateDialog(){
	final Dialog dialog=new Dialog(this);
	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	dialog.setContentView(R.layout.rate_us_popup);
	dialog.show();
	Window window = dialog.getWindow();
	LinearLayout poor=window.findViewById(R.id.xLinLayPoor);
	LinearLayout average=window.findViewById(R.id.xLinLayAverage);
	LinearLayout awesome=window.findViewById(R.id.xLinLayAwesome);
	ImageView poorIv=window.findViewById(R.id.xIvPoor);
	ImageView averageIv=window.findViewById(R.id.xIvAverage);
	ImageView awesomeIv=window.findViewById(R.id.xIvAwesome);
	// SRC_ATOP paints the color only where the icon is opaque, so the icon keeps its shape.
	poorIv.setColorFilter(Color.RED, Mode.SRC_ATOP);
	averageIv.setColorFilter(Color.parseColor("#EFBE2E"), Mode.SRC_ATOP);
	awesomeIv.setColorFilter(Color.GREEN, Mode.SRC_ATOP);
	poor.setOnClickListener(new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			dialog.dismiss();
			Intent mIntent=new Intent(HomeScreen.this, FeedBackScreen.class);
			startActivity(mIntent);
		}
	});
	average.setOnClickListener(new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			dialog.dismiss();
			Intent mIntent=new Intent(HomeScreen.this, FeedBackScreen.class);
			startActivity(mIntent);
		}
	});
	awesome.setOnClickListener(new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			dialog.dismiss();
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(StaticUtils.GPS_URL));
			startActivity(intent);
		}
	});
}


/**
 * Launches the immediate full-screen update flow for this activity; its result arrives in
 * onActivityResult under IMMEDIATE_APP_UPDATE_REQ_CODE. A SendIntentException is only logged, so
 * the user stays on the home screen.
 */
private void startUpdateFlow(AppUpdateInfo info) {
	try {
		appUpdateManager.startUpdateFlowForResult(info, AppUpdateType.IMMEDIATE, HomeScreen.this, IMMEDIATE_APP_UPDATE_REQ_CODE);
	} catch ( IntentSender.SendIntentException e) {
		e.printStackTrace();
	}
}


	/**
	 * Reads the installed versionName and hands it to ForceUpdateAsync, which compares it with the
	 * version read from the store page.
	 */
	public void forceUpdate(){
	PackageManager pm = this.getPackageManager();
	PackageInfo pInfo = null;
	try {
		pInfo =  pm.getPackageInfo(this.getPackageName(),0);
	} catch (NameNotFoundException e) {
		e.printStackTrace();
	}
	String currentVersion = pInfo.versionName;
		Log.e("Current Ver : ",currentVersion);
	new ForceUpdateAsync(currentVersion,HomeScreen.this).execute();
	}
	/**
	 * Background version check. onPreExecute shows a spinner dialog, doInBackground fetches and
	 * parses the page, and onPostExecute compares the two version strings. On a mismatch it shows
	 * a prompt whose right button opens the store listing. The task is its own
	 * CustomDialogHandlers, so that prompt's callbacks land here and not in the activity.
	 */
	class ForceUpdateAsync extends AsyncTask<String, String, JSONObject> implements CustomDialogHandlers{
		private String latestVersion;
		private String currentVersion;
		private Context context;

		public ForceUpdateAsync(String currentVersion,Context mContext){
			this.currentVersion = currentVersion;
			context=mContext;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Shown before setContentView so the custom layout set next replaces the content the
			// dialog builds when it is first shown.
			mCstPrgDia = new ProgressDialog(HomeScreen.this);
			mCstPrgDia.show();
			mCstPrgDia.setContentView(R.layout.custom_progress_bar);
			mCstPrgDia.setCancelable(false);
			// The two loaders spin in opposite directions; the animations sit in static fields so
			// onPostExecute can cancel them.
			ANIM_CLC_WISE=AnimationUtils.loadAnimation(getApplicationContext(),
					R.anim.rotate_indefinitely_clock_wise);
			ANIM_ANTI_CLC_WISE=AnimationUtils.loadAnimation(getApplicationContext(),
					R.anim.rotate_indefinitely_aniti_clock_wise);
			TextView mPleaseWait=mCstPrgDia
					.findViewById(R.id.xTvTitle);
			mPleaseWait.setText(ErrorMessages.PLEASE_WAIT);
			ImageView mCircularLoaderRed = mCstPrgDia
					.findViewById(R.id.xIvLoaderRed);
			ImageView mCircularLoaderBlue = mCstPrgDia
					.findViewById(R.id.xIvLoaderBlue);
			mCircularLoaderRed.startAnimation(ANIM_CLC_WISE);
			mCircularLoaderBlue.startAnimation(ANIM_ANTI_CLC_WISE);
		}

		// reads the published version from the store page
		@Override
		protected JSONObject doInBackground(String... params) {
			try {
				// Connects with a one-second timeout. The version is the own text (child text
				// excluded) of the first element whose itemprop is softwareVersion. An IOException
				// leaves latestVersion null.
				Document document = Jsoup.connect(StaticUtils.GPS_URL).timeout(1000).userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6").referrer("http://www.google.com").get();
				latestVersion = document.select("div[itemprop=softwareVersion]").first().ownText();
				Log.e("LatestPLay : ",latestVersion);
			} catch (IOException ex) {

				ex.printStackTrace();
			}

			// The returned object is empty; onPostExecute works from the latestVersion field
			// instead.
			return new JSONObject();
		}

		@Override
		protected void onPostExecute(JSONObject jsonObject) {
			// The comparison runs only when a version was read. It is plain string equality
			// ignoring case, so for example 1.10 and 1.1 count as different, and any difference at
			// all brings up the prompt.
			if(latestVersion!=null){
				if (!currentVersion
						.equalsIgnoreCase(latestVersion)) {

					// Each teardown step has its own try, so a failure in one, such as a static
					// that is already null, does not skip the rest.
					try {
						ANIM_CLC_WISE.cancel();
					} catch (Exception e) {
					}
					try {
						ANIM_ANTI_CLC_WISE.cancel();
					} catch (Exception e) {
					}
					try {
						mCstPrgDia.dismiss();
						mCstPrgDia=null;
					} catch (Exception e) {
					}
					Log.e("Dialog if","Dismissed");
					// The message is two string resources with the scraped version between them;
					// this task, not the activity, is passed as the dialog's handler.
					CustomDialog.SHOW_DIALOG(HomeScreen.this, this,
							getResources().getString(
									R.string.youAreNotUpdatedMessage)+" "+latestVersion+getResources().getString(
									R.string.youAreNotUpdatedMessage1), null, "OK",
							false, true);

				} else if(currentVersion
						.equalsIgnoreCase(latestVersion)) {
					try {
						ANIM_CLC_WISE.cancel();
					} catch (Exception e) {
					}
					try {
						ANIM_ANTI_CLC_WISE.cancel();
					} catch (Exception e) {
					}
					try {
						mCstPrgDia.dismiss();
						mCstPrgDia=null;
					} catch (Exception e) {
					}
					Log.e("Dialog else if","Dismissed");

				}
				alreadyCalled=false;
			}

		}

		@Override
		public void onCustomDiaLeft(boolean shouldDiss) {

		}

		@Override
		public void onCustomDiaRight(boolean shouldGo) {
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
		}
	}

	/**
	 * Sets curDate to today in yyyy/MM/dd, the same pattern used for the offers last-call date.
	 */
	public void getCurrentDate(){
		Calendar calendar = Calendar.getInstance();  
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");
		curDate=simpleDateFormat.format(calendar.getTime());
	}

	/**
	 * Returns the clipboard's current text. On API 11 and later it returns null when the clipboard
	 * holds no text; older versions use the text-only manager.
	 */
	@SuppressWarnings("deprecation")
	public String getText() {
		if(android.os.Build.VERSION.SDK_INT < 11) {
			final android.text.ClipboardManager clipboardManager = (android.text.ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
			return clipboardManager.getText().toString();
		} else {
			final android.content.ClipboardManager clipBoardManager = (android.content.ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
			return clipBoardManager.getText() == null?null:clipBoardManager.getText().toString();
		}
	}

	public void getTime(){
		final Calendar c = Calendar.getInstance();
		hourOfDay = c.get(Calendar.HOUR_OF_DAY);

	}
	
	/**
	 * Logout in three steps. It shows a progress dialog, then blanks each of the twelve stored
	 * profile values and drops the account and bus transaction tables. Finally it resets the
	 * header to the guest state and shows the guest cancellation entry.
	 */
	class LogOut extends AsyncTask<String, Void, String>{

			@Override
			protected void onPreExecute() {
				CustomisedProgressDialog.SHOW_CUST_DIA(HomeScreen.this, ErrorMessages.PLEASE_WAIT);
			}

			@Override
			protected String doInBackground(String... params) {

				// Clearing the name is what makes the rest of the class treat the user as logged
				// out, since onCreate, onResume and onClick all test prefs.getName() for an empty
				// string.
				prefs.saveName("");
				prefs.saveEmail("");
				prefs.saveGender("");
				prefs.saveDateOfBirth("");
				prefs.saveMyPointStatus("");
				prefs.savePhoneNo("");
				prefs.saveUserId("");
				prefs.saveAddress("");
				prefs.saveCity("");
				prefs.saveMobileNo("");
				prefs.saveLoginType("");
				prefs.saveIsProfileSaved("");

				   MeltaNexDatabase mDb=MeltaNexDatabase.GET_DB_Instance(HomeScreen.this);
				   // Dropping the bus transaction table leaves no cached trips for
				   // mGetUpcomingTrips to show after the next login.
				   mDb.mDeleteTable(MeltaNexDatabase.TABLE_MY_ACCOUNT);
				   mDb.mDeleteTable(MeltaNexDatabase.TABLE_BUS_TRANSACTION);
			       return null;
			}


			@Override
			protected void onPostExecute(String result) {
				CustomisedProgressDialog.STOP_CUST_DIA();
				// onResume sets the themed top bar color again on its next run.
				topBar.setBackgroundColor(Color.parseColor("#00000000"));
				upcomingTripsText.setVisibility(View.VISIBLE);
					upcomingTripsText.setText("Please login to see your upcoming trips.");
					mUpComingList.setVisibility(View.GONE);
					userNameText.setText("Guest");
				cancellationLayout.setVisibility(View.VISIBLE);
			}
			

        }
	
	/**
	 * Rebuilds the trip lists from the active upcoming bus transactions for curDate. Calling
	 * removeAll on a list with itself empties it, like clear. Each row adds exactly one value to
	 * each of the seventeen lists, with an empty time-ago text and a booking type of Bus, so all
	 * lists keep the same length. It is called from onResume, in the logged-in branch.
	 */
	@SuppressLint("Range")
	public void mGetUpcomingTrips() {
		// curDate is refreshed on every call because a resume can happen on a later day than the
		// previous one.
		getCurrentDate();
		mDate.removeAll(mDate);
		mFromCity.removeAll(mFromCity);
		mFromTime.removeAll(mFromTime);
		mToCity.removeAll(mToCity);
		mToTime.removeAll(mToTime);
		mTimeAgo.removeAll(mTimeAgo);
		mImage.removeAll(mImage);
		mBookingType.removeAll(mBookingType);
		mTotalPrice.removeAll(mTotalPrice);
		mName.removeAll(mName);
		mSeatNo.removeAll(mSeatNo);
		mVia.removeAll(mVia);
		mTravelName.removeAll(mTravelName);
		mPnrs.removeAll(mPnrs);
		mOBNos.removeAll(mOBNos);
		mStuIds.removeAll(mStuIds);
		mTicketStatus.removeAll(mTicketStatus);
		MeltaNexDatabase mDb=MeltaNexDatabase.GET_DB_Instance(this);
		Cursor mCur=mDb.mGetBusTrns_Active_UpCmng(curDate);
        // getCount is checked before moveToFirst, so the do-while body never reads from an empty
        // cursor.
        if(mCur.getCount()>0){
        	mCur.moveToFirst();
        	do{
				mDate.add(mCur.getString(mCur.getColumnIndex("_dateOfjourney")));
        		mFromCity.add(mCur.getString(mCur.getColumnIndex("_fromPlace")));
				mFromTime.add(mCur.getString(mCur.getColumnIndex("_depart_time")));
				mToCity.add(mCur.getString(mCur.getColumnIndex("_toPlace")));
				mToTime.add(mCur.getString(mCur.getColumnIndex("_arrival_time")));
				mTimeAgo.add("");
				mImage.add(mCur.getString(mCur.getColumnIndex("_hiddenServiceLogoPath")));
				mBookingType.add("Bus");
				mTotalPrice.add(mCur.getString(mCur.getColumnIndex("_fare")));
				mName.add(mCur.getString(mCur.getColumnIndex("_passenger_name")));
				mSeatNo.add(mCur.getString(mCur.getColumnIndex("_seat_no")));
				mVia.add(mCur.getString(mCur.getColumnIndex("_via_place")));
				mTravelName.add(mCur.getString(mCur.getColumnIndex("_travel_name")));
				mPnrs.add(mCur.getString(mCur.getColumnIndex("_pnrNo")));
				mOBNos.add(mCur.getString(mCur.getColumnIndex("_obNo")));
				mStuIds.add(mCur.getString(mCur.getColumnIndex("_stuid")));
				mTicketStatus.add(mCur.getString(mCur.getColumnIndex("_ticketStatus")));
			}while(mCur.moveToNext());
        }
        // Cursor and database are closed once the values are copied into the lists, which the
        // adapter reads from then on.
        mCur.close();
        mDb.close();

		// The list gets a new adapter either way, so an empty result leaves no stale rows; it then
		// shows the message.
		upComingAdapter=new UpComingAdapter(getLayoutInflater());
		// Replacing the adapter, rather than notifying the old one, makes the ListView redraw from
		// the freshly filled lists.
		mUpComingList.setAdapter(upComingAdapter);
		if(mDate.size()==0){
			upcomingTripsText.setVisibility(View.VISIBLE);
			upcomingTripsText.setText("No Upcoming trip.");
		}else{
			upcomingTripsText.setVisibility(View.GONE);
		}
	}

	/**
	 * Reloads the four offer lists from the coupon table and installs a fresh OfferAdapter. The
	 * adapter holds references to the title and code lists themselves. It runs when offline, when
	 * offers were already fetched today, and after a successful download.
	 */
	@SuppressLint("Range")
	public void mGetOfferData() {
		mOfferTitle.removeAll(mOfferTitle);
		mOfferNo.removeAll(mOfferNo);
		mValidity.removeAll(mValidity);
		mDescription.removeAll(mDescription);
		MeltaNexDatabase mDb=MeltaNexDatabase.GET_DB_Instance(HomeScreen.this);
		Cursor mCurBICoupan=mDb.mGetMeltaNexCoupon();
		// The count check keeps the do-while loop from reading an empty cursor; with no coupons,
		// the lists stay empty and the offer list shows no rows.
		if(mCurBICoupan.getCount()>0){
			mCurBICoupan.moveToFirst();
			do{
				mOfferNo.add(mCurBICoupan.getString(mCurBICoupan.getColumnIndex("_couponCode")));
				mOfferTitle.add(mCurBICoupan.getString(mCurBICoupan.getColumnIndex("_title")));
				mValidity.add(mCurBICoupan.getString(mCurBICoupan.getColumnIndex("_validity")));
				mDescription.add(mCurBICoupan.getString(mCurBICoupan.getColumnIndex("_description")));
			}while(mCurBICoupan.moveToNext());
		}
		mCurBICoupan.close();
		mDb.close();
		offerAdapter=new OfferAdapter(this, mOfferTitle,mOfferNo, getLayoutInflater());
		mOfferList.setAdapter(offerAdapter);
	}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Update outcome. If the user cancelled, or the flow failed, checkUpdate runs again, which
        // reopens the flow while an update is still available, so a pending required update keeps
        // being offered. Success only shows a toast.
        if (requestCode == IMMEDIATE_APP_UPDATE_REQ_CODE) {
			if(resultCode==RESULT_CANCELED){
				checkUpdate();
				Toast.makeText(getApplicationContext(), "Download New Version to Use the App !!", Toast.LENGTH_LONG).show();
			}else if(resultCode==RESULT_OK){
				Toast.makeText(getApplicationContext(), "Update success!" + resultCode, Toast.LENGTH_LONG).show();
			}else{
				Toast.makeText(getApplicationContext(), "Update Failed!" + resultCode, Toast.LENGTH_LONG).show();
				checkUpdate();
			}

        }
    }

    /**
     * One dispatcher for the menu and home tiles, matched by view identity. Profile, account and
     * itineraries go to LoginActivity with a Screen extra naming the target when no name is
     * stored, and straight to that screen otherwise.
     */
    @Override
	public void onClick(View v) {
		if(v==busLayout){
			startActivity(new Intent(HomeScreen.this, BusSearchScreen.class));
			overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			
		}else if(v==menuIcon){
			// The menu icon toggles the drawer.
			if(!drawer.isDrawerOpened()){
				drawer.openDrawer();
			}else{
				drawer.closeDrawer();
			}
			
		}else if(v==userNameText){
			// The name label acts as login while it reads Guest and as logout otherwise, so the
			// text set in onCreate, onResume and LogOut decides which path runs.
			if(userNameText.getText().toString().equalsIgnoreCase("Guest")){
				startActivity(new Intent(HomeScreen.this, LoginActivity.class));
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			}else{
				showLogoutDialog(prefs.getName());
			}
		}else if(v==hotelsLayout){
			startActivity(new Intent(HomeScreen.this, HotelSearchScreen.class));
		}else if(v==cabsLayout){
			startActivity(new Intent(HomeScreen.this, CabSearchScreen.class));
		}else if(v==myProfileLayout){
			if(prefs.getName().equalsIgnoreCase("")){
				Intent mIntent=new Intent(HomeScreen.this, LoginActivity.class);
				mIntent.putExtra("Screen", "MyProfile");
				startActivity(mIntent);
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			}else{
				startActivity(new Intent(HomeScreen.this, MyProfileScreen.class));
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			}
		}else if(v==myAccountLayout){
			if(prefs.getName().equalsIgnoreCase("")){
				Intent mIntent=new Intent(HomeScreen.this, LoginActivity.class);
				mIntent.putExtra("Screen", "MyAccount");
				startActivity(mIntent);
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			}else{
				startActivity(new Intent(HomeScreen.this, MyAccountScreen.class));
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			}
		}else if(v==itinerariesLayout){
			if(prefs.getName().equalsIgnoreCase("")){
				Intent mIntent=new Intent(HomeScreen.this, LoginActivity.class);
				mIntent.putExtra("Screen", "Itinerary");
				startActivity(mIntent);
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			}else{
				startActivity(new Intent(HomeScreen.this, ItinerariesScreen.class));
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			}
		}else if(v==rateUsLayout){
			// The drawer is closed first so the rating popup is not opened behind it.
			drawer.closeDrawer();
			showShareRateDialog();
		}else if(v==shareLayout){
			shareTapped = 1;
			Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
			shareIntent.setType("text/plain");
			shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, StaticUtils.SHARE_TEXT_SUB);
			shareIntent.putExtra(android.content.Intent.EXTRA_TEXT,     StaticUtils.SHARE_TEXT);
			startActivity(Intent.createChooser(shareIntent, "Share via"));
		}else if(v==feedbackLayout){
			startActivity(new Intent(HomeScreen.this, FeedBackScreen.class));
			overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
		}else if(v==homeBusLayout){
			// The home bus tile only closes an open drawer without navigating. With the drawer
			// shut, it checks connectivity before opening the search screen, and offline it shows
			// the no-network dialog with this activity as handler.
			if(!drawer.isDrawerOpened()){
				if(new NetworkStatus(HomeScreen.this).isNetworkAvailable()){
					startActivity(new Intent(HomeScreen.this, BusSearchScreen.class));
					overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
				}else{
					CustomDialog.SHOW_DIALOG(HomeScreen.this, this, ErrorMessages.NO_NW, "OK", null, false, false);
				}
			}else{
				drawer.closeDrawer();
			}	
		}else if(v==offersLayout){
			Intent mIntent=new Intent(HomeScreen.this, BiOffers.class);
			mIntent.putExtra("Screen", "Offers");
			startActivity(mIntent);
			overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
		}else if(v==helpLayout){
			Intent mIntent=new Intent(HomeScreen.this, Help_Support.class);
			mIntent.putExtra("Screen", "help_support");
			startActivity(mIntent);
			overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
		}else if(v==homeCabLayout){
			startActivity(new Intent(HomeScreen.this, CabSearchScreen.class));
		}else if(v==homeHotelsLayout){
			startActivity(new Intent(HomeScreen.this, HotelSearchScreen.class));
			overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
		}else if(v==cancellationLayout){
			startActivity(new Intent(HomeScreen.this, BusGuestCancelScreen.class));
			overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
		}
	}

	/**
	 * Order matters here. The drawer must be built from R.layout.menu before any
	 * drawer.findViewById lookup, and appUpdateManager must exist before checkUpdate. The lists
	 * must be created before mGetOfferData or CallMeltaNexCoupon fills them.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_screen);
		// Keeps the display on while this screen is in front.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		rootView = findViewById(R.id.xLinLayHome);
		drawer = new DrawerGarment(this, R.layout.menu);
		drawer.setDecorContentBackgroundColor(0xffeeeeee);
		drawer.reconfigureViewHierarchy();

		appUpdateManager = AppUpdateManagerFactory.create(getApplicationContext());
		checkUpdate();

		menuIcon=findViewById(R.id.xIvMenu);
		homeLayout=findViewById(R.id.xLinLayHome);
		// Menu views live in the drawer's hierarchy, so they are found through drawer and not the
		// activity.
		menuBgLayout=drawer.findViewById(R.id.xLinLayMenuBg);
		cancellationLayout=drawer.findViewById(R.id.xLinLayCancellation);
		cancellationLayout.setOnClickListener(this);
		upcomingTripsText=findViewById(R.id.xTvSeeUpcomingTripsText);
		mOfferList=findViewById(R.id.xOfferList);
		topBar=findViewById(R.id.xRellayTop);
		userNameText=findViewById(R.id.xTvUserName);
		ticketLayout = findViewById(R.id.viewTicket);
		userNameText.setOnClickListener(this);
		mOfferList.setOnItemClickListener(new OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
									int position, long arg3) {
				// All four offer lists are read at the same position, which holds because
				// mGetOfferData appends to them in one loop.
				showOfferDialog(mOfferNo.get(position), mOfferTitle.get(position), mDescription.get(position), mValidity.get(position));
			}});
		mUpComingList=findViewById(R.id.xUpComingList);
		mUpComingList.setOnItemClickListener(new OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
									int position, long arg3) {
				// A tap while the drawer is open only closes it. Every stored trip has type Bus,
				// so a closed drawer always leads to the receipt screen, with all seventeen values
				// of that position passed as string extras under the keys spelled here.
				if(drawer.isDrawerOpened()){
					drawer.closeDrawer();
				}else{
					if(mBookingType.get(position).equalsIgnoreCase("Bus")){
						Bundle bundle = new Bundle();
						Intent busRecieptIntent = new Intent(HomeScreen.this, BusRecieptScreen.class);
						bundle.putString("journey_date", mDate.get(position));
						bundle.putString("from_city", mFromCity.get(position));
						bundle.putString("to_city", mToCity.get(position));
						bundle.putString("depart_time", mFromTime.get(position));
						bundle.putString("arrival_time", mToTime.get(position));
						bundle.putString("time_ago", mTimeAgo.get(position));
						bundle.putString("boobking_type", mBookingType.get(position));
						bundle.putString("price", mTotalPrice.get(position));
						bundle.putString("name", mName.get(position));
						bundle.putString("seatNo", mSeatNo.get(position));
						bundle.putString("via",mVia.get(position));
						bundle.putString("travel_name",mTravelName.get(position));
						bundle.putString("image",mImage.get(position));
						// Trips listed here are always passed as cancellable.
						bundle.putString("iscancelvalid","yes");
						bundle.putString("pnr",mPnrs.get(position));
						bundle.putString("obno",mOBNos.get(position));
						bundle.putString("stuid",mStuIds.get(position));
						bundle.putString("status",mTicketStatus.get(position));
						busRecieptIntent.putExtras(bundle);
						startActivity(busRecieptIntent);
					}
				}
			}});
		
		busLayout=drawer.findViewById(R.id.xLinLayBus);
		hotelsLayout=drawer.findViewById(R.id.xLinLayHotels);
		cabsLayout=drawer.findViewById(R.id.xLinLayCabs);
		myAccountLayout=drawer.findViewById(R.id.xLinLayMyAccount);
		itinerariesLayout=drawer.findViewById(R.id.xLinLayItineraries);
		rateUsLayout=drawer.findViewById(R.id.xLinLayRateUs);
		shareLayout=drawer.findViewById(R.id.xLinLayShareIt);
		feedbackLayout=drawer.findViewById(R.id.xLinLayFeedBack);
		homeBusLayout=findViewById(R.id.xLinLayHomeBus);
		homeHotelsLayout=findViewById(R.id.xLinLayHomeHotels);
		homeCabLayout=findViewById(R.id.xLinLayHomeCab);
		myProfileLayout=drawer.findViewById(R.id.xLinLayMyProfile);
		offersLayout=drawer.findViewById(R.id.xLinLayoffers);
		helpLayout=drawer.findViewById(R.id.xLinLayhelp_support);
		
		myProfileLayout.setOnClickListener(this);
		busLayout.setOnClickListener(this);
		hotelsLayout.setOnClickListener(this);
		cabsLayout.setOnClickListener(this);
		myAccountLayout.setOnClickListener(this);
		itinerariesLayout.setOnClickListener(this);
		rateUsLayout.setOnClickListener(this);
		shareLayout.setOnClickListener(this);
		feedbackLayout.setOnClickListener(this);
		offersLayout.setOnClickListener(this);
		helpLayout.setOnClickListener(this);
		menuIcon.setOnClickListener(this);
		homeBusLayout.setOnClickListener(this);
		homeCabLayout.setOnClickListener(this);
		homeHotelsLayout.setOnClickListener(this);
		
		prefs=new AppPrefrences(this);

		// An empty stored name means guest. onResume, which runs after onCreate returns, repeats
		// this check and also loads the trips.
		if(prefs.getName().equalsIgnoreCase("")){
			upcomingTripsText.setText("Please login to see your upcoming trips.");
			upcomingTripsText.setVisibility(View.VISIBLE);
			mUpComingList.setVisibility(View.GONE);
			userNameText.setText("Guest");
		}else{
			upcomingTripsText.setVisibility(View.GONE);
			mUpComingList.setVisibility(View.VISIBLE);
			userNameText.setText(prefs.getName());
		}	
		
		// The lists are created after the first header setup; onResume is the first to fill the
		// trip lists.
		mOfferTitle=new ArrayList<String>();
		mOfferNo=new ArrayList<String>();
		mValidity=new ArrayList<String>();
		mDescription=new ArrayList<String>();
		mDate = new ArrayList<String>();
		mFromCity = new ArrayList<String>();
		mFromTime = new ArrayList<String>();
		mToCity = new ArrayList<String>();
		mToTime = new ArrayList<String>();
		mTimeAgo = new ArrayList<String>();
		mImage = new ArrayList<String>();
		mBookingType = new ArrayList<String>();
		mTotalPrice = new ArrayList<String>();
		mName = new ArrayList<String>();
		mSeatNo = new ArrayList<String>();
		mVia = new ArrayList<String>();
		mTravelName = new ArrayList<String>();
		mPnrs = new ArrayList<String>();
		mOBNos = new ArrayList<String>();
		mStuIds = new ArrayList<String>();
		mTicketStatus = new ArrayList<String>();
		mNetworkStatus=new NetworkStatus(this);
		// Offline, or already fetched today, the cached coupon table is shown; otherwise the table
		// is refreshed from the server first.
		if(mNetworkStatus.isNetworkAvailable()){
			if(mShould_BIOffers_Call()){
				// The dialog shown here is stopped in CallMeltaNexCoupon.onPostExecute whatever
				// the result.
				CustomisedProgressDialog.SHOW_CUST_DIA(this, "Please wait..");
				new CallMeltaNexCoupon().execute();
			}else{
				mGetOfferData();
			}
		}else{
			mGetOfferData();
		}

		ticketLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent weblinkIntent = new Intent(HomeScreen.this, Weblink.class);
				startActivity(weblinkIntent);
			}
		});
	}
	
	/**
	 * Downloads the coupon list and replaces the coupon table. It returns success after inserting,
	 * unsuccess for an empty array, and error for a null response or any exception, such as a
	 * missing key. Only success reloads the offer lists.
	 */
	class CallMeltaNexCoupon extends AsyncTask<String, Void, String>{

		@Override
		protected String doInBackground(String... arg0) {
			try {
				String mResponse=new MeltaNexHttp().establishHttpConnection(StaticUtils.BUS_INDIA_COUPON_URL);
				if(mResponse!=null){
					// The response must be a JSON object holding the array under
					// meltanexOfferDetails; anything else throws and ends as error.
					JSONObject json = new JSONObject(mResponse);
					MeltaNexDatabase mDb = MeltaNexDatabase.GET_DB_Instance(HomeScreen.this);
				JSONArray	coupanList=json.getJSONArray("meltanexOfferDetails");
					if (coupanList.length() > 0) {
						// The cached coupons are dropped only once new ones have come, so from here
						// on the table holds only what this response inserts.
						mDb.mDeleteTable(MeltaNexDatabase.TABLE_COUPON);
						for (int i = 0; i < coupanList.length(); i++) {
							JSONObject obj = coupanList.getJSONObject(i);
							String validity=obj.getString("validity");
							String title=obj.getString("title");
							String couponCode=obj.getString("couponCode");
							String desc=obj.getString("description");
							mDb.sInsert_MeltaNexCoupon(validity, title, couponCode, desc);
							SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");
							Calendar c = Calendar.getInstance();
							// The last-call date is written inside the loop, once per coupon, with
							// the same day each time. It is written only when at least one coupon
							// arrived, so an empty or failed fetch leaves the once-a-day gate open
							// for the next launch.
							prefs.saveBiOffers_LastCalled(simpleDateFormat.format(c.getTime()));
						}
					}else{
						// An empty offer array returns "unsuccess" and keeps the cached coupons.
						return "unsuccess";
					}
					return "success";
				}
				return "error";
			} catch (Exception e) {
				e.printStackTrace();
				return "error";
			}
		}

		@Override
		protected void onPostExecute(String result) {
			CustomisedProgressDialog.STOP_CUST_DIA();
			// result is never null here, since every path in doInBackground returns a string.
			if(result.equalsIgnoreCase("success")){
				mGetOfferData();
			}
		}
	}

	/**
	 * Builds trip rows from the activity's parallel lists, read directly by position. Its count
	 * follows mDate, so the lists must be complete before the adapter is set. getItem returns null
	 * and getItemId returns 0, so clicks are resolved through the lists and not through the
	 * adapter.
	 */
	class UpComingAdapter extends BaseAdapter{

		private LayoutInflater mInflater;
		/**
		 * Reassigned on every getView call; it only carries the current row's views from the
		 * lookup to the text setting.
		 */
		ViewHolder holder;
		
		public UpComingAdapter(LayoutInflater inflater) {
			mInflater = inflater;
		}

		@Override
		public int getCount() {
			return mDate.size();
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

			// A recycled row reuses the views cached in its tag; a new row is inflated without
			// attaching it to a parent, and the ListView adds it itself.
			if(convertView==null){

				convertView = mInflater.inflate(R.layout.upcoming_trip_list_row, null, false);

				holder= new ViewHolder();
				holder.date = convertView.findViewById(R.id.xTvDate);
				holder.fromCity = convertView.findViewById(R.id.xTvFromCity);
				holder.fromTime = convertView.findViewById(R.id.xTvFromTime);
				holder.toCity = convertView.findViewById(R.id.xTvToCity);
				holder.toTime = convertView.findViewById(R.id.xTvToTime);
				holder.timeAgo = convertView.findViewById(R.id.xTvTimeAgo);
				holder.image = convertView.findViewById(R.id.xIvImage);
				holder.bookingTypeIcon = convertView.findViewById(R.id.xIvBookingType);
				holder.loader = convertView.findViewById(R.id.xPbLoader);
				holder.imageLayout = convertView.findViewById(R.id.xLinLayDisImage);
				holder.bookingTypeIcon.setVisibility(View.VISIBLE);
				convertView.setTag(holder);
			}else{

				holder = (ViewHolder) convertView.getTag();
			}
			holder.date.setText(mDate.get(position));
			holder.fromCity.setText(mFromCity.get(position));
			// Stored times are turned into 12-hour display text by StaticUtils.
			holder.fromTime.setText(StaticUtils.CONVERT_TIME_IN_12_HRS(mFromTime.get(position)));
			holder.toCity.setText(mToCity.get(position));
			holder.toTime.setText(StaticUtils.CONVERT_TIME_IN_12_HRS(mToTime.get(position)));
			holder.timeAgo.setText(mTimeAgo.get(position));
			// Each booking type sets the visibility of every view it uses, because a recycled row
			// may still carry another type's settings. Bus and Cab differ only in their icon;
			// Hotel hides the destination and shows the image view.
			if (mBookingType.get(position).equalsIgnoreCase("Bus")){
				holder.date.setVisibility(View.VISIBLE);
				holder.fromCity.setVisibility(View.VISIBLE);
				holder.fromTime.setVisibility(View.VISIBLE);
				holder.toCity.setVisibility(View.VISIBLE);
				holder.toTime.setVisibility(View.VISIBLE);
				holder.image.setVisibility(View.GONE);
				holder.imageLayout.setVisibility(View.VISIBLE);
				holder.bookingTypeIcon.setImageResource(R.mipmap.home_travel_card_bus);
			}else if (mBookingType.get(position).equalsIgnoreCase("Cab")){
				holder.date.setVisibility(View.VISIBLE);
				holder.fromCity.setVisibility(View.VISIBLE);
				holder.fromTime.setVisibility(View.VISIBLE);
				holder.toCity.setVisibility(View.VISIBLE);
				holder.toTime.setVisibility(View.VISIBLE);
				holder.image.setVisibility(View.GONE);
				holder.imageLayout.setVisibility(View.VISIBLE);
				holder.bookingTypeIcon.setImageResource(R.mipmap.home_travel_card_cabs);
			}else if (mBookingType.get(position).equalsIgnoreCase("Hotel")){
				holder.date.setVisibility(View.VISIBLE);
				holder.fromCity.setVisibility(View.VISIBLE);
				holder.fromTime.setVisibility(View.VISIBLE);
				holder.toCity.setVisibility(View.GONE);
				holder.toTime.setVisibility(View.GONE);
				holder.image.setVisibility(View.VISIBLE);
				holder.imageLayout.setVisibility(View.GONE);
			}
			return convertView;
		}

		class ViewHolder{
			ProgressBar loader;
			TextView date;
			TextView fromCity;
			TextView fromTime;
			TextView toCity;
			TextView toTime;
			TextView timeAgo;
			ImageView image;
			ImageView bookingTypeIcon ;
			LinearLayout imageLayout;
		}
	}
	/**
	 * Offer rows showing title and code. The lists passed in are the activity's own, so a row at
	 * position i pairs the title and code appended together by mGetOfferData.
	 */
	class OfferAdapter extends BaseAdapter{

		private LayoutInflater mInflater;
		ViewHolder holder;
		private ArrayList<String> mOfferText,mOfferNum;
		
		public OfferAdapter(Context mContext, ArrayList<String> offerText,ArrayList<String> offerNum,LayoutInflater inflater) {
			mInflater = inflater;
			mOfferText=offerText;
			mOfferNum=offerNum;
		}

		@Override
		public int getCount() {
			return mOfferText.size();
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

			// Same recycling as the trip rows: a row is inflated once, then its two text views are
			// reused through the tag.
			if(convertView==null){
				convertView = mInflater.inflate(R.layout.offer_row_home, null, false);
				holder= new ViewHolder();
				holder.offerText = convertView.findViewById(R.id.xTvOfferText);
				holder.offerNo = convertView.findViewById(R.id.xTvOfferNo);

				convertView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}
			
			holder.offerText.setText(mOfferText.get(position));
			holder.offerNo.setText(mOfferNum.get(position));
			return convertView;
		}

		class ViewHolder{
			TextView offerText;
			TextView offerNo;
		}
}

	/**
	 * Reapplies the theme on every return. The background chosen by ChangeTheame picks a matching
	 * blurred image for the menu, and the top bar color is set again. It then refreshes the login
	 * state, so a login or logout made on another screen shows up here.
	 */
	@Override
	public void onResume(){
		super.onResume();
		int mResImg=ChangeTheame.GET_BG_DRAWABLE(getWindow());
		homeLayout.setBackgroundResource(mResImg);
		// Three backgrounds have their own blurred menu image; any other resource falls back to
		// the last one.
		if(mResImg==R.mipmap.taj_mahal){
			menuBgLayout.setBackgroundResource(R.mipmap.taj_mahal_blur);
		}else if(mResImg==R.mipmap.hoogly_bridge){
			menuBgLayout.setBackgroundResource(R.mipmap.hoogly_bridge_blur);
		}else if(mResImg==R.mipmap.vidyasagar_setu){
			menuBgLayout.setBackgroundResource(R.mipmap.vidyasagar_setu_blur);
		}else{
			menuBgLayout.setBackgroundResource(R.mipmap.india_gate_blur);
		}
		topBar.setBackgroundColor(Color.parseColor(ChangeTheame.GET_TOP_BAR_BG(HomeScreen.this)));

		if(prefs.getName().equalsIgnoreCase("")){
			upcomingTripsText.setVisibility(View.VISIBLE);
			upcomingTripsText.setText("Please login to see your upcoming trips.");
			mUpComingList.setVisibility(View.GONE);
			userNameText.setText("Guest");
			cancellationLayout.setVisibility(View.VISIBLE);
		}else{

				// Trips are reloaded on each resume, so bookings saved by other screens appear
				// when the user returns.
				mGetUpcomingTrips();
			mUpComingList.setVisibility(View.VISIBLE);
			userNameText.setText(prefs.getName());
			// The guest cancellation entry is offered only while no one is logged in.
			cancellationLayout.setVisibility(View.GONE);
		}
	}
	@SuppressLint("MissingPermission")
	@Override
	protected void onStart() {
		super.onStart();
	}

	@SuppressLint("MissingPermission")
	@Override
	protected void onStop() {
		super.onStop();
		// Closing the drawer on stop means the screen comes back with it shut.
		if(drawer.isDrawerOpened()){
			drawer.closeDrawer();
		}
	}

	/**
	 * Empty; the no-network dialog opened from onClick needs no action from either button.
	 */
	@Override
	public void onCustomDiaLeft(boolean shouldDiss) {
		
	}

	@Override
	public void onCustomDiaRight(boolean shouldGo) {
		
	}

	/**
	 * Puts text on the clipboard as plain text. API 11 and later use a ClipData labelled simple
	 * text; older versions use the text-only manager.
	 */
	@SuppressWarnings("deprecation")
	public void putText(String text) {
		if(android.os.Build.VERSION.SDK_INT < 11) {
			final android.text.ClipboardManager clipboardManager = (android.text.ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
			clipboardManager.setText(text);
		} else {
			final android.content.ClipboardManager clipBoardManager = (android.content.ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
			android.content.ClipData clipData = android.content.ClipData.newPlainText("simple text",text);
			clipBoardManager.setPrimaryClip(clipData);
		}
	}
}
