/*
 * Runs the payment step of a bus booking, from the booking extras passed in to a confirmed PNR.
 * onCreate reads the extras, and getTentValues takes the order data from them. getCheckSum and
 * invokeWS then fetch a checksum over HTTP. startTransaction hands the order to the Paytm SDK. On
 * a payment response, the gateway fields are stored and mConfirmBusBooking sends a SOAP confirm
 * request. The BS API callbacks then open BusConfirmationScreen or show an error dialog, and that
 * dialog's left button can retry the confirm call once through mConfirmApiCallCount.
 */
package com.meltanex.payment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltanex.HomeScreen;
import com.meltanex.R;
import com.meltanex.appconstant.AppPrefrences;
import com.meltanex.appconstant.NetworkStatus;
import com.meltanex.bus.BusConfirmationScreen;
import com.meltanex.bus.models.TentativeBooking;
import com.meltanex.bus.srvapi.BusServerApi;
import com.meltanex.bus.srvapi.EventHandler_BSApi;
import com.meltanex.bus.srvapi.confirmBkgResponse;
import com.meltanex.coupon.redeempoints.CouponRedeemPointModel;
import com.meltanex.utils.ChangeTheame;
import com.meltanex.utils.CustomDialog;
import com.meltanex.utils.CustomDialogHandlers;
import com.meltanex.utils.CustomisedProgressDialog;
import com.meltanex.utils.ErrorMessages;
import com.meltanex.utils.StaticUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.paytm.pgsdk.PaytmOrder;
import com.paytm.pgsdk.PaytmPGService;
import com.paytm.pgsdk.PaytmPaymentTransactionCallback;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

/**
 * Implements both handler interfaces so that the bus API response and the custom dialog's button
 * presses come back to this activity.
 */
public class PaytmProcessScreen extends Activity implements
		CustomDialogHandlers, EventHandler_BSApi {

	/**
	 * Element 0 is always read. When a second element exists, it supplies every return-leg field
	 * of the confirm request and switches the request to a round trip.
	 */
	private ArrayList<TentativeBooking> mTentBook;
	/**
	 * Filled only when the confirm call succeeds, but it is passed to BusConfirmationScreen on the
	 * error paths too, where it may still be empty.
	 */
	private ArrayList<String> mArrLstPNRs;
	private Bundle mBun;
	private CouponRedeemPointModel mCpnRdmMdl;
	/**
	 * Stays 0 until the user retries from the first error dialog. From 1 onward, error dialogs
	 * show the transaction ID, and the left button goes straight to the confirmation screen
	 * instead of retrying.
	 */
	private int mConfirmApiCallCount = 0;
	private ImageView imageViewPaytmImage;
	/**
	 * The first four are set in getTentValues. checkSumHash stays null until the checksum response
	 * is parsed, so startTransaction must only run after that.
	 */
	private String orderId, emailId, transactionAmount, mobileNumber,
			checkSumHash = null;

	// Payment Response Parameters
	private String gatewayStatus, bankId, bankMerchantId, bankRefNo, gatewayAmount,
			gatewayMoreInfo, gatewayRemarks, gatewayTransactionID,
			tranDateTime;

	private AppPrefrences mPref;
	private NetworkStatus mNtWkSt;

	/**
	 * Needs mBun to hold the booking extras. The order ID is the first booking's getBiWSOBNo
	 * value. The method ends by starting the asynchronous checksum request, which leads on to the
	 * payment.
	 */
	private void getTentValues() {
		mTentBook = mBun.getParcelableArrayList("keyTentativeBooking");
		orderId = mTentBook.get(0).getBiWSOBNo();
		emailId = mBun.getString("keyEmail");
		transactionAmount = mBun.getString("keyAmtToBePaid");
		mobileNumber = mBun.getString("keyMobile");

		// Call Checksum method
		getCheckSum();
	}

	/***
	 * @Method Confirm Bus Booking
	 */
	private void mConfirmBusBooking() {
		/** call Confirm Booking API **/
		mTentBook = mBun.getParcelableArrayList("keyTentativeBooking");
		BusServerApi api = BusServerApi.GET_OBJ_BUS_SERVER_API(this);

		// For a one-way booking (a single element), every return-leg property is sent as an empty
		// string rather than left out.
		SoapObject mConfirmBookingRequest = new SoapObject();
		mConfirmBookingRequest.addProperty("biReturnWSClientRefNo",
				mTentBook.size() > 1 ? mTentBook.get(1).getBiWSClientRefNo()
						: "");
		Log.e("biReturnWSClientRefNo",
				mTentBook.size() > 1 ? mTentBook.get(1).getBiWSClientRefNo()
						: "");
		mConfirmBookingRequest.addProperty("biReturnWSOBNo",
				mTentBook.size() > 1 ? mTentBook.get(1).getBiWSOBNo() : "");
		Log.e("biReturnWSOBNo",
				mTentBook.size() > 1 ? mTentBook.get(1).getBiWSOBNo() : "");
		mConfirmBookingRequest.addProperty("biWSClientRefNo", mTentBook.get(0)
				.getBiWSClientRefNo());
		Log.e("biWSClientRefNo", mTentBook.get(0).getBiWSClientRefNo());
		mConfirmBookingRequest.addProperty("biWSOBNo",
				mTentBook.get(0).getBiWSOBNo());
		Log.e("biWSOBNo", mTentBook.get(0).getBiWSOBNo());

		mConfirmBookingRequest.addProperty("oumID",
				mTentBook.get(0).getOumID());
		Log.e("oumID", mTentBook.get(0).getOumID());
		mConfirmBookingRequest
				.addProperty("returnStuID",
						mTentBook.size() > 1 ? mTentBook.get(1).getStuId() : "");
		Log.e("returnStuID",
				mTentBook.size() > 1 ? mTentBook.get(1).getStuId() : "");
		mConfirmBookingRequest.addProperty("stuID",
				mTentBook.get(0).getStuId());
		Log.e("stuID", mTentBook.get(0).getStuId());

		// Example: two bookings give tripNo "2" and tripType "R"; one booking gives "1" and "O".
		mConfirmBookingRequest.addProperty("tripNo",
				mTentBook.size() > 1 ? "2" : "1");
		Log.e("tripNo", mTentBook.size() > 1 ? "2" : "1");
		mConfirmBookingRequest.addProperty("tripType",
				mTentBook.size() > 1 ? "R" : "O");
		Log.e("tripType", mTentBook.size() > 1 ? "R" : "O");

		// The gateway values placed in this nested object are set in onTransactionResponse, so
		// this method must run after a payment response has been received.
		SoapObject pgInfo = new SoapObject();

		pgInfo.addProperty("authStatus", gatewayStatus);
		Log.e("authStatus", gatewayStatus);
		pgInfo.addProperty("bankId", bankId);
		Log.e("bankId", bankId);
		pgInfo.addProperty("bankMerchantId", bankMerchantId);
		Log.e("bankMerchantId", bankMerchantId);
		pgInfo.addProperty("bankRefNo", bankRefNo);
		Log.e("bankRefNo", bankRefNo);
		pgInfo.addProperty("gatewayAmount", gatewayAmount);
		Log.e("gatewayAmount", gatewayAmount);
		pgInfo.addProperty("gatewayMoreInfo", gatewayMoreInfo);
		Log.e("gatewayMoreInfo", gatewayMoreInfo);
		pgInfo.addProperty("gatewayRemarks", gatewayRemarks);
		Log.e("gatewayRemarks", gatewayRemarks);
		
		// A STATUS value containing TXN_SUCCESS is sent as "success". Anything else is sent as
		// "failure", including an empty string from a missing key.
		if(gatewayStatus.contains("TXN_SUCCESS")) {
			pgInfo.addProperty("gatewayStatus", "success");
			Log.e("gatewayStatus", "success");
		} else {
			pgInfo.addProperty("gatewayStatus", "failure");
			Log.e("gatewayStatus", "failure");
		}
		
		pgInfo.addProperty("gatewayTransactionID", gatewayTransactionID);
		Log.e("gatewayTransactionID", gatewayTransactionID);
		pgInfo.addProperty("tranDateTime", tranDateTime);
		Log.e("tranDateTime", tranDateTime);

		mConfirmBookingRequest.addProperty("pgInfo", pgInfo);

		// An exception while starting the call is only printed. The result arrives later through
		// ServerApiResponseRecieved_BSApi or ServerApiResponseRecievedWithException_BSApi.
		try {
			api.ConfirmBookingAsync(mConfirmBookingRequest);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/***
	 * @Method to get OUMID
	 * @return the stored user id, or "1" if none is set
	 */
	private String mGetOumId() {
		// Falls back to "1" when no user ID is stored or it is only whitespace. For example, "  "
		// trims to length 0 and gives "1".
		String oumId;
		if (mPref.getUserId() != null && mPref.getUserId().trim().length() > 0)
			oumId = mPref.getUserId();
		else
			oumId = "1";
		Log.e("oumId", oumId + "");
		return oumId;
	}

	/***
	 * @Custom Payment Stop.
	 */
	private void mShowConfirmStopDia(String mStrMsg, String mStrRight,
			String mStrLeft) {

		// The dialog cannot be cancelled, so the user has to press one of its visible buttons to
		// leave it.
		final Dialog stopDialog = new Dialog(this);
		stopDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		stopDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		stopDialog.setContentView(R.layout.customdialog);
		stopDialog.setCancelable(false);
		stopDialog.show();

		Window window = stopDialog.getWindow();

		Button mDiaBtnLeft = window.findViewById(R.id.xBtnLft);
		Button mDiaBtnRight = window.findViewById(R.id.xBtnRght);

		final View mDiaVwSep = window.findViewById(R.id.xVwSep);

		TextView mTvMsg = window.findViewById(R.id.xTvMsg);
		mTvMsg.setText(mStrMsg);

		// A null label hides the button and the separator between the buttons. Every caller here
		// passes null for the right label, so only the left button appears.
		if (mStrRight == null) {
			mDiaBtnRight.setVisibility(View.GONE);
			mDiaVwSep.setVisibility(View.GONE);
		} else {
			mDiaBtnRight.setText(mStrRight);
			mDiaBtnRight.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					stopDialog.dismiss();
				}
			});
		}

		if (mStrLeft == null) {
			mDiaBtnLeft.setVisibility(View.GONE);
			mDiaVwSep.setVisibility(View.GONE);
		} else {
			mDiaBtnLeft.setText(mStrLeft);
			mDiaBtnLeft.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					stopDialog.dismiss();
					// CLEAR_TOP finishes the activities above HomeScreen, this one included, when
					// HomeScreen is already in the back stack.
					Intent intent = new Intent(getApplicationContext(), HomeScreen.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}
			});
		}
	}

	/**
	 * @Method Paytm Initialize
	 */
	private void startTransaction() {

		// Uses the production payment service. The TreeMap keeps the parameter names in sorted key
		// order.
		PaytmPGService service = PaytmPGService.getProductionService();
		TreeMap<String, String> paramMap = new TreeMap<String, String>();

		paramMap.put("ORDER_ID", orderId);
		Log.e("ORDER_ID", orderId);
		paramMap.put("MID", StaticUtils.PAYTM_MERCHANT_ID);
		Log.e("MID", StaticUtils.PAYTM_MERCHANT_ID);
		paramMap.put("CUST_ID", emailId);
		Log.e("CUST_ID", emailId);
		paramMap.put("CHANNEL_ID", StaticUtils.PAYTM_CHANNEL_ID);
		Log.e("CHANNEL_ID", StaticUtils.PAYTM_CHANNEL_ID);
		paramMap.put("INDUSTRY_TYPE_ID", StaticUtils.PAYTM_INDUSTRY_TYPE_ID);
		Log.e("INDUSTRY_TYPE_ID", StaticUtils.PAYTM_INDUSTRY_TYPE_ID);
		paramMap.put("WEBSITE", StaticUtils.PAYTM_WEBSITE);
		Log.e("WEBSITE", StaticUtils.PAYTM_WEBSITE);
		paramMap.put("TXN_AMOUNT", transactionAmount);
		Log.e("TXN_AMOUNT", transactionAmount);
		paramMap.put("CALLBACK_URL", StaticUtils.PAYTM_CALLBACK_URL);
		Log.e("CALLBACK_URL", StaticUtils.PAYTM_CALLBACK_URL);
		// The checksum came from the server request built from this same order ID, email, mobile
		// and amount.
		paramMap.put("CHECKSUMHASH", checkSumHash);
		Log.e("CHECKSUMHASH", checkSumHash);

		PaytmOrder order = new PaytmOrder(paramMap);

		service.initialize(order, null);
		// Every failure callback below (except networkNotAvailable) makes the image visible and
		// shows the stop dialog. That dialog's OK button returns to HomeScreen, and no confirm
		// call is made on those paths.
		service.startPaymentTransaction(this, true, true,
				new PaytmPaymentTransactionCallback() {

					// If everything goes well, then this method will be called
					// and you can show the transaction details to user.
					@SuppressLint("NewApi")
					@Override
					public void onTransactionResponse(Bundle bundle) {
						// converting bundle into json
						JSONObject paytmResponseParams = new JSONObject();
						// A key whose value cannot be wrapped is skipped without notice. optString
						// then returns "" for that key below.
						for (String key : bundle.keySet()) {
							try {
								paytmResponseParams.put(key,
										JSONObject.wrap(bundle.get(key)));
							} catch (JSONException e) {

							}
						}

						try {
							Log.e("Paytm resCode ",
									paytmResponseParams.optString("RESPCODE"));

							// optString returns "" for a missing key, so none of these fields is
							// null after this block.
							gatewayStatus = paytmResponseParams
									.optString("STATUS");
							bankId = paytmResponseParams.optString("BANKNAME");
							bankMerchantId = paytmResponseParams
									.optString("MID");
							bankRefNo = paytmResponseParams
									.optString("BANKTXNID");
							gatewayAmount = paytmResponseParams
									.optString("TXNAMOUNT");
							gatewayMoreInfo = paytmResponseParams
									.optString("GATEWAYNAME");
							gatewayRemarks = paytmResponseParams
									.optString("RESPMSG");
							gatewayTransactionID = paytmResponseParams
									.optString("TXNID");
							tranDateTime = paytmResponseParams
									.optString("TXNDATE");

							// The progress dialog shown here is closed by whichever BS API
							// response callback runs next.
							CustomisedProgressDialog
									.SHOW_CUST_DIA(
											PaytmProcessScreen.this,
											"Please wait..\n\nWhile fetching your PNR(s)");

							mConfirmBusBooking();

						} catch (Exception e) {
							e.printStackTrace();
						}

					}

					// No dialog is shown and no state changes when the SDK reports that the
					// network is unavailable.
					@Override
					public void networkNotAvailable() {
						// If network is not
						// available, then this
						// method will be called.
					}

					// The SDK's message gets a retry hint appended before being shown with the
					// single OK button.
					@Override
					public void clientAuthenticationFailed(String errMsgs) {
						imageViewPaytmImage.setVisibility(View.VISIBLE);
						errMsgs += "\n Please Try Again";
						mShowConfirmStopDia(errMsgs, null, "OK");

					}

					@Override
					public void someUIErrorOccurred(String erroMsgs) {
						imageViewPaytmImage.setVisibility(View.VISIBLE);
						erroMsgs += "\n Please Try Again";
						mShowConfirmStopDia(erroMsgs, null, "OK");

					}

					@Override
					public void onErrorLoadingWebPage(int errorCode, String description,
							String failingUrl) {
						imageViewPaytmImage.setVisibility(View.VISIBLE);
						description += "\n Please Try Again";
						mShowConfirmStopDia(description, null, "OK");
					}

					@Override
					public void onBackPressedCancelTransaction() {
						// The SDK gives no message on a back-press cancel, so a fixed text is
						// shown instead.
						imageViewPaytmImage.setVisibility(View.VISIBLE);
						mShowConfirmStopDia(
								"Error : Some Internal Error Occured\n Please Try Again",
								null, "OK");
					}

					@Override
					public void onTransactionCancel(String errMsg, Bundle inResponse) {
						imageViewPaytmImage.setVisibility(View.VISIBLE);
						errMsg += "\n Please Try Again";
						mShowConfirmStopDia(errMsg, null, "OK");
					}

				});

	}

	@Override
	public void ServerApiCallStarted_BSApi() {
		// NOT IN USE
	}

	@Override
	public void ServerApiCallStopped_BSApi() {
		// NOT IN USE
	}

	@Override
	public void ServerApiResponseRecieved_BSApi(String mStrMthdNm,
			Object mResObj) {
		/** Confirm Booking Server Response Recieved. **/
		confirmBkgResponse mCnfBkgRes = (confirmBkgResponse) mResObj;
		// The status code arrives as an object, is trimmed and parsed to an int, and only the
		// values 0 and 1 have branches.
		switch (Integer.parseInt(mCnfBkgRes.wsResponse.statusCode
				.toString().trim())) {
		case 0:
			/** Bus Booking Success. **/
			String[] arrPNRs;
			// For a round trip, the PNR field is a comma-separated list. For example, "AB12,CD34"
			// adds two entries. For one-way, the whole untrimmed value is added as a single entry.
			if (mTentBook.size() > 1) {
				arrPNRs = mCnfBkgRes.pnrNo.trim().split(",");
				for (int index = 0; index < arrPNRs.length; index++) {
					mArrLstPNRs.add(arrPNRs[index]);
				}
			} else {
				mArrLstPNRs.add(mCnfBkgRes.pnrNo);
			}
			CustomisedProgressDialog.STOP_CUST_DIA();
			// Forwards the original selection, passenger, booking and coupon extras together with
			// the PNR list. finish() removes this screen from the back stack.
			Intent intent = new Intent(this, BusConfirmationScreen.class);
			Bundle mBundle = new Bundle();
			mBundle.putParcelableArrayList("keySelSrvs",
					mBun.getParcelableArrayList("keySelSrvs"));
			mBundle.putParcelableArrayList(
					"keyPassengerInfo",
					mBun.getParcelableArrayList("keyPassengerInfo"));
			mBundle.putParcelableArrayList(
					"keyTentativeBooking",
					mBun.getParcelableArrayList("keyTentativeBooking"));
			mBundle.putStringArrayList("keyPnr",
					mArrLstPNRs);
			mBundle.putParcelable("keyCpnRdmMdl",
					mBun.getParcelable("keyCpnRdmMdl"));
			intent.putExtras(mBundle);
			startActivity(intent);
			finish();
			break;
		case 1:
			CustomisedProgressDialog.STOP_CUST_DIA();
			// After a retry has been used, the dialog shows the first booking's getBiWSOBNo value
			// so the user can keep a reference.
			if (mConfirmApiCallCount >= 1) {
				CustomDialog
						.SHOW_DIALOG(
								this,
								this,
								"Error occured while retriving your PNR(s).\n\n Please note down your transaction ID "
										+ mTentBook.get(0).getBiWSOBNo(),
								"OK", null, true, false);
			} else {
				CustomDialog
						.SHOW_DIALOG(
								this,
								this,
								"Error occured while retriving your PNR(s).\n Please try again",
								"OK", null, false, false);
			}
			break;
		}
	}

	@Override
	public void ServerApiResponseRecievedWithException_BSApi(Exception mExp) {
		// Handles a transport or parse failure the same way as status code 1.
		CustomisedProgressDialog.STOP_CUST_DIA();
		if (mConfirmApiCallCount >= 1) {
			CustomDialog.SHOW_DIALOG(this, this,
					"Error occured while retriving your PNR(s).\n\n" + " "
							+ "Please note down your transaction ID "
							+ mTentBook.get(0).getBiWSOBNo(), "OK", null,
					true, false);
		} else {
			CustomDialog.SHOW_DIALOG(this, this,
					"Error occured while retriving your PNR(s).\n Please try"
							+ " again", "OK", null, false, false);
		}
	}

	@Override
	public void onCustomDiaLeft(boolean value) {
		// Called by the OK button of the confirm-error dialog. With a retry already used, it opens
		// the confirmation screen with whatever PNRs were collected, possibly none.
		if (mConfirmApiCallCount >= 1) {
			Intent intent = new Intent(this, BusConfirmationScreen.class);
			Bundle mBundle = new Bundle();
			mBundle.putParcelableArrayList("keySelSrvs",
					mBun.getParcelableArrayList("keySelSrvs"));
			mBundle.putParcelableArrayList(
					"keyPassengerInfo",
					mBun.getParcelableArrayList("keyPassengerInfo"));
			mBundle.putParcelableArrayList("keyTentativeBooking",
					mBun.getParcelableArrayList("keyTentativeBooking"));
			mBundle.putStringArrayList("keyPnr", mArrLstPNRs);
			mBundle.putParcelable("keyCpnRdmMdl",
					mBun.getParcelable("keyCpnRdmMdl"));
			intent.putExtras(mBundle);
			startActivity(intent);
			this.overridePendingTransition(R.anim.slide_in_left,
					R.anim.slide_out_right);
			finish();
		} else {
			// The count is raised before the retry so that a second failure takes the branch
			// above. For example, 0 becomes 1, and the next error dialog then shows the
			// transaction ID.
			mConfirmApiCallCount++;
			if (mNtWkSt.isNetworkAvailable()) {
				CustomisedProgressDialog.SHOW_CUST_DIA(this,
						"Please wait..\n\nWhile fetching your PNR(s)");
				mConfirmBusBooking();
			} else {
				// Without a network connection there is no retry. The user goes to the
				// confirmation screen with an empty PNR list.
				Intent intent = new Intent(this, BusConfirmationScreen.class);
				Bundle mBundle = new Bundle();
				mBundle.putParcelableArrayList("keySelSrvs",
						mBun.getParcelableArrayList("keySelSrvs"));
				mBundle.putParcelableArrayList(
						"keyPassengerInfo",
						mBun.getParcelableArrayList("keyPassengerInfo"));
				mBundle.putParcelableArrayList("keyTentativeBooking",
						mBun.getParcelableArrayList("keyTentativeBooking"));
				mBundle.putStringArrayList("keyPnr",
						mArrLstPNRs);
				mBundle.putParcelable("keyCpnRdmMdl",
						mBun.getParcelable("keyCpnRdmMdl"));
				intent.putExtras(mBundle);
				startActivity(intent);
				this.overridePendingTransition(R.anim.slide_in_left,
						R.anim.slide_out_right);
				finish();
			}
		}
	}

	/**
	 * The right button is hidden in every dialog built here, so this is not reached through
	 * mShowConfirmStopDia.
	 */
	@Override
	public void onCustomDiaRight(boolean value) {
		// NOT IN USE
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.paytmscreen);
		imageViewPaytmImage = findViewById(R.id.imageViewPaytmImage);
		// The extras must be present, because getTentValues reads them straight away. The other
		// fields are created first because the chain started by getTentValues uses them in later
		// callbacks.
		mBun = getIntent().getExtras();
		mArrLstPNRs = new ArrayList<String>();
		mNtWkSt = new NetworkStatus(this);
		mPref = new AppPrefrences(this);
		mCpnRdmMdl = mBun.getParcelable("keyCpnRdmMdl");
		getTentValues();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Applies the theme background to the window each time the screen resumes.
		ChangeTheame.GET_BG_DRAWABLE(getWindow());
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

	// to get checksum
	public void getCheckSum() {
		// The order ID, email, mobile and amount sent here are the same values later placed in the
		// payment parameters.
		RequestParams params = new RequestParams();
		params.put("orderid", orderId);
		params.put("email", emailId);
		params.put("mobile", mobileNumber);
		params.put("amount", transactionAmount);

		invokeWS(params);
	}

	public void invokeWS(RequestParams params) {
		// Show Progress Dialog
		CustomisedProgressDialog.SHOW_CUST_DIA(this, ErrorMessages.PLEASE_WAIT);
		// Make RESTful webservice call using AsyncHttpClient object
		AsyncHttpClient client = new AsyncHttpClient();

		// The progress dialog shown above is closed first thing in both onSuccess and onFailure.
		client.get(StaticUtils.PAYTM_CHECKSUM_URL,
				params, new AsyncHttpResponseHandler() {
					// When the response returned by REST has Http
					// response code '200'

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] response) {
						// Hide Progress Dialog
						CustomisedProgressDialog.STOP_CUST_DIA();

						// Convert the response bytes to a string
						String stringResponse = new String(response);
						Log.e("Success", stringResponse);
						JSONObject jsonObjectResponse;

						try {
							// getString throws JSONException if either CHECKSUMHASH or payt_STATUS
							// is missing. The error dialog then runs, even though payt_STATUS is
							// only logged.
							jsonObjectResponse = new JSONObject(
									stringResponse);
							Log.e("Checksum",
									jsonObjectResponse
											.getString("CHECKSUMHASH"));
							Log.e("Status", jsonObjectResponse
									.getString("payt_STATUS"));

							// this is the response string we require
							checkSumHash = jsonObjectResponse
									.getString("CHECKSUMHASH");

							// The payment starts only here, once checkSumHash has been set.
							startTransaction();

						} catch (JSONException e) {
							e.printStackTrace();
							imageViewPaytmImage.setVisibility(View.VISIBLE);
							mShowConfirmStopDia(ErrorMessages.TRNS_NOT_COMPLETED, null, "OK");
						}
					}

					// When the response returned by REST has Http
					// response code other than '200'

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] errorResponse, Throwable e) {
						// Hide Progress Dialog
						CustomisedProgressDialog.STOP_CUST_DIA();
						// No body is returned when the request never reached the server
						Log.e("Failure", errorResponse != null
								? new String(errorResponse) : "" + e);
						// With no checksum, the payment never starts. The user can only leave
						// through the dialog's OK button, which goes to HomeScreen.
						imageViewPaytmImage.setVisibility(View.VISIBLE);
						mShowConfirmStopDia(ErrorMessages.TRNS_NOT_COMPLETED, null, "OK");
					}
				});
	}
}
