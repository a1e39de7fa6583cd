/*
 * Packs the ten fields of a CouponRedeemPointModel into a JSON object under their own names and
 * posts it on a background thread. The handler hears Started first and then Finished or Error,
 * each with a message.
 */
package com.meltanex.coupon.redeempoints;

import android.os.AsyncTask;

import com.meltanex.utils.MeltaNexHttp;
import com.meltanex.utils.StaticUtils;

import org.json.JSONObject;

/**
 * Confirms to the server, before payment, the coupon and the reward points that a booking (by its
 * OB number) uses and earns. Runs in the background and reports on the main thread.
 */
public class CouponRedeemConfirmApi {

	private final CouponRedeemApiHandler mHandler;

	public CouponRedeemConfirmApi(CouponRedeemApiHandler handler) {
		mHandler = handler;
	}

	public void sCall_Cnfm_Rdm_Cpn_Api(final CouponRedeemPointModel model) {
		new AsyncTask<Void, Void, Boolean>() {

			// Stays "Connection error." when no response arrives or the reply can't be parsed as
			// JSON; otherwise it holds the server's message.
			private String mMessage = "Connection error.";

			@Override
			protected void onPreExecute() {
				mHandler.CouponCpnRdmApiStarted();
			}

			@Override
			protected Boolean doInBackground(Void... params) {
				try {
					JSONObject json = new JSONObject();
					// In Android's org.json, putting a null value removes the key, so unset model
					// fields are left out of the body rather than sent as null.
					json.put("couponCode", model.getcouponCode());
					json.put("couponDetailsID", model.getcouponDetailsID());
					json.put("couponDiscountAmount", model.getcouponDiscountAmount());
					json.put("finalFareAfterAllDiscounts", model.getfinalFareAfterAllDiscounts());
					json.put("gainedPoints", model.getgainedPoints());
					json.put("loyaltyDiscountAmount", model.getloyaltyDiscountAmount());
					json.put("obNo", model.getobNo());
					json.put("redeemedPlanID", model.getredeemedPlanID());
					json.put("redeemedPoints", model.getredeemedPoints());
					json.put("travelType", model.gettravelType());
					String response = new MeltaNexHttp().establishHttpConnection(StaticUtils.COUPON_REDEEM_CONFIRM_URL, json);
					if (response == null) {
						return false;
					}
					JSONObject result = new JSONObject(response);
					mMessage = result.optString("message");
					// Only status "0" confirms the redemption, and the server's message is passed
					// on either way.
					return result.optString("status").equals("0");
				} catch (Exception e) {
					e.printStackTrace();
					return false;
				}
			}

			@Override
			protected void onPostExecute(Boolean confirmed) {
				if (confirmed) {
					mHandler.CouponCpnRdmApiFinished(mMessage);
				} else {
					mHandler.CouponCpnRdmApiError(mMessage);
				}
			}
		}.execute();
	}
}
