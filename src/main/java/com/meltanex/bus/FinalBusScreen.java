/*
 * Blocks the chosen bus seats on the server one trip at a time, then shows a summary of a one-way
 * or return booking with fares, loyalty points and an optional coupon. onCreate reads the selected
 * services and passenger details from the intent and sends a SOAP seat block for trip 0. Each
 * successful reply arrives in ServerApiResponseRecieved_BSApi, which either blocks trip 1 or, once
 * every trip is held, totals the fares and starts CallEarnPointWebService. That task's
 * onPostExecute fills the trip cards through mProcessTentaiveBooking and splits the points between
 * the trips, after which ApplyCoupon may add a discount and Done hands everything to
 * PaymentModeScreen. mCurrentProcessingTrip is the trip index shared by the request, reply, retry
 * and seat-reselection paths, and it indexes mSelectedServices, mArrLstTenBookings and
 * mBiWSClientRefNos alike.
 */
package com.meltanex.bus;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltanex.HomeScreen;
import com.meltanex.R;
import com.meltanex.appconstant.AppPrefrences;
import com.meltanex.appconstant.NetworkStatus;
import com.meltanex.bus.models.BusTransactionCounter;
import com.meltanex.bus.models.Coupon;
import com.meltanex.bus.models.ParcelSelecetedService;
import com.meltanex.bus.models.Passenger;
import com.meltanex.bus.models.SelecetedService;
import com.meltanex.bus.models.TentativeBooking;
import com.meltanex.bus.srvapi.BusServerAPI_TentativeConfirmBooking;
import com.meltanex.bus.srvapi.EventHandler_BSApi;
import com.meltanex.bus.srvapi.tentativeBookingResponse;
import com.meltanex.bus.srvapi.wsResponse;
import com.meltanex.coupon.redeempoints.CouponRedeemPointModel;
import com.meltanex.payment.PaymentModeScreen;
import com.meltanex.utils.MeltaNexHttp;
import com.meltanex.utils.ChangeTheame;
import com.meltanex.utils.CustomDialog;
import com.meltanex.utils.CustomDialogHandlers;
import com.meltanex.utils.CustomisedProgressDialog;
import com.meltanex.utils.ErrorMessages;
import com.meltanex.utils.StaticUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

/**
 * Implements EventHandler_BSApi to receive the SOAP seat-block replies, and CustomDialogHandlers
 * to receive the left and right button taps of dialogs opened with CustomDialog.SHOW_DIALOG.
 */
@SuppressLint("SimpleDateFormat")
public class FinalBusScreen extends Activity implements OnClickListener,
		EventHandler_BSApi, CustomDialogHandlers {

	private TextView mTvDepartCouponCodeVal, mTvReturnCouponCodeVal, mTvCouponCodeText, mTvReturnCouponCodeText;
	private AppPrefrences mPref;
	private RelativeLayout mLinLayHome, mRellayTop;
	private ImageView mIvLogo, mIvReturnLogo, mIvChecked;
	private Button mTvDone;
	private Bundle mIntentExtras;
	private DecimalFormat mDecimalFormat;
	private String mOnWrdTentFare, mreturnTentFare;
	private LinearLayout mLinLayDepartTrip, mLinLayReturnTrip,
			mLinLayBusFinalSumCpn, mLinLayBusFinalSumFareSum, mDepartLinLayLogo,
			mReturnLinLayLogo, mLinLayDiscount, mLinLayDiscountMsg;
	/**
	 * mTotalPrice is the sum of the trips' final fares as whole numbers; the reply handler adds to
	 * it and mProcessTentaiveBooking resets and recomputes it. mCurrentProcessingTrip is 0 for the
	 * depart trip and 1 for the return trip.
	 */
	private int mTotalPrice, mCurrentProcessingTrip = 0;
	private ArrayList<ParcelSelecetedService> mSelectedServices = null;
	/**
	 * Seat-block replies, each stored at the index of its trip; the reply at position 0 supplies
	 * the booking number sent with the return trip's request.
	 */
	private ArrayList<tentativeBookingResponse> mArrLstTenBookings = new ArrayList<tentativeBookingResponse>();
	/**
	 * Bookings passed to the payment screen, rebuilt from the replies by mProcessTentaiveBooking
	 * with the depart trip at index 0 and the return trip at index 1.
	 */
	private ArrayList<TentativeBooking> mTentativeBookings = new ArrayList<TentativeBooking>();
	/**
	 * Coupons accepted by the last successful ApplyCoupon call: one for the depart trip, plus a
	 * second only when the server also accepted the return trip.
	 */
	private ArrayList<Coupon> mCoupons;
	private RelativeLayout mRelLayCouponEdit;
	private TextView mBtnApplyCoupon1, mTvDepartPoints, mTvReturnPoints;
	private TextView mTvDepartprice, mTvDepartType, mTvDepartvia, mTvReturnvia,
			mTvDepartCity, mTvReturnCity, mTvDepartDate, mTvReturnDate,
			mTvDepartTime, mTvReturnTime, mTvDepartPickUpVal,
			mTvDepartBusTypeVal, mTvDepartSeatVal, mTvDepartTripVal,
			mTvReturnprice, mTvReturnType, mTvDepartDate1, mTvReturnDate1,
			mTvDepartCity1, mTvReturnCity1, mTvDepartTime1, mTvReturnTime1,
			mTvReturnPickUpVal, mTvReturnBusTypeVal, mTvReturnSeatVal,
			mTvReturnTripVal;
	private EditText mEtCpnCode;
	private TextView mTvDisValMsg, mTvDisVal, mTvFareVal, mTvTotalFareVal;
	private DisplayImageOptions options;
	private NetworkStatus mNtWkSt;
	/**
	 * mStuFare holds the comma-joined per-trip fares sent with a coupon request. mGainedPoints
	 * starts at "0", is written by CallEarnPointWebService in the background and is read in its
	 * onPostExecute.
	 */
	String mStuFare, mGainedPoints = "0";
	int mCounter = 0;
	float mAmount = 0f;
	/**
	 * Client reference numbers made by mGetBiWSClientRefNo, one per trip and kept at that trip's
	 * index.
	 */
	private ArrayList<String> mBiWSClientRefNos = new ArrayList<String>();
	/**
	 * Gathers the coupon, fares, travel type, booking number and points for the payment screen;
	 * the reply handler, the coupon task and the points task each fill in their part.
	 */
	private CouponRedeemPointModel mCpnRdmMdl;
	private CallEarnPointWebService mEarnPoints;

	/**
	 * Order matters here: the widgets must be bound before mGetDataFromPassenger starts the seat
	 * blocks, because the replies that follow write into them, and mPref must exist before
	 * mGetOumId runs while the request is built.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.final_screen);
		// Keeps the display on while this screen is in front, so it does not sleep during the
		// server calls.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// The pattern "###" prints whole numbers only, rounding half to even, so 450.5 becomes
		// "450" and 451.5 becomes "452".
		mDecimalFormat = new DecimalFormat("###");
		// Starts the transaction timer; onClick later reads
		// BusTransactionCounter.IS_TRANSACTION_TIME and shows the expiry dialog instead of payment
		// when it is false.
		BusTransactionCounter.GET_COUNTER(1L).start();
		mPref = new AppPrefrences(this);
		mInItWidgets();
		mGetDataFromPassenger();
	}

	/**
	 * Toggles the coupon section together with the checkbox image. Hiding it also clears the typed
	 * code and resets the shown discount to 0, so reopening starts empty; after a coupon is
	 * accepted the checkbox listener is removed and this no longer runs.
	 */
	private void mChangesCouponLayout() {
		if (mRelLayCouponEdit.getVisibility() == View.VISIBLE) {
			mIvChecked.setImageResource(R.mipmap.field_unchecked);
			mRelLayCouponEdit.setVisibility(View.GONE);
			mLinLayDiscount.setVisibility(View.GONE);
			mLinLayDiscountMsg.setVisibility(View.GONE);
			mTvDisVal.setText("0");
			mEtCpnCode.setText("");
		} else {
			mIvChecked.setImageResource(R.mipmap.field_checked);
			mRelLayCouponEdit.setVisibility(View.VISIBLE);
			mLinLayDiscount.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Binds every view and hides the trip cards, Done button, coupon labels, discount rows and
	 * fare summary until the seat blocks succeed; mProcessTentaiveBooking makes them visible
	 * again.
	 */
	private void mInItWidgets() {
		mDepartLinLayLogo = findViewById(R.id.xDepartLinLayLogo);
		mReturnLinLayLogo = findViewById(R.id.xReturnLinLayLogo);
		mLinLayDepartTrip = findViewById(R.id.xLinLayDepartTrip);
		mLinLayReturnTrip = findViewById(R.id.xLinLayReturnTrip);
		mTvDone = findViewById(R.id.xTvDone);
		mTvDone.setOnClickListener(this);
		mLinLayDepartTrip.setVisibility(View.GONE);
		mLinLayDepartTrip.setVisibility(View.GONE);
		mTvDone.setVisibility(View.GONE);

		mTvDepartprice = findViewById(R.id.xTvDepartprice);
		mTvDepartType = findViewById(R.id.xTvDepartType);
		mTvDepartvia = findViewById(R.id.xTvDepartvia);
		mTvDepartDate = findViewById(R.id.xTvDepartDate);
		mTvReturnDate = findViewById(R.id.xTvReturnDate);
		mTvDepartCity = findViewById(R.id.xTvDepartCity);
		mTvReturnCity = findViewById(R.id.xTvReturnCity);
		mTvDepartTime = findViewById(R.id.xTvDepartTime);
		mTvReturnTime = findViewById(R.id.xTvReturnTime);
		mTvDepartPickUpVal = findViewById(R.id.xTvDepartPickUpVal);
		mTvDepartBusTypeVal = findViewById(R.id.xTvDepartBusTypeVal);
		mTvDepartSeatVal = findViewById(R.id.xTvDepartSeatVal);
		mTvDepartTripVal = findViewById(R.id.xTvDepartTripVal);
		mTvDepartPoints = findViewById(R.id.xTvDepartPoints);

		mLinLayHome = findViewById(R.id.xLinLayHome);
		mRellayTop = findViewById(R.id.xRellayTop);
		mIvLogo = findViewById(R.id.xIvLogo);
		mTvReturnprice = findViewById(R.id.xTvReturnprice);
		mTvReturnType = findViewById(R.id.xTvReturnType);
		mTvReturnvia = findViewById(R.id.xTvReturnvia);
		mTvDepartDate1 = findViewById(R.id.xTvDepartDate1);
		mTvReturnDate1 = findViewById(R.id.xTvReturnDate1);
		mTvDepartCity1 = findViewById(R.id.xTvDepartCity1);
		mTvReturnCity1 = findViewById(R.id.xTvReturnCity1);
		mTvDepartTime1 = findViewById(R.id.xTvDepartTime1);
		mTvReturnTime1 = findViewById(R.id.xTvReturnTime1);
		mTvReturnPickUpVal = findViewById(R.id.xTvReturnPickUpVal);
		mTvReturnBusTypeVal = findViewById(R.id.xTvReturnBusTypeVal);
		mTvReturnSeatVal = findViewById(R.id.xTvReturnSeatVal);
		mTvReturnTripVal = findViewById(R.id.xTvReturnTripVal);
		mTvReturnPoints = findViewById(R.id.xTvReturnPoints);
		mIvReturnLogo = findViewById(R.id.xIvReturnLogo);

		mTvDepartCouponCodeVal = findViewById(R.id.xTvDepartCouponCodeVal);
		mTvReturnCouponCodeVal = findViewById(R.id.xTvReturnCouponCodeVal);
		mTvCouponCodeText = findViewById(R.id.xTvCouponCodeText);
		mTvReturnCouponCodeText = findViewById(R.id.xTvReturnCouponCodeText);

		mTvCouponCodeText.setVisibility(View.GONE);
		mTvReturnCouponCodeText.setVisibility(View.GONE);
		mTvDepartCouponCodeVal.setVisibility(View.GONE);
		mTvReturnCouponCodeVal.setVisibility(View.GONE);

		// Service logos fall back to the default bus image when the URL is empty or loading fails,
		// are cached on disk and fade in over 300 ms.
		options = new DisplayImageOptions.Builder().showImageForEmptyUri(R.mipmap.default_bi_bus_service).showImageOnFail(R.mipmap.default_bi_bus_service).cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true).displayer(new FadeInBitmapDisplayer(300)).build();

		mIvChecked = findViewById(R.id.xIvChecked);
		mIvChecked.setOnClickListener(this);
		mRelLayCouponEdit = findViewById(R.id.xRelLayCouponEdit);
		mRelLayCouponEdit.setVisibility(View.GONE);
		mBtnApplyCoupon1 = findViewById(R.id.xBtnApplyCoupon1);
		mBtnApplyCoupon1.setOnClickListener(this);
		mEtCpnCode = findViewById(R.id.xEtCpnCode);
		mLinLayDiscountMsg = findViewById(R.id.xLinLayDiscountmsg);
		mLinLayDiscount = findViewById(R.id.xLinLayDiscount);

		mTvDisVal = findViewById(R.id.xTvDisVal);
		mTvDisValMsg = findViewById(R.id.xTvDisValmsg);

		mTvFareVal = findViewById(R.id.xTvFareVal);
		mTvTotalFareVal = findViewById(R.id.xTvTotalFareVal);

		mLinLayDiscount.setVisibility(View.GONE);
		mLinLayDiscountMsg.setVisibility(View.GONE);

		mLinLayBusFinalSumCpn = findViewById(R.id.xLinLayBusFinalSumCpn);
		mLinLayBusFinalSumFareSum = findViewById(R.id.xLinLayBusFinalSumFareSum);
		mLinLayBusFinalSumCpn.setVisibility(View.GONE);
		mLinLayBusFinalSumFareSum.setVisibility(View.GONE);

		// Every model field starts as an empty string, so a field that no later step fills still
		// carries a value when the model is passed to PaymentModeScreen.
		mCpnRdmMdl = new CouponRedeemPointModel();
		mCpnRdmMdl.setcouponCode("");
		mCpnRdmMdl.setcouponDetailsID("");
		mCpnRdmMdl.setcouponDiscountAmount("");
		mCpnRdmMdl.setfinalFareAfterAllDiscounts("");
		mCpnRdmMdl.setgainedPoints("");
		mCpnRdmMdl.setloyaltyDiscountAmount("");
		mCpnRdmMdl.setobNo("");
		mCpnRdmMdl.setredeemedPlanID("");
		mCpnRdmMdl.setredeemedPoints("");
		mCpnRdmMdl.settravelType("");
	}

	/**
	 * Splits the points earned for a return booking between the two legs in proportion to their
	 * prices. All three text values are parsed with Float.valueOf, so text that is not a number
	 * throws NumberFormatException.
	 */
	private ArrayList<String> mCalculate_Earned_Points(String earnedpoints,
			String departPrice, String returnPrice, int totalFare) {
		// The list is seeded with two "0" entries and every branch then inserts at positions 0 and
		// 1, which pushes the seeds to positions 2 and 3; callers read only positions 0 and 1.
		ArrayList<String> mEarnedPoints = new ArrayList<>();
		mEarnedPoints.add("0");
		mEarnedPoints.add("0");

		double ernPts = Float.valueOf(earnedpoints);
		double departPrc = Float.valueOf(departPrice);
		double returnPrc = Float.valueOf(returnPrice);
		// Zero or negative points give "0" to both legs.
		if (ernPts <= 0) {
			mEarnedPoints.add(0, "0");// depart
			mEarnedPoints.add(1, "0");// return
			return mEarnedPoints;

		} else {
			// Equal prices halve the points and truncate, so 25 points give 12 and 12 and one
			// point is dropped.
			if (departPrc == returnPrc) {
				double avg = ernPts / 2;
				int halfPoints = (int) avg;
				mEarnedPoints.add(0, Integer.toString(halfPoints));// departpoints
				mEarnedPoints.add(1, Integer.toString(halfPoints));// returnpoints
				return mEarnedPoints;
			} else {
				// The dearer leg is rounded up and the cheaper one down. Example: 25 points,
				// prices 310 and 190, total 500: 0.05 points per rupee gives 15.5, rounded up to
				// 16 for depart, and 9.5, rounded down to 9 for return, 25 in all.
				if (departPrc > returnPrc) {
					// A zero fourth argument makes pointsPerRupee infinite, and the int cast of an
					// infinite product yields Integer.MAX_VALUE.
					double pointsPerRupee = ernPts / totalFare;
					double departPoints = Math.ceil(pointsPerRupee * departPrc);
					double returnPoints = Math.floor(pointsPerRupee * returnPrc);
					mEarnedPoints.add(0, Integer.toString((int) departPoints));// departpoints
					mEarnedPoints.add(1, Integer.toString((int) returnPoints));// returnpoints
					return mEarnedPoints;
				} else {

					// Mirror case: the return leg is dearer, so it is rounded up and the depart
					// leg rounded down.
					double pointsPerRupee = ernPts / totalFare;
					double departPoints = Math.floor(pointsPerRupee * departPrc);
					double returnPoints = Math.ceil(pointsPerRupee * returnPrc);
					mEarnedPoints.add(0, Integer.toString((int) departPoints));// departpoints
					mEarnedPoints.add(1, Integer.toString((int) returnPoints));// returnpoints
					return mEarnedPoints;
				}
			}
		}
	}

	/**
	 * Reads the selected services from the "keySelSrvs" extra and starts the chain with the depart
	 * trip, as mCurrentProcessingTrip is still 0. Without a network it shows a dialog and sends
	 * nothing.
	 */
	private void mGetDataFromPassenger() {
		// Calling removeAll with the list itself empties it.
		mTentativeBookings.removeAll(mTentativeBookings);// Refresh
		mIntentExtras = getIntent().getExtras();
		mSelectedServices = mIntentExtras
				.getParcelableArrayList("keySelSrvs");

		mNtWkSt = new NetworkStatus(this);
		if (mNtWkSt.isNetworkAvailable()) {
			// The progress dialog stays up across both trips' requests until
			// mProcessTentaiveBooking or a failure path stops it.
			CustomisedProgressDialog.SHOW_CUST_DIA(this, "Please wait..");
			mCallTentativeBooking(mCurrentProcessingTrip);
		} else {
			CustomDialog.SHOW_DIALOG(this, this, ErrorMessages.NO_NW, null,
					"OK", false, true);
		}
	}

	/**
	 * Builds one SOAP "seatBlock" request for the trip at mProcessIndex in mSelectedServices and
	 * sends it asynchronously; the answer comes back through ServerApiResponseRecieved_BSApi or
	 * ServerApiResponseRecievedWithException_BSApi. Each call makes a fresh client reference
	 * number for that trip.
	 */
	private void mCallTentativeBooking(int mProcessIndex) {
		Log.e("mCallTentativeBooking", "Called");

		SelecetedService mCurrentService = mSelectedServices.get(
				mProcessIndex).getSelectedService();
		
		BusServerAPI_TentativeConfirmBooking mBSAPI_TentativeConfirmBooking = BusServerAPI_TentativeConfirmBooking
				.GET_OBJ_BUS_SERVER_API(FinalBusScreen.this);

		SoapObject mInputContainer = new SoapObject();
		SoapObject mSoapObjectSeatBlock = new SoapObject();

		mSoapObjectSeatBlock.addProperty("arrivalDate",
				mCurrentService.getServerArrivalDate());
		mSoapObjectSeatBlock.addProperty("arrivalTime",
				mCurrentService.getArrivalTime());

		SoapObject mBiFromPlace = new SoapObject();
		mBiFromPlace.addProperty("placeCode",
				mCurrentService.getSourceCityCode());
		mBiFromPlace.addProperty("placeID", mCurrentService.getSourceCityId());
		mBiFromPlace.addProperty("placeName",
				mCurrentService.getSourceCityName());
		mSoapObjectSeatBlock.addProperty("biFromPlace", mBiFromPlace);

		SoapObject mBiToPlace = new SoapObject();
		mBiToPlace.addProperty("placeCode", mCurrentService.getDestCode());
		mBiToPlace.addProperty("placeID", mCurrentService.getDestId());
		mBiToPlace.addProperty("placeName", mCurrentService.getDestName());
		mSoapObjectSeatBlock.addProperty("biToPlace", mBiToPlace);
		// Making the reference here also stores it at this trip's position, where
		// mProcessTentaiveBooking reads it back.
		mSoapObjectSeatBlock.addProperty("biWSClientRefNo",
				mGetBiWSClientRefNo(mProcessIndex));
		// The return trip sends the booking number from the depart trip's reply, so that reply
		// must already sit at index 0 before trip 1 is requested; the depart trip sends "0".
		mSoapObjectSeatBlock
				.addProperty(
						"biWSOBNo",
						mProcessIndex == 0 ? "0" : mArrLstTenBookings.get(0).biWSOBNo);
		// Falls back to "1" when no user id is stored.
		mSoapObjectSeatBlock.addProperty("oumID", mGetOumId());

		// Only platform, point id, name and time are filled; the contact and address fields are
		// sent as empty strings. The boarding and drop-off times are sent as 24-hour text.
		SoapObject mBoardingPoint = new SoapObject();
		mBoardingPoint.addProperty("address", "");
		mBoardingPoint.addProperty("contactName", "");
		mBoardingPoint.addProperty("contactNumbers", "");
		mBoardingPoint.addProperty("landmark", "");
		mBoardingPoint.addProperty("platformNo",
				mCurrentService.getBoardingPoint().sGet_BoardingDropPoint()
						.sGetPlatformNo());
		mBoardingPoint.addProperty("pointID",
				mCurrentService.getBoardingPoint().sGet_BoardingDropPoint()
						.sGetPointID());
		mBoardingPoint.addProperty("pointName",
				mCurrentService.getBoardingPoint().sGet_BoardingDropPoint()
						.sGetPointName());
		Log.e("Boarding Point Time",
				mConvert24HrsFormat(mCurrentService.getBoardingPoint()
						.sGet_BoardingDropPoint().sGetTime()));
		mBoardingPoint.addProperty("time", mConvert24HrsFormat(mCurrentService
				.getBoardingPoint().sGet_BoardingDropPoint().sGetTime()));
		mBoardingPoint.addProperty("type", "BOARDING POINT");

		mSoapObjectSeatBlock.addProperty("boardingPoint", mBoardingPoint);
		mSoapObjectSeatBlock.addProperty("busID", "");
		mSoapObjectSeatBlock.addProperty("classID", mCurrentService.getClassId());
		mSoapObjectSeatBlock.addProperty("classLayoutID",
				mCurrentService.getClassLayoutId());
		mSoapObjectSeatBlock.addProperty("className",
				mCurrentService.getClassNameField());
		mSoapObjectSeatBlock.addProperty("corpCode",
				mCurrentService.getCorpCode());

		mSoapObjectSeatBlock.addProperty("departureTime",
				mCurrentService.getDepartureTime());
		mSoapObjectSeatBlock.addProperty("distance", "");

		SoapObject mDropOffPoint = new SoapObject();
		mDropOffPoint.addProperty("address", "");
		mDropOffPoint.addProperty("contactName", "");
		mDropOffPoint.addProperty("contactNumbers", "");
		mDropOffPoint.addProperty("landmark", "");
		mDropOffPoint.addProperty("platformNo",
				mCurrentService.getDropOffPoint().sGet_BoardingDropPoint()
						.sGetPlatformNo());
		mDropOffPoint.addProperty("pointID",
				mCurrentService.getDropOffPoint().sGet_BoardingDropPoint()
						.sGetPointID());
		mDropOffPoint.addProperty("pointName",
				mCurrentService.getDropOffPoint().sGet_BoardingDropPoint()
						.sGetPointName());
		mDropOffPoint.addProperty("time", mConvert24HrsFormat(mCurrentService
				.getDropOffPoint().sGet_BoardingDropPoint().sGetTime()));
		Log.e("DropOff Point Time ----", mConvert24HrsFormat(mCurrentService
				.getDropOffPoint().sGet_BoardingDropPoint().sGetTime()));
		mDropOffPoint.addProperty("type", "DROPOFF POINT");
		mSoapObjectSeatBlock.addProperty("dropOffPoint", mDropOffPoint);
		// The ID proof and passenger address values come straight from the current extras, which
		// onActivityResult replaces with the bundle returned from seat selection.
		mSoapObjectSeatBlock.addProperty("idProofLookupID",
				mIntentExtras.get("keyIdProofId"));
		mSoapObjectSeatBlock.addProperty("idProofName",
				mIntentExtras.get("keySelectedIdProof"));
		mSoapObjectSeatBlock.addProperty("idProofReference",
				mIntentExtras.get("keyIdProofNum"));

		mSoapObjectSeatBlock.addProperty("journeyDate",
				mCurrentService.getSrvDepartDate());

		SoapObject mPassengerAddress = new SoapObject();
		mPassengerAddress.addProperty("address", mIntentExtras.get("keyAddress"));
		mPassengerAddress.addProperty("city", mIntentExtras.get("keyCity"));
		mPassengerAddress.addProperty("email", mIntentExtras.get("keyEmail"));
		mPassengerAddress.addProperty("mobileNo", mIntentExtras.get("keyMobile"));
		mPassengerAddress.addProperty("phoneNo", mIntentExtras.get("keyPhone"));
		mPassengerAddress.addProperty("pincode", "");
		mSoapObjectSeatBlock.addProperty("passengerAddress", mPassengerAddress);

		// For the return trip the depart trip's service id and STU id are sent as the return
		// references; the depart trip sends empty strings.
		mSoapObjectSeatBlock
				.addProperty(
						"returnServiceID",
						mProcessIndex == 0 ? "": mSelectedServices.get(0).getSelectedService().getServiceId());
		mSoapObjectSeatBlock.addProperty("returnStuID",
				mProcessIndex == 0 ? "" : mSelectedServices.get(0)
						.getSelectedService().getStuId());
		
		mSoapObjectSeatBlock
				.addProperty(
						"routeNo", mCurrentService.getRouteNo());

		// Each seat gets one "selectedSeat" child. Passenger i is paired with seat i, so the
		// passenger list must hold at least as many entries as this trip has seats.
		SoapObject mSelectedSeats = new SoapObject();
		ArrayList<Passenger> mPassengers = mIntentExtras
				.getParcelableArrayList("keyPassengerInfo");
		for (int mIndx = 0; mIndx < mCurrentService.getSelectedSeat().size(); mIndx++) {
			SoapObject mSelectedSeat = new SoapObject();

			mSelectedSeat.addProperty("mainPassenger", mPassengers.get(mIndx)
					.getPassengerMain());
			mSelectedSeat.addProperty("passngerAge",
					Integer.toString(mPassengers.get(mIndx).getPassengerAge()));
			mSelectedSeat.addProperty("passngerGender", mPassengers.get(mIndx)
					.getPassengerGender());
			mSelectedSeat.addProperty("passngerName", mPassengers.get(mIndx)
					.getPassengerName());

			// Ages above 12 are sent as "A" and ages 12 and under as "C", so a passenger aged 12
			// is "C".
			if (mPassengers.get(mIndx).getPassengerAge() > 12) {
				mSelectedSeat.addProperty("passngerType", "A");
			} else {
				mSelectedSeat.addProperty("passngerType", "C");
			}
			// Only the text before the first space of the seat label is sent as the seat number.
			mSelectedSeat.addProperty("seatNo", mCurrentService
					.getSelectedSeat().get(mIndx).split(" ")[0]);
			mSelectedSeats.addProperty("selectedSeat", mSelectedSeat);
		}
		mSoapObjectSeatBlock.addProperty("selectedSeats", mSelectedSeats);
		mSoapObjectSeatBlock.addProperty("serviceID",
				mCurrentService.getServiceId());
		// The same place objects built for the bi fields are reused as the STU from and to places.
		mSoapObjectSeatBlock.addProperty("stuFromPlace", mBiFromPlace);
		mSoapObjectSeatBlock.addProperty("stuID", mCurrentService.getStuId());
		mSoapObjectSeatBlock.addProperty("stuToPlace", mBiToPlace);
		mSoapObjectSeatBlock.addProperty("stuWSRefNo", "");
		mSoapObjectSeatBlock.addProperty("totalPassengers", Integer.toString(mCurrentService
				.getSelectedSeat().size()));
		mSoapObjectSeatBlock.addProperty("tripCode",
				mCurrentService.getTripCode());
		// The trip number is "1" for depart and "2" for return; the trip type is "R" whenever more
		// than one service was selected, else "O".
		mSoapObjectSeatBlock.addProperty("tripNo", mProcessIndex == 0 ? "1" : "2");
		if (mSelectedServices.size() > 1)
			mSoapObjectSeatBlock.addProperty("tripType", "R");
		else
			mSoapObjectSeatBlock.addProperty("tripType", "O");
		mInputContainer.addProperty("seatBlock", mSoapObjectSeatBlock);

		// An exception thrown by the send call itself is only printed and not passed on.
		try {
			mBSAPI_TentativeConfirmBooking
					.TentativeBookingsAsync(mInputContainer);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Turns a 12-hour time into 24-hour text. Spaces are removed first, so "10:30 PM" becomes
	 * "10:30PM" and then "22:30", and "12:05 AM" becomes "00:05". Text that does not parse is
	 * returned with its spaces removed. AM/PM markers are matched in the device's default locale.
	 */
	private String mConvert24HrsFormat(String mTime) {
		mTime = mTime.replace(" ", "");
		String inputFormat = "hh:mma";
		String outputPattern = "HH:mm";
		SimpleDateFormat inputFormatter = new SimpleDateFormat(inputFormat);
		SimpleDateFormat outputFormatter = new SimpleDateFormat(outputPattern);
		String output = "";

		try {
			final String inputString = mTime;

			final Date date = inputFormatter.parse(inputString);

			output = outputFormatter.format(date);

			Log.e("Time -- ", outputFormatter.format(inputFormatter
					.parse(inputString)));
		} catch (final ParseException e) {
			output = mTime;
			e.printStackTrace();
		}
		return output;
	}

	/**
	 * Returns the stored user id, or "1" when it is null or blank; both the seat block and the
	 * coupon request use it.
	 */
	private String mGetOumId() {
		if (mPref.getUserId() == null || mPref.getUserId().trim().length() <= 0)
			return "1";
		else
			return mPref.getUserId();

	}

	/**
	 * Builds a 20-character reference from the current time plus two random parts. The pattern
	 * gives 18 digits: milliseconds (3), then seconds, minutes, hour, day, month and year (2
	 * each), then day of year (3).
	 */
	private String mGetBiWSClientRefNo(int mIndex) {

		SimpleDateFormat mSdf = new SimpleDateFormat("SSSssmmHHddMMyyDDD");
		Date mCurrentDate = new Date();
		String mCurrentDateStr = "";
		Random mRand = new Random();

		mCurrentDateStr = mSdf.format(mCurrentDate);

		int mMaxLn = 16, mMinLn = 0;
		// mPos runs from 0 to 15, so the one-character substring always lies inside the 18-digit
		// stamp.
		int mPos = mRand.nextInt(mMaxLn - mMinLn) + mMinLn;
		String mChar = mCurrentDateStr.substring(mPos, mPos + 1);

		// Appends one random digit from 0 to 8; the character picked at mPos is appended after it,
		// so with mPos 4 the fifth character of the stamp ends the reference.
		mCurrentDateStr += Integer.toString(mRand.nextInt(9));

		// Append one character picked from the timestamp
		mCurrentDateStr = new StringBuilder(mCurrentDateStr).append(mChar)
				.toString();

		// Kept at the trip's position, so a retry replaces the failed attempt's reference.
		// mProcessTentaiveBooking reads positions 0 and 1 as the depart and return references.
		if (mBiWSClientRefNos.size() > mIndex)
			mBiWSClientRefNos.set(mIndex, mCurrentDateStr);
		else
			mBiWSClientRefNos.add(mCurrentDateStr);

		return mCurrentDateStr;
	}

	@Override
	public void ServerApiCallStarted_BSApi() {
		// NOt Used
	}

	@Override
	public void ServerApiCallStopped_BSApi() {
		// NOt Used
	}

	/**
	 * Handles one seat-block reply for trip mCurrentProcessingTrip. Status 0 either moves on to
	 * the return trip or, after the last trip, fills the travel type, booking number and joined
	 * fares into mCpnRdmMdl and starts the points task with the fare total. Status 1 either offers
	 * new seats for the trip whose seat was taken or shows the error dialog. The status code goes
	 * through Integer.parseInt, which throws on non-numeric text.
	 */
	@Override
	public void ServerApiResponseRecieved_BSApi(String mApiName, Object result) {
		tentativeBookingResponse mTentativeBookingResponse = (tentativeBookingResponse) result;
		wsResponse mWsResponse = mTentativeBookingResponse.wsResponse;

		int mStatus = Integer.parseInt(mWsResponse.statusCode.toString().trim());
		switch (mStatus) {
		// The reply is stored at the current trip's index in mArrLstTenBookings before deciding
		// what comes next.
		case 0:
			// SUCCESSFUL
			mArrLstTenBookings.add(mCurrentProcessingTrip,
					mTentativeBookingResponse);

			// Only a return booking that has just finished trip 0 goes on to trip 1; the progress
			// dialog stays up during that second request.
			if (mSelectedServices.size() > 1
					&& mCurrentProcessingTrip == 0) {
				mCurrentProcessingTrip = 1;
				mCallTentativeBooking(mCurrentProcessingTrip);

			}
			else {
				// The travel type codes are used as they stand: "REO,RER" for two held bookings,
				// "SIO" for one.
				String mTravelType = "";
				if (mArrLstTenBookings.size() > 1)
					mTravelType = "REO,RER";
				else
					mTravelType = "SIO";
				mCpnRdmMdl.settravelType(mTravelType);
				
				// The booking number from the depart reply is the one stored for payment.
				mCpnRdmMdl.setobNo(mArrLstTenBookings.get(0).biWSOBNo);

				// Adds each fare to mTotalPrice as a whole number. A fare such as "450.00" fails
				// Integer.parseInt, so the fallback drops the last three characters and parses
				// "450"; a fare that fails both ways throws out of this handler.
				for (int i = 0; i < mArrLstTenBookings.size(); i++) {
					try {
						mTotalPrice += Integer
								.parseInt(mArrLstTenBookings.get(i).biFinalFare
										.toString().trim());
					} catch (Exception e) {
						// Not a plain integer: drop the last three characters and parse again
						mTotalPrice += Integer
								.parseInt(mArrLstTenBookings
										.get(i).biFinalFare
										.substring(
												0,
												mArrLstTenBookings.get(i).biFinalFare
														.length() - 3));
					}
					// The model's fare text becomes the trimmed fares joined by commas, depart
					// first, for example "450.00,380.00".
					if (i == 0) {
						mCpnRdmMdl.setfinalFareAfterAllDiscounts(mArrLstTenBookings
								.get(i).biFinalFare.toString().trim());
					} else {
						mCpnRdmMdl.setfinalFareAfterAllDiscounts(mCpnRdmMdl
								.getfinalFareAfterAllDiscounts()
								+ ","
								+ mArrLstTenBookings.get(i).biFinalFare
										.toString().trim());
					}
				}
				// The points request runs in the background; the trip cards are filled only when
				// it finishes, in its onPostExecute.
				mEarnPoints = new CallEarnPointWebService(mTotalPrice);
				mEarnPoints.execute();								
			}
			break;
		// Only this exact server message, compared ignoring case, counts as a taken seat; any
		// other failure text gets the generic error dialog.
		case 1:
			// FAILURE
			if (mWsResponse.message
					.equalsIgnoreCase("Error Happened in Seat Blocking.Seat(s) selected earlier is already booked. Please select another.")) {
				// Seat already booked, ask the user to select again
				if (mCurrentProcessingTrip == 0) {
					// The progress dialog is stopped before asking, and the trip index passed on
					// tells seat selection which trip to redo.
					CustomisedProgressDialog.STOP_CUST_DIA();
					mConfirmSeatSelectionAgain(ErrorMessages.SEAT_OCCUPIED_ONWARDS, 0);

				} else {
					CustomisedProgressDialog.STOP_CUST_DIA();
					mConfirmSeatSelectionAgain(ErrorMessages.SEAT_OCCUPIED_RETURN, 1);
				}
			} else {
				CustomisedProgressDialog.STOP_CUST_DIA();
				CustomDialog.SHOW_DIALOG(FinalBusScreen.this,
						FinalBusScreen.this, ErrorMessages.ERR_OCCURED, "YES",
						"NO", false, true);
			}
			break;
		}
	}

	/**
	 * A failed call on either trip stops the progress dialog and shows the same error dialog as a
	 * status 1 failure, leaving mCurrentProcessingTrip at the failed trip so a retry resends that
	 * trip only.
	 */
	@Override
	public void ServerApiResponseRecievedWithException_BSApi(Exception e) {
		CustomisedProgressDialog.STOP_CUST_DIA();
		CustomDialog.SHOW_DIALOG(FinalBusScreen.this, FinalBusScreen.this,
				ErrorMessages.ERR_OCCURED, "YES", "NO", false, true);
	}

	/**
	 * Shows the seat-taken message. Cancel returns to the home screen, while the other button opens
	 * seat selection for that trip again; the new seats come back through onActivityResult.
	 */
	private void mConfirmSeatSelectionAgain(String mMsg, final int processIndex) {

		final Dialog dialog = new Dialog(this);

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(R.layout.customdialog);
		dialog.show();

		Window window = dialog.getWindow();

		Button mBtnLeft = window.findViewById(R.id.xBtnLft);
		Button mBtnRight = window.findViewById(R.id.xBtnRght);
		TextView mTvMsg = window.findViewById(R.id.xTvMsg);

		mTvMsg.setText(mMsg);

		mBtnLeft.setText("Select\nAnother Seat(s)");
		mBtnRight.setText("Cancel");

		mBtnRight.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// Transaction cancelled, go to the home screen.
				Intent i = new Intent(getApplicationContext(), HomeScreen.class);
				// When HomeScreen is already in the task, CLEAR_TOP closes every activity above
				// it, this one included.
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
			}

		});

		mBtnLeft.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// The current extras go along, and both keyIndex and the request code carry the
				// trip to redo; onActivityResult reads the index back from the returned extras.
				Intent seats = new Intent(FinalBusScreen.this, BusSeatSelectionScreen.class).putExtras(mIntentExtras);
				seats.putExtra("keyIndex", processIndex);
				startActivityForResult(seats, processIndex);
			}
		});
	}

	/**
	 * Done opens payment only while the transaction timer allows it and a network is present; the
	 * checkbox toggles the coupon section; the apply button sends a non-empty code to ApplyCoupon.
	 */
	@Override
	public void onClick(View v) {
		if (v == mTvDone) {
			if (BusTransactionCounter.IS_TRANSACTION_TIME) {
				if (mNtWkSt.isNetworkAvailable()) {
					Intent i = new Intent(this, PaymentModeScreen.class);
					Bundle bundle = new Bundle();
					bundle.putParcelableArrayList("keySelSrvs",
							mSelectedServices);
					bundle.putParcelableArrayList(
							"keyPassengerInfo",
							mIntentExtras
									.getParcelableArrayList("keyPassengerInfo"));
					bundle.putParcelableArrayList("keyTentativeBooking",
							mTentativeBookings);
					// The amount to pay is read from the total-fare text, which
					// mProcessTentaiveBooking fills and a successful coupon rewrites from
					// mTotalPrice, so it is the sum of the whole-number fares.
					bundle.putString("keyAmtToBePaid", mTvTotalFareVal
							.getText().toString().trim());
					bundle.putString("keyEmail",
							mIntentExtras.getString("keyEmail"));
					bundle.putString("keyMobile",
							mIntentExtras.getString("keyMobile"));
					bundle.putString("keyProdInfo","BIBusTicket");
					bundle.putParcelable("keyCpnRdmMdl", mCpnRdmMdl);

					i.putExtras(bundle);
					startActivity(i);
					overridePendingTransition(R.anim.slide_in_right,
							R.anim.slide_out_left);
					// Finishing here takes this screen off the back stack, so going back from
					// payment does not return to it.
					finish();
				} else {
					CustomDialog.SHOW_DIALOG(this, this, ErrorMessages.NO_NW,
							null, "OK", false, true);
				}
			} else {
				mShowTransactionTime(ErrorMessages.TRANSACTION_EXPIRED);
			}
		} else if (v == mIvChecked) {
			mChangesCouponLayout();
		} else if (v == mBtnApplyCoupon1) {
			// A blank or whitespace-only code gets the NO_COUPON_CODE dialog instead of a request.
			if (mEtCpnCode.getText().toString().trim().length() > 0) {
				if (mNtWkSt.isNetworkAvailable()) {
					CustomisedProgressDialog.SHOW_CUST_DIA(this,
							"Please wait..");
					String couponCode = mEtCpnCode.getText().toString().trim();
					new ApplyCoupon(couponCode).execute(couponCode);
				} else
					CustomDialog.SHOW_DIALOG(this, this, ErrorMessages.NO_NW,
							null, "OK", false, false);
			} else
				CustomDialog.SHOW_DIALOG(this, this,
						ErrorMessages.NO_COUPON_CODE, null, "OK", false, false);
		}
	}

	/**
	 * Sends the typed coupon with the per-trip STU ids, fares, seat counts and dates to the coupon
	 * service; on acceptance it records the coupon ids and discounts in mCpnRdmMdl and locks the
	 * coupon controls. doInBackground returns "success", "error" or the server's own message, and
	 * onPostExecute branches on that text.
	 */
	class ApplyCoupon extends AsyncTask<String, Void, String> {

		String couponCode;

		public ApplyCoupon(String couponCode) {
			this.couponCode = couponCode;
		}

		@Override
		protected void onPreExecute() {

		}

		@Override
		protected String doInBackground(String... arg0) {

			String finalResult = null, spmID = "", manyCouponCodes = "", cpnDetailID = "", discountvalue = "", totalSeats = "", journeyDate = "", travelType = "";
			MeltaNexHttp http;
			spmID = mSelectedServices.get(0).getSelectedService().getStuId();
			totalSeats = Integer.toString(mSelectedServices.get(0).getSelectedService().getSelectedSeat().size());
			// For STU id "2" the fare sent is the service fare times the seat count; for any other
			// id it is the depart price on screen without the rupee sign, rounded to a whole
			// number, so "₹ 450.75" gives "451".
			if (spmID.equalsIgnoreCase("2")) {
				mStuFare = Integer.toString(mSelectedServices.get(0).getSelectedService().getFare()* mSelectedServices.get(0).getSelectedService().getSelectedSeat().size());
			}
			else {
				float wcpnprice = Float.valueOf(mTvDepartprice.getText().toString().replace("\u20B9 ", "").trim());
				mStuFare = mDecimalFormat.format(wcpnprice);
			}
			journeyDate = mSelectedServices.get(0).getSelectedService().getSrvDepartDate();
			manyCouponCodes = couponCode.toString().trim();
			JSONObject jsonObject;
			String oumId = mGetOumId();
			String wsResponse = null;
			travelType = mSelectedServices.size() > 1 ? "R" : "O";

			// For a return booking each field holds two comma-joined values, depart first, for
			// example totalSeats "2,2".
			if (mSelectedServices.size() > 1) {
				spmID = spmID+ "," + mSelectedServices.get(1).getSelectedService().getStuId();
				String stuID1 = mSelectedServices.get(1).getSelectedService().getStuId();
				totalSeats = totalSeats+ "," + Integer.toString(mSelectedServices.get(1).getSelectedService().getSelectedSeat().size());
				if (stuID1.equalsIgnoreCase("2")) {
					mStuFare = mStuFare
							+ ","
							+ Integer.toString(mSelectedServices.get(1).getSelectedService().getFare()* mSelectedServices.get(1).getSelectedService().getSelectedSeat().size());
				} else {
					float wcpnprice = Float.valueOf(mTvReturnprice.getText().toString().replace("\u20B9 ", "").trim());
					mStuFare = mStuFare + "," + mDecimalFormat.format(wcpnprice);
				}
				journeyDate = journeyDate
						+ ","
						+ mSelectedServices.get(1).getSelectedService().getSrvDepartDate();
			}
			try {
				http = new MeltaNexHttp();
				jsonObject = new JSONObject();
				jsonObject.put("spmID1", spmID);
				jsonObject.put("stuFare", mStuFare);
				jsonObject.put("totalSeats", totalSeats);
				jsonObject.put("journeyDate", journeyDate);
				jsonObject.put("cpnCode", manyCouponCodes);
				jsonObject.put("travelType", travelType);
				jsonObject.put("applicationType", "BUS");
				jsonObject.put("oumID", oumId);
				wsResponse = http.establishHttpConnection(StaticUtils.APLLY_COUPON_URL, jsonObject);
				Log.e("request", StaticUtils.APLLY_COUPON_URL + jsonObject);
				Log.e("Response", wsResponse);
				if (wsResponse != null) {
					JSONObject obj = new JSONObject(wsResponse);
					// Status "0" accepts the depart coupon, and the return coupon is added only
					// when "returnStatus" is also "0". JSONObject.getString throws when a key is
					// missing, and the catch below turns that into "error".
					if (obj.getString("status").toString().trim().equalsIgnoreCase("0")) {
						mCoupons = new ArrayList<Coupon>();
						Coupon coupon = new Coupon(
								obj.getString("cpnDetailID"),
								obj.getString("discountValue"));
						mCoupons.add(coupon);
						cpnDetailID = obj.getString("cpnDetailID");
						discountvalue = obj.getString("discountValue");
						
						if (obj.getString("returnStatus") != null && obj.getString("returnStatus").toString().trim().equalsIgnoreCase("0")) {
							coupon = new Coupon(obj.getString("returnCpnDetailID"),
									obj.getString("returnDiscountValue"));
							mCoupons.add(coupon);
							cpnDetailID += "," + obj.getString("returnCpnDetailID");
							discountvalue += "," + obj.getString("returnDiscountValue");
						}
						
						mCpnRdmMdl.setcouponCode(couponCode);
						mCpnRdmMdl.setcouponDetailsID(cpnDetailID);
						mCpnRdmMdl.setcouponDiscountAmount(discountvalue);
						finalResult = "success";
					} else {
						// Any other status passes the server's statusMsg back, to be shown as it
						// stands.
						finalResult = obj.get("statusMsg").toString().trim();
					}
				} else {
					finalResult = "error";
				}
			} catch (Exception e) {
				finalResult = "error";
			} finally {
				http = null;
				jsonObject = null;
			}
			return finalResult;
		}

		@SuppressLint("SetTextI18n")
		@Override
		protected void onPostExecute(String result) {
			CustomisedProgressDialog.STOP_CUST_DIA();
			if (result.equalsIgnoreCase("error")) {
				mShowMessageDialog("Connection error.");
			} else if (result.equalsIgnoreCase("success")) {

				mTvDepartCouponCodeVal.setText(mEtCpnCode.getText().toString().trim());
				mTvCouponCodeText.setVisibility(View.VISIBLE);
				mTvDepartCouponCodeVal.setVisibility(View.VISIBLE);

				// A second coupon exists only when the return leg was accepted, so only then is
				// the return coupon label shown.
				if (mCoupons.size() > 1) {
					mTvReturnCouponCodeVal.setText(mEtCpnCode.getText().toString().trim());
					mTvReturnCouponCodeText.setVisibility(View.VISIBLE);
					mTvReturnCouponCodeVal.setVisibility(View.VISIBLE);
				}

				// The discount shown is the sum of all accepted coupon values, so 50 and 30 give
				// "80"; the message text prints the float as it stands, as "80.0".
				float couponValue = 0f;
				for (int i = 0; i < mCoupons.size(); i++) {
					couponValue += Float.valueOf(mCoupons.get(i).discountValue);
				}
				// The total fare is written again from mTotalPrice; the discount is not subtracted
				// from it.
				mTvTotalFareVal.setText("" + mDecimalFormat.format(mTotalPrice));
				mTvDisVal.setText("" + mDecimalFormat.format(couponValue));
				mLinLayDiscountMsg.setVisibility(View.VISIBLE);
				mTvDisValMsg
						.setText("You have got ₹ "
								+ couponValue
								+ " as coupon discount. It will be credited into your BIWALLET account within 24Hrs.");

				// Removing both listeners and the field's focus means an accepted coupon can no
				// longer be changed or removed on this screen.
				mBtnApplyCoupon1.setBackgroundResource(R.drawable.bg_disabled_btn);
				mBtnApplyCoupon1.setOnClickListener(null);
				mIvChecked.setOnClickListener(null);
				mEtCpnCode.setFocusable(false);

				// The depart price is shown again as a whole number and its float text replaces
				// finalFareAfterAllDiscounts; a second value is appended when a return booking
				// exists.
				float wcpnprice = Float.valueOf(mTvDepartprice.getText().toString().replace("\u20B9 ", "").trim());
				mTvDepartprice.setText(Html.fromHtml("\u20B9 "+ mDecimalFormat.format(wcpnprice)));
				mCpnRdmMdl.setfinalFareAfterAllDiscounts(Float.toString(wcpnprice));
				if (mTentativeBookings.size() > 1) {
					float wrcpnprice = Float.valueOf(mTvReturnprice.getText().toString().replace("\u20B9 ", "").trim());
					mTvReturnprice.setText(Html.fromHtml("\u20B9 "+ mDecimalFormat.format(wrcpnprice)));
					mCpnRdmMdl.setfinalFareAfterAllDiscounts(mCpnRdmMdl
							.getfinalFareAfterAllDiscounts() + "," + Float.toString(wrcpnprice));
				}
			} else {
				mShowMessageDialog(result.trim());
			}
		}

	}

	/**
	 * Shows a message in a dialog whose single button only dismisses it.
	 */
	public void mShowMessageDialog(String mMessage) {
		final Dialog dialog = new Dialog(this);

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(R.layout.message_dialog);
		dialog.show();
		Window window = dialog.getWindow();
		TextView mTvText = window.findViewById(R.id.xTvText);
		Button mBtnYes = window.findViewById(R.id.xBtnOk);
		mBtnYes.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}

		});
		mTvText.setText(mMessage);
	}

	/**
	 * Returns from seat reselection. The request code is not checked: any non-null result replaces
	 * the extras and services and resends the seat block for the trip index under "keyIndex";
	 * without returned data nothing is resent.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (data != null) {

			// The returned bundle must hold "keySelSrvs" and "keyIndex", since both are read from
			// it right after.
			mIntentExtras.clear();// Clear Bundle
			mIntentExtras = data.getExtras();
			mSelectedServices = mIntentExtras
					.getParcelableArrayList("keySelSrvs");

			mNtWkSt = new NetworkStatus(this);
			if (mNtWkSt.isNetworkAvailable()) {
				CustomisedProgressDialog.SHOW_CUST_DIA(this, "Please wait..");
				mCurrentProcessingTrip = mIntentExtras.getInt("keyIndex");
				mCallTentativeBooking(mCurrentProcessingTrip);

			} else {
				CustomDialog.SHOW_DIALOG(this, this, ErrorMessages.NO_NW, null,
						"OK", false, true);

			}
		}

	}

	/**
	 * Fills the depart card from the first reply and the return card from the second, recomputes
	 * mTotalPrice from their final fares and rebuilds mTentativeBookings in the same order for the
	 * payment screen. It stops the progress dialog and ends by showing the fare summary, the trip
	 * cards and Done, with the return card only for two replies.
	 */
	private void mProcessTentaiveBooking(ArrayList<tentativeBookingResponse> result) {
		CustomisedProgressDialog.STOP_CUST_DIA();

		tentativeBookingResponse mTentativeBookingResponse = null;
		// Reset so the total is computed again from the replies and not added on top of the sum
		// built in the reply handler.
		mTotalPrice = 0;
		TentativeBooking mTentativeBooking = null;
		// Depart trip reference, joined with the return trip's one
		String stuWSRefNo="";
		
		for (int i = 0; i < result.size(); i++) {
			mTentativeBookingResponse = result.get(i);

			/* Depart - Trip */
			if (i == 0) {
				// Emptied before the depart entry goes in, so a repeated call starts from an empty
				// list.
				mTentativeBookings.removeAll(mTentativeBookings);// Removing all
																	// tentative
																	// bookings
																	// before
																	// booking
																	// depart
																	// service

				mTvDepartType.setText(mTentativeBookingResponse.seatBlock.corpCode
						.toString().trim());
				mOnWrdTentFare = mTentativeBookingResponse.biFinalFare
						.toString().trim();
				mTvDepartprice.setText(Html.fromHtml("₹ " + mOnWrdTentFare));

				if (mSelectedServices.get(0).getSelectedService()
						.getViaPlaces().trim().length() > 0)
					mTvDepartvia.setText("via "
							+ mSelectedServices.get(0).getSelectedService()
									.getViaPlaces());
				else
					mTvDepartvia.setText("");
				mTvDepartDate.setText(mSelectedServices.get(0)
						.getSelectedService().getFurtherDisDepartDate()
						.toString().trim());
				mTvReturnDate.setText(mSelectedServices.get(0)
						.getSelectedService().getFurtherDisArrivalDate()
						.toString().trim());
				mTvDepartCity.setText(mSelectedServices.get(0)
						.getSelectedService().getSourceCityName().toString()
						.trim());
				mTvReturnCity.setText(mSelectedServices.get(0)
						.getSelectedService().getDestName().toString().trim());
				mTvDepartTime.setText(StaticUtils
						.CONVERT_TIME_IN_12_HRS(mSelectedServices.get(0)
								.getSelectedService().getDepartureTime()
								.toString().trim()));
				mTvReturnTime.setText(StaticUtils
						.CONVERT_TIME_IN_12_HRS(mSelectedServices.get(0)
								.getSelectedService().getArrivalTime()
								.toString().trim()));
				mTvDepartPickUpVal.setText(mSelectedServices.get(0)
						.getSelectedService().getBoardingPoint()
						.sGet_BoardingDropPoint().sGetPointName()
						+ " at "
						+ mSelectedServices.get(0).getSelectedService()
								.getBoardingPoint().sGet_BoardingDropPoint()
								.sGetTime());
				mTvDepartBusTypeVal.setText(mSelectedServices.get(0)
						.getSelectedService().getClassNameField().toString()
						.trim());
				// The seat list's toString gives "[A1, A2]"; dropping the brackets shows "A1, A2".
				String mSeatNumbers = mSelectedServices.get(0)
						.getSelectedService().getSelectedSeat().toString()
						.trim().replace("[", "");
				mSeatNumbers = mSeatNumbers.replace("]", "");
				mTvDepartSeatVal.setText(mSeatNumbers);
				mTvDepartTripVal.setText(mSelectedServices.get(0)
						.getSelectedService().getTripCode().toString().trim());

				try {
					// Same whole-number parse as in the reply handler, with the fallback that
					// drops the last three characters.
					mTotalPrice += Integer
							.parseInt(mTentativeBookingResponse.biFinalFare
									.toString().trim());
				} catch (Exception e) {
					// Not a plain integer: drop the last three characters and parse again
					mTotalPrice += Integer
							.parseInt(mTentativeBookingResponse.biFinalFare
									.substring(
											0,
											mTentativeBookingResponse.biFinalFare
													.length() - 3));

				}
				ImageLoader.getInstance().displayImage(mSelectedServices.get(0)
						.getSelectedService().getServiceLogo(), mIvLogo,
						options);
				mTentativeBooking = new TentativeBooking();
				// Reference 0 is the one sent with the depart seat block.
				mTentativeBooking.setBiWSClientRefNo(mBiWSClientRefNos.get(0));
						
				mTentativeBooking.setBiWSOBNo(mTentativeBookingResponse.biWSOBNo);
				mTentativeBooking
						.setTripNo(mTentativeBookingResponse.seatBlock.tripNo);
				mTentativeBooking
						.setTripType(mTentativeBookingResponse.seatBlock.tripType);
				mTentativeBooking.setStuId(mSelectedServices.get(0)
						.getSelectedService().getStuId());
				System.out.println("STU WS REF NO 11::"
						+ mTentativeBookingResponse.seatBlock.stuWSRefNo);
				mTentativeBooking
						.setStuWSRefNo(mTentativeBookingResponse.seatBlock.stuWSRefNo);
				mTentativeBooking
						.setFinalFare(mTentativeBookingResponse.biFinalFare);
				mTentativeBooking
						.setOumID(mTentativeBookingResponse.seatBlock.oumID);
				mTentativeBookings.add(0, mTentativeBooking);
				mTentativeBooking = null;
				// The depart STU reference is kept so the return booking can carry both, as
				// "depart,return".
				stuWSRefNo=mTentativeBookingResponse.seatBlock.stuWSRefNo;							
			}
			/* End - Depart-Trip */

			/* Return - Trip */
			if (i == 1) {
				mTvReturnType.setText(mTentativeBookingResponse.seatBlock.corpCode
						.toString().trim());
				mreturnTentFare = mTentativeBookingResponse.biFinalFare
						.toString().trim();
				mTvReturnprice.setText(Html.fromHtml("₹ " + mreturnTentFare));
				if (mSelectedServices.get(1).getSelectedService()
						.getViaPlaces().trim().length() > 0)
					mTvReturnvia.setText("via "
							+ mSelectedServices.get(1).getSelectedService()
									.getViaPlaces());
				else
					mTvReturnvia.setText("");
				mTvDepartDate1.setText(mSelectedServices.get(1)
						.getSelectedService().getFurtherDisDepartDate()
						.toString().trim());
				mTvReturnDate1.setText(mSelectedServices.get(1)
						.getSelectedService().getFurtherDisArrivalDate()
						.toString().trim());
				mTvDepartCity1.setText(mSelectedServices.get(1)
						.getSelectedService().getSourceCityName().toString()
						.trim());
				mTvReturnCity1.setText(mSelectedServices.get(1)
						.getSelectedService().getDestName().toString().trim());
				mTvDepartTime1.setText(StaticUtils
						.CONVERT_TIME_IN_12_HRS(mSelectedServices.get(1)
								.getSelectedService().getDepartureTime()
								.toString().trim()));
				mTvReturnTime1.setText(StaticUtils
						.CONVERT_TIME_IN_12_HRS(mSelectedServices.get(1)
								.getSelectedService().getArrivalTime()
								.toString().trim()));
				mTvReturnPickUpVal.setText(mSelectedServices.get(1)
						.getSelectedService().getBoardingPoint()
						.sGet_BoardingDropPoint().sGetPointName()
						+ " at "
						+ mSelectedServices.get(1).getSelectedService()
								.getBoardingPoint().sGet_BoardingDropPoint()
								.sGetTime());
				mTvReturnBusTypeVal.setText(mSelectedServices.get(1)
						.getSelectedService().getClassNameField().toString()
						.trim());
				String mSeatNumbers = mSelectedServices.get(1)
						.getSelectedService().getSelectedSeat().toString()
						.trim().replace("[", "");
				mSeatNumbers = mSeatNumbers.replace("]", "");
				mTvReturnSeatVal.setText(mSeatNumbers);
				mTvReturnTripVal.setText(mSelectedServices.get(1)
						.getSelectedService().getTripCode().toString().trim());

				try {
					mTotalPrice += Integer
							.parseInt(mTentativeBookingResponse.biFinalFare
									.toString().trim());
				} catch (Exception e) {
					// Not a plain integer: drop the last three characters and parse again
					mTotalPrice += Integer
							.parseInt(mTentativeBookingResponse.biFinalFare
									.substring(0,
											mTentativeBookingResponse.biFinalFare
													.length() - 3));

				}

				ImageLoader.getInstance().displayImage(mSelectedServices.get(1)
						.getSelectedService().getServiceLogo(), mIvReturnLogo,
						options);

				mTentativeBooking = new TentativeBooking();
				mTentativeBooking
						.setBiWSClientRefNo(mBiWSClientRefNos.get(1));
				mTentativeBooking.setBiWSOBNo(mTentativeBookingResponse.biWSOBNo);
				mTentativeBooking
						.setTripNo(mTentativeBookingResponse.seatBlock.tripNo);
				mTentativeBooking
						.setTripType(mTentativeBookingResponse.seatBlock.tripType);
				mTentativeBooking.setStuId(mSelectedServices.get(1)
						.getSelectedService().getStuId());
				System.out.println("STU WS REF NO 22::"+stuWSRefNo+","
						+ mTentativeBookingResponse.seatBlock.stuWSRefNo);
				mTentativeBooking
						.setStuWSRefNo(stuWSRefNo+","+mTentativeBookingResponse.seatBlock.stuWSRefNo);
				mTentativeBooking
						.setFinalFare(mTentativeBookingResponse.biFinalFare);
				mTentativeBooking
						.setOumID(mTentativeBookingResponse.seatBlock.oumID);

				// Inserted at index 1 after the depart entry at 0, keeping the trips in order.
				mTentativeBookings.add(1, mTentativeBooking);
				mTentativeBooking = null;

			}
			/* End - Return Trip */

		}// Main For

		mLinLayBusFinalSumCpn.setVisibility(View.VISIBLE);
		mLinLayBusFinalSumFareSum.setVisibility(View.VISIBLE);
		// Fare and total show the same sum here, for example 450 and 380 give 830.
		mTvFareVal.setText(mTotalPrice + "");
		mTvTotalFareVal.setText(mTotalPrice + "");

		/* Mainting Layers */
		mLinLayDepartTrip.setVisibility(View.VISIBLE);
		if (result.size() > 1)
			mLinLayReturnTrip.setVisibility(View.VISIBLE);
		mTvDone.setVisibility(View.VISIBLE);

	}

	/**
	 * Shows the expiry message with only the OK button; the second button and separator are
	 * hidden, and OK returns to the home screen.
	 */
	private void mShowTransactionTime(String mAlertMsg) {
		final Dialog dialog = new Dialog(this);

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(R.layout.customdialog);
		dialog.show();

		Window window = dialog.getWindow();

		Button mBtnLeft = window.findViewById(R.id.xBtnLft);
		Button mBtnRight = window.findViewById(R.id.xBtnRght);
		View mView = window.findViewById(R.id.xVwSep);
		TextView mTvMsg = window.findViewById(R.id.xTvMsg);

		mTvMsg.setText(mAlertMsg);
		mBtnLeft.setText("OK");
		mBtnRight.setText("Cancel");
		mBtnRight.setVisibility(View.GONE);
		mView.setVisibility(View.GONE);

		mBtnLeft.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// Go to the home screen.
				Intent i = new Intent(getApplicationContext(), HomeScreen.class);
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
			}
		});
	}

	/**
	 * Back does not leave at once; it asks whether to stop the transaction, and the answer reaches
	 * onCustomDiaLeft or onCustomDiaRight.
	 */
	@Override
	public void onBackPressed() {
		CustomDialog.SHOW_DIALOG(this, this, ErrorMessages.STOP_TRANSACTION,
				"Yes", "No", true,
				false);

	}

	/**
	 * With the flag true it returns to the home screen and finishes; with it false it resends the
	 * seat block for mCurrentProcessingTrip, so a failed return trip retries only the return trip.
	 */
	@Override
	public void onCustomDiaLeft(boolean mEndThisActivity) {
		if (mEndThisActivity) {
			Intent i = new Intent(getApplicationContext(), HomeScreen.class);
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
			finish();
		} else {
			// Call Again
			if (mNtWkSt.isNetworkAvailable()) {
				CustomisedProgressDialog.SHOW_CUST_DIA(this,
						ErrorMessages.PLEASE_WAIT);
				mCallTentativeBooking(mCurrentProcessingTrip);

			} else {
				CustomDialog.SHOW_DIALOG(this, this, ErrorMessages.NO_NW, null,
						"OK", false, true);
			}
		}
	}

	/**
	 * Only a true flag finishes this screen; otherwise nothing more happens here.
	 */
	@Override
	public void onCustomDiaRight(boolean mEndThisActivity) {

		if (mEndThisActivity)
		{
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
			finish();
		}
	}

	/**
	 * Reapplies the theme background and top-bar colour each time the screen comes back;
	 * Color.parseColor throws IllegalArgumentException on colour text it cannot read.
	 */
	@Override
	public void onResume() {
		super.onResume();
		mLinLayHome.setBackgroundResource(ChangeTheame.GET_BG_DRAWABLE(this
				.getWindow()));
		mRellayTop.setBackgroundColor(Color.parseColor(ChangeTheame
				.GET_TOP_BAR_BG(this)));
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

	/**
	 * Asks the earn-point service how many points the fare total earns, stores the answer in
	 * mGainedPoints and only then builds the summary cards. The fare passed in is the whole-number
	 * total from the reply handler.
	 */
	class CallEarnPointWebService extends AsyncTask<String, Void, String> {

		int fare;

		public CallEarnPointWebService(int fare) {
			this.fare = fare;
		}

		@Override
		protected String doInBackground(String... arg0) {
			JSONObject object = null;
			String result = null;
			MeltaNexHttp http = null;
			try {
				http = new MeltaNexHttp();
				object = new JSONObject();
				object.put("fare", String.valueOf(fare));
				result = http.establishHttpConnection(
						StaticUtils.EARNPOINT_URL, object);

				Log.e("request", StaticUtils.EARNPOINT_URL + object);
				Log.e("result", "" + result);

				if (result != null) {
					final JSONObject jObj = new JSONObject(result);
					// getString throws when "gainedPoints" is missing, and the catch then returns
					// "error".
					mGainedPoints = jObj.getString("gainedPoints");

				} else {
					return "error";
				}

			} catch (Exception e) {
				e.printStackTrace();
				return "error";
			} finally {
				object = null;
				http = null;
			}

			return "success";
		}

		@Override
		protected void onPostExecute(final String result) {
			// mProcessTentaiveBooking must run first: it makes the return card visible for a
			// return booking, and the next check reads that to choose between splitting the points
			// and showing them on one card.
			if (result.equalsIgnoreCase("success")) {
				/* ALL Transactions Completed Successfully | Now Processing */
				mProcessTentaiveBooking(mArrLstTenBookings);

				if (mLinLayReturnTrip.getVisibility() == View.VISIBLE) {

					// Prices are read back from the card text without the rupee sign, and the
					// split points are stored as "depart,return", for example "16,9".
					ArrayList<String> mEarnedPoints = mCalculate_Earned_Points(
							mGainedPoints, mTvDepartprice.getText().toString()
									.replace("₹ ", "").trim(), mTvReturnprice
									.getText().toString().replace("₹ ", "")
									.trim(), fare);
					mCpnRdmMdl.setgainedPoints(mEarnedPoints.get(0) + ","
							+ mEarnedPoints.get(1));
					mDepartLinLayLogo.setVisibility(View.VISIBLE);
					mTvDepartPoints.setText("Earn " + mEarnedPoints.get(0)
							+ " points");

					mReturnLinLayLogo.setVisibility(View.VISIBLE);
					mTvReturnPoints.setText("Earn " + mEarnedPoints.get(1)
							+ " points");

				} else {

					// For a single trip the points card is shown only when the service returned
					// something other than "0"; INVISIBLE keeps its space in the layout.
					if (!mGainedPoints.equalsIgnoreCase("0")) {

						mDepartLinLayLogo.setVisibility(View.VISIBLE);
						mTvDepartPoints.setText("Earn " + mGainedPoints
								+ " points");
						mCpnRdmMdl.setgainedPoints(mGainedPoints);

					} else {
						mDepartLinLayLogo.setVisibility(View.INVISIBLE);
					}
				}

			} else {
				// On failure the summary is never built, so the trip cards and Done stay hidden.
				CustomisedProgressDialog.STOP_CUST_DIA();
				mShowMessageDialog("Connection error.");
			}
		}
	}

}
