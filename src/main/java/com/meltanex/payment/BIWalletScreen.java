/*
 * Runs a wallet payment for a tentative bus booking inside a WebView, then confirms the booking
 * with the server. onCreate reads the booking bundle, and mInItWidgets loads a local form that
 * posts the encrypted request. After each page load the page html goes to InterceptPostBackValue,
 * which waits for the result form, decrypts the reply, and then either calls mCallConfirmBooking
 * or shows the error panel. The SOAP result returns through the EventHandler_BSApi callbacks,
 * which open BusConfirmationScreen with the PNRs or show a dialog whose left button retries at
 * most once. gatewayTransactionID, mArrLstPNRs and mConfirmApiCallCount carry state between these
 * steps.
 */
package com.meltanex.payment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltanex.HomeScreen;
import com.meltanex.R;
import com.meltanex.appconstant.NetworkStatus;
import com.meltanex.bus.BusConfirmationScreen;
import com.meltanex.bus.models.TentativeBooking;
import com.meltanex.bus.srvapi.BusServerApi;
import com.meltanex.bus.srvapi.EventHandler_BSApi;
import com.meltanex.bus.srvapi.confirmBkgResponse;
import com.meltanex.utils.BICryptoUtil;
import com.meltanex.utils.ChangeTheame;
import com.meltanex.utils.CustomDialog;
import com.meltanex.utils.CustomDialogHandlers;
import com.meltanex.utils.CustomisedProgressDialog;
import com.meltanex.utils.ErrorMessages;
import com.meltanex.utils.StaticUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.ksoap2.serialization.SoapObject;

public class BIWalletScreen extends Activity implements View.OnClickListener,
		EventHandler_BSApi, CustomDialogHandlers {
	private WebView mWvWallet;
	private Bundle mBun;
	/**
	 * Set from the decrypted wallet reply and reused when onCustomDiaLeft repeats the confirm
	 * call.
	 */
	private String gatewayTransactionID;
	/**
	 * Entry 0 supplies the outward fields of every request. A second entry, when present, supplies
	 * the return fields and turns the trip into a return trip.
	 */
	private ArrayList<TentativeBooking> mTentBook;
	private ArrayList<String> mArrLstPNRs;
	/**
	 * Set once the result page is seen, so the confirm flow starts only once even though
	 * onPageFinished reports every page load.
	 */
	private boolean mIsCalledConfirmBooking = false;
	/**
	 * Zero until the first retry, which onCustomDiaLeft counts. Once it is above zero, the error
	 * dialogs show the booking order number, and the next left-button press moves on to the
	 * confirmation screen instead of retrying.
	 */
	private int mConfirmApiCallCount = 0;
	private NetworkStatus mNtWkSt;
	private Dialog mStopDialog;

	private TextView mTvError;
	private Button mBtnOk;
	private LinearLayout mLinPymt, mLinLayError;

	/**
	 * Returns the text after the first occurrence of a and before the last occurrence of b. It
	 * returns an empty string when either marker is missing or nothing lies between them. For
	 * example, between of <input value="abc"> with value= and > gives "abc" with its quotes still
	 * attached.
	 */
	public static String between(String value, String a, String b) {
		// Return a substring between the two strings.
		int posA = value.indexOf(a);
		if (posA == -1) {
			return "";
		}
		int posB = value.lastIndexOf(b);
		if (posB == -1) {
			return "";
		}
		int adjustedPosA = posA + a.length();
		if (adjustedPosA >= posB) {
			return "";
		}
		return value.substring(adjustedPosA, posB);
	}

	/**
	 * Builds the confirm-booking SOAP object from the tentative bookings plus a nested pgInfo
	 * payment block, and sends it asynchronously. The answer arrives in
	 * ServerApiResponseRecieved_BSApi or the exception callback. With one booking the return
	 * fields are empty strings and tripNo and tripType are 1 and O. With two bookings, entry 1
	 * fills the return fields and they become 2 and R.
	 */
	private void mCallConfirmBooking(String mGatewayTransactionID) {

		BusServerApi mBusServer = BusServerApi
				.GET_OBJ_BUS_SERVER_API(BIWalletScreen.this);

		SoapObject confirmBookingRequest = new SoapObject();
		confirmBookingRequest.addProperty(
				"biReturnWSClientRefNo",
				mTentBook.size() > 1 ? mTentBook.get(1).getBiWSClientRefNo()
						: "");
		confirmBookingRequest.addProperty("biReturnWSOBNo",
				mTentBook.size() > 1 ? mTentBook.get(1).getBiWSOBNo() : "");
		confirmBookingRequest.addProperty("biWSClientRefNo", mTentBook.get(0)
				.getBiWSClientRefNo());
		confirmBookingRequest.addProperty("biWSOBNo", mTentBook.get(0).getBiWSOBNo());
		confirmBookingRequest.addProperty("oumID", mTentBook.get(0).getOumID());
		confirmBookingRequest.addProperty("returnStuID",
				mTentBook.size() > 1 ? mTentBook.get(1).getStuId() : "");

		confirmBookingRequest.addProperty("stuID", mTentBook.get(0).getStuId());
		confirmBookingRequest.addProperty("tripNo", mTentBook.size() > 1 ? "2" : "1");
		confirmBookingRequest.addProperty("tripType", mTentBook.size() > 1 ? "R" : "O");

		// Only the amount, the gateway transaction ID and the time vary here; the other payment
		// fields are fixed strings. The shown callers reach this method after a wallet reply with
		// status 0, or on a retry.
		SoapObject paymentDetailsRequest = new SoapObject();
		paymentDetailsRequest.addProperty("authStatus", "success");
		paymentDetailsRequest.addProperty("bankId", "0");
		paymentDetailsRequest.addProperty("bankMerchantId", "0");
		paymentDetailsRequest.addProperty("bankRefNo", "0");
		paymentDetailsRequest.addProperty("gatewayAmount",
				mBun.getString("keyAmtToBePaid"));
		paymentDetailsRequest.addProperty("gatewayMoreInfo", "");
		paymentDetailsRequest.addProperty("gatewayRemarks", "success");
		paymentDetailsRequest.addProperty("gatewayStatus", "success");
		paymentDetailsRequest.addProperty("gatewayTransactionID",
				mGatewayTransactionID);
		paymentDetailsRequest.addProperty("tranDateTime", mGetTrnsTime());
		confirmBookingRequest.addProperty("pgInfo", paymentDetailsRequest);
		// Exceptions from starting the call are printed and not passed to any of the callbacks.
		try {

			mBusServer.ConfirmBookingAsync(confirmBookingRequest);
		} catch (Exception e1) {
			e1.printStackTrace();
		}

	}

	/**
	 * Formats the current device time on a 24-hour clock using the default locale and time zone.
	 */
	private String mGetTrnsTime() {
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return df.format(new Date());
	}

	private void mInItWidgets() {
		mLinPymt = findViewById(R.id.xLinPymt);
		mWvWallet = findViewById(R.id.xWvWallet);
		mLinLayError = findViewById(R.id.xLinLayError);
		mLinLayError.setVisibility(View.GONE);
		mTvError = findViewById(R.id.xTvError);
		mBtnOk = findViewById(R.id.xBtnOk);
		mBtnOk.setOnClickListener(this);
		// JavaScript is needed both for the form that submits itself on load and for the HTMLOUT
		// bridge registered on the next line.
		mWvWallet.getSettings().setJavaScriptEnabled(true);
		mWvWallet.addJavascriptInterface(new InterceptPostBackValue(), "HTMLOUT");
		mWvWallet.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				// After every page load, the whole html element's content is wrapped in Meltanex
				// tags and passed to mInterCept. mInterCept ignores any page without the result
				// form.
				mWvWallet
						.loadUrl("javascript:window.HTMLOUT.mInterCept('<Meltanex>'+document.getElementsByTagName('html')[0].innerHTML+'</Meltanex>');");

			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);

			}
		});
		// Loads the locally built form with no base URL; its onload handler posts the request to
		// the wallet action URL.
		mWvWallet.loadDataWithBaseURL(null, mInitializePostData(), "text/html",
				"UTF-8", null);
	}

	/**
	 * Joins merchant ID, password, email, mobile, booking order number, amount and redirect URL,
	 * each followed by a pipe, giving a string like a|b|c|d|e|f|url|. It encrypts that string with
	 * the wallet key and places it in a hidden field of a form that submits itself.
	 */
	private String mInitializePostData() {
		String walletKey = "YOUR_WALLET_KEY";

		ArrayList<String> mDataLst = new ArrayList<String>();

		mDataLst.add("YOUR_MERCHANT_ID");

		mDataLst.add("YOUR_WALLET_PASSWORD");
		mDataLst.add(mBun.getString("keyEmail"));
		mDataLst.add(mBun.getString("keyMobile"));
		mDataLst.add(mTentBook.get(0).getBiWSOBNo());
		mDataLst.add(mBun.getString("keyAmtToBePaid"));

		mDataLst.add(StaticUtils.BI_WALLET_REDIRECT_URL);
		String mReqString = "";
		for (String data : mDataLst) {
			mReqString = mReqString + data + "|";
		}
		// When encryption throws, the exception is printed and encryptedData stays null, so
		// concatenation writes the text null into the field value.
		String encryptedData = null;
		try {
			encryptedData = BICryptoUtil.encrypt(walletKey,
					mReqString);
		} catch (InvalidKeyException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (InvalidKeySpecException e) {
			e.printStackTrace();
		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
		} catch (InvalidAlgorithmParameterException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IllegalBlockSizeException e) {
			e.printStackTrace();
		} catch (BadPaddingException e) {
			e.printStackTrace();
		}
		// The body's onload handler submits walletForm, so the page posts as soon as it renders.
		String mhtml = "<html><head></head><body onload=\"document.getElementById('walletForm').submit();\">"
				+ "<h1>Loading ... </h1>";
		mhtml += "<form id='walletForm' method='POST' action='"
				+ StaticUtils.BI_WALLET_ACTION_URL + "'>";
		mhtml += "<input type='hidden' name='encryption''"
				+ " value='"
				+ encryptedData
				+ "'/>";
		mhtml += "</form></body></html>";
		return mhtml;
	}

	@Override
	public void ServerApiCallStarted_BSApi() {

	}

	@Override
	public void ServerApiResponseRecieved_BSApi(String mApiType,
			Object mApiResponse) {
		// Treats every response as a confirm-booking result. The status code text is trimmed and
		// parsed as an int, and codes other than 0 and 1 match no case, so nothing happens for
		// them.
		confirmBkgResponse mBkgResponse = (confirmBkgResponse) mApiResponse;
		switch (Integer.parseInt(mBkgResponse.wsResponse.statusCode.toString()
				.trim())) {

		case 0:
			// A return trip expects a comma-separated pnrNo and adds one list entry per leg; a
			// one-way trip adds pnrNo as received.
			if (mTentBook.size() > 1) {
				String mPnrs[] = mBkgResponse.pnrNo.trim().split(",");
				for (int i = 0; i < mPnrs.length; i++) {
					mArrLstPNRs.add(mPnrs[i]);
				}
			} else {
				mArrLstPNRs.add(mBkgResponse.pnrNo);
			}
			CustomisedProgressDialog.STOP_CUST_DIA();
			// Copies the selected services, passengers, tentative bookings and coupon model from
			// the incoming bundle, adds the PNR list, opens the confirmation screen and closes
			// this one.
			Intent mBookingCompleeted = new Intent(this,
					BusConfirmationScreen.class);
			Bundle mBunConfirmation = new Bundle();
			mBunConfirmation.putParcelableArrayList("keySelSrvs",
					mBun.getParcelableArrayList("keySelSrvs"));
			mBunConfirmation.putParcelableArrayList("keyPassengerInfo",
					mBun.getParcelableArrayList("keyPassengerInfo"));
			mBunConfirmation.putParcelableArrayList("keyTentativeBooking",
					mBun.getParcelableArrayList("keyTentativeBooking"));
			mBunConfirmation.putStringArrayList("keyPnr", mArrLstPNRs);
			mBunConfirmation.putParcelable("keyCpnRdmMdl",
					mBun.getParcelable("keyCpnRdmMdl"));
			mBookingCompleeted.putExtras(mBunConfirmation);
			startActivity(mBookingCompleeted);
			finish();
			break;
		case 1:
			CustomisedProgressDialog.STOP_CUST_DIA();
			// Before any retry the message asks the user to try again. After a retry it shows the
			// first booking's order number instead. onCustomDiaLeft reads the same count to choose
			// between retrying and moving on.
			if (mConfirmApiCallCount == 0) {
				CustomDialog
						.SHOW_DIALOG(
								this,
								this,
								"Error occured while retriving your PNR(s).\n Please try again",
								"OK", null, false, false);
			} else {
				CustomDialog
						.SHOW_DIALOG(
								this,
								this,
								"Error occured while retriving your PNR(s).\n\n"
										+ " Please note down your transaction ID "
										+ mTentBook.get(0).getBiWSOBNo(), "OK",
								null, true, false);
			}
			break;

		}

	}

	@Override
	public void ServerApiResponseRecievedWithException_BSApi(Exception mExe) {
		// Uses the same two-stage messages as status code 1, so a thrown error and a failure code
		// lead to the same dialog flow.
		CustomisedProgressDialog.STOP_CUST_DIA();

		if (mConfirmApiCallCount == 0) {
			CustomDialog
					.SHOW_DIALOG(
							this,
							this,
							"Error occured while retriving your PNR(s).\n Please try again",
							"OK", null, false, false);
		} else {
			CustomDialog
					.SHOW_DIALOG(
							this,
							this,
							"Error occured while retriving your PNR(s).\n\n"
									+ " Please note down your transaction ID "
									+ mTentBook.get(0).getBiWSOBNo(), "OK",
							null, true, false);
		}

	}

	@Override
	public void ServerApiCallStopped_BSApi() {

	}

	@Override
	public void onBackPressed() {
		// Back does not leave directly: a dialog that cannot be dismissed by touching outside it
		// asks whether to stop. Yes opens HomeScreen and No only closes the dialog.
		mStopDialog = new Dialog(this);
		mStopDialog.setCancelable(false);
		mStopDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mStopDialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));
		mStopDialog.setCanceledOnTouchOutside(false);
		mStopDialog.setContentView(R.layout.customdialog);
		mStopDialog.show();
		Window window = mStopDialog.getWindow();
		Button mBtnLft = window.findViewById(R.id.xBtnLft);
		Button mBtnRght = window.findViewById(R.id.xBtnRght);
		View mVwSep = window.findViewById(R.id.xVwSep);
		TextView mTvMsg = window.findViewById(R.id.xTvMsg);
		mTvMsg.setText(ErrorMessages.STOP_TRANSACTION);
		mBtnRght.setText("No");
		mBtnRght.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				mStopDialog.dismiss();

			}
		});
		mBtnLft.setText("Yes");
		mBtnLft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				mStopDialog.dismiss();
				Intent mHomeScreen = new Intent(getApplicationContext(),
						HomeScreen.class);
				// When HomeScreen is already in the task, CLEAR_TOP removes the activities above
				// it rather than stacking a new copy.
				mHomeScreen.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(mHomeScreen);
				overridePendingTransition(R.anim.slide_in_right,
						R.anim.slide_out_left);

			}
		});

	}

	@Override
	public void onClick(View mClkView) {
		// Only the OK button of the error panel is handled here; it goes home in the same way as
		// the Yes button of the back dialog.
		switch (mClkView.getId()) {
		case R.id.xBtnOk:
			Intent mHomeScreen = new Intent(getApplicationContext(),
					HomeScreen.class);
			mHomeScreen.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(mHomeScreen);
			break;

		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.biwallet_screen);
		// Keeps the display awake while the payment page is open.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		mNtWkSt = new NetworkStatus(this);
		mBun = getIntent().getExtras();
		// The extras must hold keyTentativeBooking with at least one entry. The same bundle is
		// read again to build the confirmation screen's extras.
		mTentBook = mBun.getParcelableArrayList("keyTentativeBooking");
		mArrLstPNRs = new ArrayList<String>();
		mInItWidgets();
	}

	@Override
	public void onCustomDiaLeft(boolean value) {
		// Called from the error dialog's left button. After a retry has been made, it moves to the
		// confirmation screen with whatever PNRs were collected. On the first press it counts the
		// retry, then calls the server again if the network is up, or goes straight to the
		// confirmation screen if it is not.
		if (mConfirmApiCallCount >= 1) {

			Intent mBookingCompleeted = new Intent(this,
					BusConfirmationScreen.class);
			Bundle mBunConfirmation = new Bundle();
			mBunConfirmation.putParcelableArrayList("keySelSrvs",
					mBun.getParcelableArrayList("keySelSrvs"));
			mBunConfirmation.putParcelableArrayList("keyPassengerInfo",
					mBun.getParcelableArrayList("keyPassengerInfo"));
			mBunConfirmation.putParcelableArrayList("keyTentativeBooking",
					mBun.getParcelableArrayList("keyTentativeBooking"));
			mBunConfirmation.putStringArrayList("keyPnr", mArrLstPNRs);
			mBunConfirmation.putParcelable("keyCpnRdmMdl",
					mBun.getParcelable("keyCpnRdmMdl"));
			mBookingCompleeted.putExtras(mBunConfirmation);
			startActivity(mBookingCompleeted);
			finish();
		} else {
			mConfirmApiCallCount++;
			if (mNtWkSt.isNetworkAvailable()) {
				CustomisedProgressDialog.SHOW_CUST_DIA(this,
						"Please wait..\n\nWhile fetching your PNR(s)");
				mCallConfirmBooking(gatewayTransactionID);
			} else {

				Intent mBookingCompleeted = new Intent(this,
						BusConfirmationScreen.class);
				Bundle mBunConfirmation = new Bundle();
				mBunConfirmation.putParcelableArrayList("keySelSrvs",
						mBun.getParcelableArrayList("keySelSrvs"));
				mBunConfirmation.putParcelableArrayList("keyPassengerInfo",
						mBun.getParcelableArrayList("keyPassengerInfo"));
				mBunConfirmation.putParcelableArrayList("keyTentativeBooking",
						mBun.getParcelableArrayList("keyTentativeBooking"));
				mBunConfirmation.putStringArrayList("keyPnr", mArrLstPNRs);
				mBunConfirmation.putParcelable("keyCpnRdmMdl",
						mBun.getParcelable("keyCpnRdmMdl"));
				mBookingCompleeted.putExtras(mBunConfirmation);
				startActivity(mBookingCompleeted);
				finish();
			}
		}

	}

	@Override
	public void onCustomDiaRight(boolean value) {
		// Only a true value closes this screen, with the slide animation set just before finish.
		if (value) {

			overridePendingTransition(R.anim.slide_in_left,
					R.anim.slide_out_right);
			finish();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mConfirmApiCallCount = 0;
	}

	@Override
	public void onResume() {
		super.onResume();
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

	/**
	 * Registered as HTMLOUT for page scripts. Its method is called on a WebView background thread,
	 * so all view and Jsoup work is posted with runOnUiThread.
	 */
	class InterceptPostBackValue {
		@SuppressWarnings("unused")
		@JavascriptInterface
		public void mInterCept(final String html) {
			// process the html as needed by the app
			if (html
					.contains("<form name=\"myform\" method=\"post\">")) {
				System.out.println("here" + html);
				// Checked and set on the bridge thread before posting, so a second report of the
				// result page cannot queue a second confirmation.
				if (!mIsCalledConfirmBooking) {
					mIsCalledConfirmBooking = true;
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							Element doc = Jsoup.parse(html);
							Log.e("BI Res", html);

							// Takes the first input whose name contains encryption and keeps the
							// text between value= and the last >. It then drops the first and last
							// characters, which are the quotes around the value.
							String decryptsbleData = doc
									.select("input[name*=encryption]")
									.first()
									.toString();
							decryptsbleData = between(decryptsbleData, "value=",
									">");
							decryptsbleData = decryptsbleData.substring(1,
									decryptsbleData.length() - 1);
							Log.e("decryptsbleData", decryptsbleData);

							try {
								decryptsbleData = BICryptoUtil.decrypt(
										"YOUR_WALLET_KEY", decryptsbleData);
							} catch (InvalidKeyException e) {
								e.printStackTrace();
							} catch (NoSuchAlgorithmException e) {
								e.printStackTrace();
							} catch (InvalidKeySpecException e) {
								e.printStackTrace();
							} catch (NoSuchPaddingException e) {
								e.printStackTrace();
							} catch (InvalidAlgorithmParameterException e) {
								e.printStackTrace();
							} catch (UnsupportedEncodingException e) {
								e.printStackTrace();
							} catch (IllegalBlockSizeException e) {
								e.printStackTrace();
							} catch (BadPaddingException e) {
								e.printStackTrace();
							} catch (IOException e) {
								e.printStackTrace();
							}

							// The decrypted reply is pipe-separated. With at least seven fields,
							// field 0 is the status, field 1 the message and field 3 the gateway
							// transaction ID. With fewer fields the status stays empty, which
							// leads to the error branch.
							String messages[] = decryptsbleData.split("\\|");
							String tranStatus = "", transactionMsg = "", trnsID = null, discount, BIRefnumber, mTotalAmount, msg;
							if (messages.length >= 7)

							{
								tranStatus = messages[0];
								transactionMsg = messages[1];
								msg = messages[2];
								trnsID = messages[3];
								BIRefnumber = messages[4];
								mTotalAmount = messages[5];
								discount = messages[6];
							}

							// Status 0 shows the progress dialog and starts the confirm call with
							// the transaction ID. Any other status hides the payment view and
							// shows the error panel, with a separate message when the text is
							// Canceled By User.
							if (tranStatus.equalsIgnoreCase("0")) {
								CustomisedProgressDialog
										.SHOW_CUST_DIA(
												BIWalletScreen.this,
												"Please wait..\n\nWhile fetching your PNR(s)");
								gatewayTransactionID = trnsID;
								mCallConfirmBooking(gatewayTransactionID);
							} else {
								mWvWallet.stopLoading();
								mLinPymt.setVisibility(View.GONE);
								mLinLayError.setVisibility(View.VISIBLE);

								if (transactionMsg
										.equalsIgnoreCase("Canceled By User")) {
									mTvError.setText(ErrorMessages.TRNS_USER_CANCELLED);
								} else {
									mTvError.setText(ErrorMessages.TRNS_NOT_COMPLETED);
								}

							}

						}
					});

				}
			}
		}
	}
}
