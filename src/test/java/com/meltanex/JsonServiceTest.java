package com.meltanex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.meltanex.utils.MeltaNexHttp;
import com.meltanex.utils.StaticUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's JSON calls, as its screens make them through MeltaNexHttp, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class JsonServiceTest {

	@BeforeClass
	public static void server() throws Exception {
		standin.StandInServer.ensureRunning();
	}

	private static JSONObject post(String url, Object... keyValues) throws Exception {
		JSONObject body = new JSONObject();
		for (int i = 0; i < keyValues.length; i += 2) {
			body.put((String) keyValues[i], keyValues[i + 1]);
		}
		return new JSONObject(new MeltaNexHttp().establishHttpConnection(url, body));
	}

	@Test
	public void offersListOnlyCouponsValidToday() throws Exception {
		JSONArray offers = new JSONObject(new MeltaNexHttp().establishHttpConnection(StaticUtils.BUS_INDIA_COUPON_URL))
				.getJSONArray("meltanexOfferDetails");
		String codes = "";
		for (int i = 0; i < offers.length(); i++) {
			codes += offers.getJSONObject(i).getString("couponCode") + " ";
			assertTrue(offers.getJSONObject(i).getString("validity").matches("\\d{4}-\\d{2}-\\d{2}"));
		}
		assertEquals("FIRST50 SAVE10 ", codes);
	}

	@Test
	public void loginAnswersTheProfileOrRefusesAWrongPassword() throws Exception {
		JSONObject ok = post(StaticUtils.LOGIN_URL, "userName", "asha.rao@example.com", "password", "asha@123");
		assertEquals("Success", ok.getString("message"));
		assertEquals("101", ok.getJSONObject("profile").getString("id"));
		assertEquals("Asha Rao", ok.getJSONObject("profile").getString("fullName"));

		JSONObject wrong = post(StaticUtils.LOGIN_URL, "userName", "asha.rao@example.com", "password", "asha@124");
		assertFalse(wrong.getString("message").equalsIgnoreCase("Success"));
	}

	@Test
	public void socialLoginSignsUpANewEmailOnceThenFindsIt() throws Exception {
		JSONObject first = post(StaticUtils.BUS_INDIA_FB_GOOGLE_URL, "emailId", "ravi.k@example.com", "name", "Ravi K", "method", "GGL");
		assertFalse(first.getString("message").equalsIgnoreCase("User exists"));
		JSONObject again = post(StaticUtils.BUS_INDIA_FB_GOOGLE_URL, "emailId", "ravi.k@example.com", "name", "Ravi K", "method", "FBK");
		assertEquals("User exists", again.getString("message"));
		assertEquals(first.getJSONObject("profile").getString("id"), again.getJSONObject("profile").getString("id"));
		assertEquals("ravi.k@example.com", again.getJSONObject("profile").getString("name"));
	}

	@Test
	public void rewardComputesTierAndValueOrRefusesAnUnknownUser() throws Exception {
		JSONObject r = post(StaticUtils.BIREWARD_URL, "oumId", "102");
		assertEquals("Gold", r.getString("tierStatus"));
		assertEquals("20", r.getString("availablePoints"));
		assertEquals("10.00", r.getString("valueOfPoints"));
		assertEquals("0", r.getString("pointsToNextTier"));

		assertFalse(post(StaticUtils.BIREWARD_URL, "oumId", "1").has("tierStatus"));
	}

	@Test
	public void couponDiscountsEachTripThatMeetsItsRules() throws Exception {
		// 10% capped at 150: 2000 gives 150, 450 gives 45
		JSONObject round = post(StaticUtils.APLLY_COUPON_URL, "spmID1", "2,2", "stuFare", "2000,450", "totalSeats", "2,1",
				"journeyDate", "10/10/2030,12/10/2030", "cpnCode", "save10", "travelType", "R", "applicationType", "BUS", "oumID", "101");
		assertEquals("0", round.getString("status"));
		assertEquals("150", round.getString("discountValue"));
		assertEquals("0", round.getString("returnStatus"));
		assertEquals("45", round.getString("returnDiscountValue"));

		// FIRST50 needs a fare of 300: the return trip of 250 gets none
		JSONObject partly = post(StaticUtils.APLLY_COUPON_URL, "stuFare", "450,250", "cpnCode", "FIRST50", "travelType", "R");
		assertEquals("0", partly.getString("status"));
		assertEquals("1", partly.getString("returnStatus"));
		assertEquals("1", post(StaticUtils.APLLY_COUPON_URL, "stuFare", "250", "cpnCode", "FIRST50", "travelType", "O").getString("status"));
	}

	@Test
	public void unknownOrExpiredCouponIsRefusedWithAMessage() throws Exception {
		for (String code : new String[]{"NOSUCH", "MONSOON20"}) {
			JSONObject r = post(StaticUtils.APLLY_COUPON_URL, "stuFare", "900", "cpnCode", code, "travelType", "O");
			assertEquals("1", r.getString("status"));
			assertTrue(r.getString("statusMsg").length() > 0);
			r.getString("returnStatus");
		}
	}

	@Test
	public void earnedPointsFollowTheFare() throws Exception {
		assertEquals("45", post(StaticUtils.EARNPOINT_URL, "fare", "900").getString("gainedPoints"));
	}

	@Test
	public void redeemPicksTheLargestPlanOrRefusesTooFewPoints() throws Exception {
		// user 101 has 540 points: the 200-point plan fits a fare of 450, only the 100-point one a fare of 80
		JSONObject big = post(StaticUtils.REDEEM_URL, "fare", "450.0", "oumID", "101");
		assertEquals("0", big.getString("status"));
		assertEquals("200", big.getString("redeemedpoints"));
		assertEquals(100f, Float.valueOf(big.getString("loyalty_disc_amt")), 0f);
		assertEquals("RP100", post(StaticUtils.REDEEM_URL, "fare", "80", "oumID", "101").getString("redeemplanid"));

		JSONObject none = post(StaticUtils.REDEEM_URL, "fare", "450.0", "oumID", "102");
		assertEquals("1", none.getString("status"));
		assertEquals("You do not have sufficient points to redeem", none.getString("statusMsg"));
	}

	@Test
	public void feedbackIsTakenWithRatingsFromOneToFive() throws Exception {
		assertEquals("1", post(StaticUtils.FEEDBACK_URL, "name", "Asha", "emailId", "asha.rao@example.com", "mobileNo", "9845012345",
				"applicationType", "Bus", "usefullness_rating", "4.0", "easyOfUse_rating", "3.0", "design_rating", "5.0",
				"feedbackDescription", "Easy booking").getString("status"));
		assertEquals("0", post(StaticUtils.FEEDBACK_URL, "applicationType", "Bus", "usefullness_rating", "0.0",
				"easyOfUse_rating", "3.0", "design_rating", "5.0", "feedbackDescription", "x").getString("status"));
	}

	@Test
	public void paytmChecksumSignsTheOrderAndNeedsAllFourFields() throws Exception {
		String query = "?orderid=OB7&email=asha.rao%40example.com&mobile=9845012345&amount=450";
		JSONObject r = new JSONObject(new MeltaNexHttp().establishHttpConnection(StaticUtils.PAYTM_CHECKSUM_URL + query));
		assertEquals(r.getString("CHECKSUMHASH"),
				new JSONObject(new MeltaNexHttp().establishHttpConnection(StaticUtils.PAYTM_CHECKSUM_URL + query)).getString("CHECKSUMHASH"));
		r.getString("payt_STATUS");
		assertNull(new MeltaNexHttp().establishHttpConnection(StaticUtils.PAYTM_CHECKSUM_URL + "?orderid=OB7"));
	}
}
