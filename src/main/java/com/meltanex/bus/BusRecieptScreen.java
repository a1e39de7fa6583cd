/*
 * Shows a booked bus ticket from the launching intent's extras and lets the user ask the server
 * for its cancellation details. onCreate copies the extras into fields and views, and string
 * extras decide whether the cancel button and the status badge appear. Tapping cancel checks the
 * network, shows a progress dialog, and sends a SOAP request covering every seat in the
 * comma-separated seat string through BusServerApi, with this activity as the callback handler. On
 * status 0 the reply forwards ticket and refund data to the cancellation summary screen and closes
 * this one; on status 1 it shows a message.
 */
package com.meltanex.bus;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltanex.R;
import com.meltanex.appconstant.AppPrefrences;
import com.meltanex.appconstant.NetworkStatus;
import com.meltanex.bus.srvapi.BusServerApi;
import com.meltanex.bus.srvapi.EventHandler_BSApi;
import com.meltanex.bus.srvapi.detailsForCancellationResponse;
import com.meltanex.utils.ChangeTheame;
import com.meltanex.utils.CustomDialog;
import com.meltanex.utils.CustomDialogHandlers;
import com.meltanex.utils.CustomisedProgressDialog;
import com.meltanex.utils.ErrorMessages;
import com.meltanex.utils.StaticUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

import org.ksoap2.serialization.SoapObject;

public class BusRecieptScreen extends Activity implements
		View.OnClickListener, EventHandler_BSApi,CustomDialogHandlers {
	Intent intent;
	private TextView mTvJourneyDate, mTvName, mTvFromCity, mTvToCity,
			mTvDepartVal, mTvArrivalVal, mTvSeatNo, mTvTimeAgo, mTvTotalVal,
			mTvvia, mTvType, mTvPNRVal,mTvTicketStatus;
	private Button mBtnCancelTkt;
	private LinearLayout mLinLayHome;
	private RelativeLayout mRellayTop;
	private AppPrefrences mPref;
	private DecimalFormat mDecimalFormat;
	String journeyDate, passengerName, fromCity, toCity, departTime,
			arrivalTime, seatNo, bookingType, timeAgo, image, price;
	private Bundle extrasBundle;
	LinearLayout backLayout;

	/** GENERATE REF NUMBER FROM THE SYSTEM TIME AND RANDOM DIGITS */
	private String mGetBiWSClientRefNo() {
		// The pattern yields an 18-character stamp: milliseconds (3), seconds, minutes, hour, day,
		// month, two-digit year (2 each), then day of year (3).
		SimpleDateFormat sdf = new SimpleDateFormat("SSSssmmHHddMMyyDDD");
		String returnVal = sdf.format(new Date());
		int maxFirstLimit = 16;
		Random r = new Random();
		// y falls in 0..15, so the one-character substring always lies inside the 18-character
		// stamp; with y=4 it copies the fifth character, the second digit of the seconds.
		int y = r.nextInt(maxFirstLimit);
		String copiedDigit = returnVal.substring(y, y + 1);
		// nextInt(9) appends a digit from 0 to 8, then the copied digit follows, giving a
		// 20-character reference.
		returnVal += Integer.toString(r.nextInt(9));
		returnVal += copiedDigit;

		return returnVal;
	}

	/**
	 * Needs onCreate to have run first, since it reads extrasBundle, mPref and seatNo; a null
	 * seatNo would throw on split. The reply comes back later through
	 * ServerApiResponseRecieved_BSApi.
	 */
	private void mGetDetailsForCancellation() {
		SoapObject request = new SoapObject();
		request.addProperty("biWSClientRefNo", mGetBiWSClientRefNo());
		request.addProperty("biWSOBNo", extrasBundle.getString("obno"));
		request.addProperty("pnrNo", extrasBundle.getString("pnr"));
		request.addProperty("oumID", mPref.getUserId());
		request.addProperty("stuID", extrasBundle.getString("stuid"));
		request.addProperty("cancelType", "F");
		SoapObject cancelSeatNos = new SoapObject();
		// No trimming is done, so "12,13" gives two entries "12" and "13", but "12, 13" sends "
		// 13" with its leading space.
		String seatNos[] = seatNo.split(",");
		for (int i = 0; i < seatNos.length; i++) {
			SoapObject cancelSeatNo = new SoapObject();
			cancelSeatNo.addProperty("seatNo", seatNos[i]);
			cancelSeatNos.addProperty("cancelSeatNo", cancelSeatNo);
		}
		request.addProperty("cancelSeatNos", cancelSeatNos);
		final BusServerApi mBusServerApp = BusServerApi.GET_OBJ_BUS_SERVER_API(this);
		try {
			mBusServerApp.GetDetailsForCancellationAsync(request);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void ServerApiCallStarted_BSApi() {

	}

	@Override
	public void ServerApiResponseRecieved_BSApi(String apiName, Object response) {
		// The cast assumes every reply here is a cancellation-details response, and parseInt
		// throws if statusCode is not a plain integer.
		detailsForCancellationResponse mResp=(detailsForCancellationResponse)response;
		switch (Integer.parseInt(mResp.wsResponse.statusCode)) {
			case 0:
				Intent mIntent = new Intent(this, BusCancellationSummaryScreen.class);
				Bundle extras = new Bundle();
				extras.putString("name", extrasBundle.getString("name"));
				extras.putString("from_city", extrasBundle.getString("from_city"));
				extras.putString("to_city", extrasBundle.getString("to_city"));
				extras.putString("obno", extrasBundle.getString("obno"));
				extras.putString("pnr", extrasBundle.getString("pnr"));
				// Passes the seat string as it arrived, not the split list sent in the request.
				extras.putString("seatNo", extrasBundle.getString("seatNo"));
				extras.putString("stuid", extrasBundle.getString("stuid"));
				extras.putString("keyCanPer", mResp.cancellationDetails.cancellationFeeType);
				extras.putString("keyRfnAmt", mResp.cancellationDetails.refundAmount);
				mIntent.putExtras(extras);
				// The dialog is dismissed before leaving; finish removes the receipt so back
				// returns to the screen before it.
				CustomisedProgressDialog.STOP_CUST_DIA();
				startActivity(mIntent);
				finish();
				break;

			case 1:
				CustomisedProgressDialog.STOP_CUST_DIA();
				// If reading the cancellation details' message throws, for example when
				// cancellationDetails is null, the general response message is shown instead.
				try
				{
					CustomDialog.SHOW_DIALOG(this,this,mResp.cancellationDetails.statusMessage,null,"OK",false,false);
				}catch (Exception e)
				{
					CustomDialog.SHOW_DIALOG(this,this,mResp.wsResponse.message,null,"OK",false,false);
				}
				break;

			// Any other status code only dismisses the progress dialog and shows nothing to the
			// user.
			default:
				CustomisedProgressDialog.STOP_CUST_DIA();

				break;
		}
	}

	@Override
	public void ServerApiResponseRecievedWithException_BSApi(Exception e) {
		// A failed call likewise just dismisses the dialog, leaving the user on the receipt with
		// no message.
		CustomisedProgressDialog.STOP_CUST_DIA();

	}

	@Override
	public void ServerApiCallStopped_BSApi() {

	}

	@Override
	public void onBackPressed() {
		finish();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

	@Override
	public void onClick(View v) {
		if (v == backLayout) {
			finish();
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
		} else if (v == mBtnCancelTkt) {

			/* CHECK INTERNET CONNECTION */
			if(new NetworkStatus(this).isNetworkAvailable())
			{
				CustomisedProgressDialog.SHOW_CUST_DIA(this, ErrorMessages.PLEASE_WAIT);
				/* CALL THE IMPLEMENTATION OF CANCEL TICKET BOOKING */
				mGetDetailsForCancellation();
			}
			else
			{
				CustomDialog.SHOW_DIALOG(this,this,ErrorMessages.NO_NW,null,"OK",false,false);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bus_recipt_screen);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// "###" prints no decimal places; a price of "450.75" is shown as 451 under
		// DecimalFormat's default half-even rounding.
		mDecimalFormat = new DecimalFormat("###");
		backLayout = findViewById(R.id.xLinLayBack);
		backLayout.setOnClickListener(this);
		mTvJourneyDate = findViewById(R.id.xTvJourneyDate);
		mTvName = findViewById(R.id.xTvName);
		mTvFromCity = findViewById(R.id.xTvFromCity);
		mTvToCity = findViewById(R.id.xTvToCity);
		mTvDepartVal = findViewById(R.id.xTvDepartVal);
		mTvArrivalVal = findViewById(R.id.xTvArrivalVal);
		mTvSeatNo = findViewById(R.id.xTvSeatNo);
		mTvTimeAgo = findViewById(R.id.xTvTimeAgo);
		mTvTotalVal = findViewById(R.id.xTvTotalVal);
		mTvvia = findViewById(R.id.xTvvia);
		mTvType = findViewById(R.id.xTvType);
		mTvPNRVal = findViewById(R.id.xTvPNRVal);
		mLinLayHome = findViewById(R.id.xLinLayHome);
		mRellayTop=findViewById(R.id.xRellayTop);
		mPref = new AppPrefrences(this);
		intent = getIntent();
		extrasBundle = intent.getExtras();
		journeyDate = extrasBundle.getString("journey_date");
		passengerName = extrasBundle.getString("name");
		fromCity = extrasBundle.getString("from_city");
		toCity = extrasBundle.getString("to_city");
		departTime = extrasBundle.getString("depart_time");
		arrivalTime = extrasBundle.getString("arrival_time");
		seatNo = extrasBundle.getString("seatNo");
		bookingType = extrasBundle.getString("boobking_type");
		timeAgo = extrasBundle.getString("time_ago");
		image = extrasBundle.getString("image");
		price = extrasBundle.getString("price");
		mBtnCancelTkt = findViewById(R.id.xBtnCancelTkt);
		mBtnCancelTkt.setOnClickListener(this);
		// The "iscancelvalid" extra must be present; "yes" in any letter case, with surrounding
		// spaces ignored, shows the button, and any other value hides it.
		if (extrasBundle.getString("iscancelvalid").trim().equalsIgnoreCase("yes")) {
			mBtnCancelTkt.setVisibility(View.VISIBLE);
		} else {
			mBtnCancelTkt.setVisibility(View.GONE);
		}

		mTvName.setText(passengerName);
		mTvSeatNo.setText(seatNo);

		try
		{
			// A null or non-numeric price makes the parse throw, and the catch then shows the raw
			// text after the rupee sign.
			mTvTotalVal.setText(Html.fromHtml("&#8377; " + mDecimalFormat.format(Float.parseFloat(price))));
		}catch (Exception e)
		{
			mTvTotalVal.setText(Html.fromHtml("&#8377; " + price));
		}

		mTvJourneyDate.setText(journeyDate);
		mTvFromCity.setText(fromCity);
		mTvToCity.setText(toCity);
		mTvDepartVal.setText(StaticUtils.CONVERT_TIME_IN_12_HRS(departTime));
		mTvArrivalVal.setText(StaticUtils.CONVERT_TIME_IN_12_HRS(arrivalTime));
		mTvTimeAgo.setText(timeAgo);
		mTvvia.setText(extrasBundle.getString("via"));
		mTvType.setText(extrasBundle.getString("travel_name"));
		mTvPNRVal.setText(extrasBundle.getString("pnr"));
		mTvTicketStatus=findViewById(R.id.xTvTicketStatus);
		// Three outcomes: "completed" hides the badge, "ACTIVE" shows a green Confirmed badge, and
		// any other status shows a red Cancelled badge; the comparisons ignore case and
		// surrounding spaces, and the "status" extra must not be null.
		if(!extrasBundle.getString("status").trim().equalsIgnoreCase("completed")) {
			mTvTicketStatus.setVisibility(View.VISIBLE);
			if(extrasBundle.getString("status").trim().equalsIgnoreCase("ACTIVE")) {
				mTvTicketStatus.setBackgroundResource(R.drawable.green_bg_confirm);
				mTvTicketStatus.setText("Confirmed");
			}
			else
			{
				mTvTicketStatus.setBackgroundResource(R.drawable.red_bg_cancelled);
				mTvTicketStatus.setText("Cancelled");
			}
		}
		else
		{
			mTvTicketStatus.setVisibility(View.GONE);
		}
	}


	/**
	 * The dialogs raised here only dismiss, so neither button needs to act.
	 */
	@Override
	public void onCustomDiaLeft(boolean isChecked) {

	}

	@Override
	public void onCustomDiaRight(boolean isChecked) {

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
	}

	@Override
	public void onResume() {
		// Runs on every return to the foreground, so the background and top bar pick up the
		// current theme each time.
		super.onResume();

		// Set the theme of Screen
		mLinLayHome.setBackgroundResource(ChangeTheame.GET_BG_DRAWABLE(getWindow()));

		// Set the theme of TopBar
		mRellayTop.setBackgroundColor(Color.parseColor(ChangeTheame.GET_TOP_BAR_BG(this)));
	}
}
