package com.meltanex.coupon.redeempoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.meltanex.Trips;
import com.meltanex.UiWait;
import com.meltanex.utils.MeltaNexHttp;
import com.meltanex.utils.StaticUtils;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CouponRedeemConfirmApiTest {

	@BeforeClass
	public static void server() throws Exception {
		standin.StandInServer.ensureRunning();
	}

	static class Calls implements CouponRedeemApiHandler {
		final List<String> calls = new ArrayList<String>();

		@Override
		public void CouponCpnRdmApiStarted() {
			calls.add("started");
		}

		@Override
		public void CouponCpnRdmApiError(String msg) {
			calls.add("error " + msg);
		}

		@Override
		public void CouponCpnRdmApiFinished(String msg) {
			calls.add("finished " + msg);
		}
	}

	/** The model as FinalBusScreen starts it, with the booking's OB number. */
	static CouponRedeemPointModel model(String obNo) {
		CouponRedeemPointModel m = new CouponRedeemPointModel();
		m.setcouponCode("");
		m.setcouponDetailsID("");
		m.setcouponDiscountAmount("");
		m.setfinalFareAfterAllDiscounts("450");
		m.setgainedPoints("");
		m.setloyaltyDiscountAmount("");
		m.setobNo(obNo);
		m.setredeemedPlanID("");
		m.setredeemedPoints("");
		m.settravelType("SIO");
		return m;
	}

	static List<String> confirm(CouponRedeemPointModel m) {
		Calls handler = new Calls();
		new CouponRedeemConfirmApi(handler).sCall_Cnfm_Rdm_Cpn_Api(m);
		UiWait.until(() -> handler.calls.size() >= 2);
		return handler.calls;
	}

	private static JSONObject post(String url, JSONObject body) throws Exception {
		return new JSONObject(new MeltaNexHttp().establishHttpConnection(url, body));
	}

	/** A coupon and earned points confirmed before payment reach the user's account once the trip is paid. */
	@Test
	public void confirmedCouponAndPointsCountOncePaid() throws Exception {
		String obNo = Trips.hold("103", "1");
		CouponRedeemPointModel m = model(obNo);
		m.setcouponCode("FIRST50");
		m.setcouponDetailsID("11");
		m.setcouponDiscountAmount("50");
		m.setgainedPoints("21");

		List<String> calls = confirm(m);

		assertEquals("started", calls.get(0));
		assertTrue(calls.get(1), calls.get(1).startsWith("finished "));
		assertEquals("success", post(StaticUtils.PAYMENT_PROCESS_INTIALIZATION, new JSONObject().put("obNo", obNo)
				.put("amount", "420").put("pgId", "2").put("oumId", "103").put("emailId", "trips@mail.example")
				.put("mobileNo", "9876500000")).getString("message"));
		JSONObject before = post(StaticUtils.BIREWARD_URL, new JSONObject().put("oumId", "103"));
		Trips.pay(obNo, "success");
		JSONObject after = post(StaticUtils.BIREWARD_URL, new JSONObject().put("oumId", "103"));

		assertEquals("0 0.00", before.getString("totalPointsEarned") + " " + before.getString("balance"));
		assertEquals("21 21 50.00", after.getString("totalPointsEarned") + " " + after.getString("availablePoints") + " "
				+ after.getString("balance"));
		assertFalse(post(StaticUtils.PAYMENT_PROCESS_INTIALIZATION, new JSONObject().put("obNo", obNo).put("amount", "420")
				.put("pgId", "2")).getString("message").equalsIgnoreCase("success"));
	}

	@Test
	public void redeemingMorePointsThanTheUserHasIsRefused() throws Exception {
		CouponRedeemPointModel m = model(Trips.hold("102", "2"));
		m.setredeemedPlanID("RP50");
		m.setredeemedPoints("50");
		m.setloyaltyDiscountAmount("25");

		List<String> calls = confirm(m);

		assertEquals("error You do not have sufficient points to redeem", calls.get(1));
	}

	@Test
	public void unknownBookingIsRefused() throws Exception {
		List<String> calls = confirm(model("NO-SUCH-OB"));
		assertEquals("started", calls.get(0));
		assertTrue(calls.get(1), calls.get(1).startsWith("error "));
	}
}
