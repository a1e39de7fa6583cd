package com.meltanex.coupon.redeempoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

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

	static List<String> confirm(CouponRedeemPointModel m) throws InterruptedException {
		Calls handler = new Calls();
		new CouponRedeemConfirmApi(handler).sCall_Cnfm_Rdm_Cpn_Api(m);
		long end = System.currentTimeMillis() + 15000;
		while (handler.calls.size() < 2 && System.currentTimeMillis() < end) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return handler.calls;
	}

	@Test
	public void unknownBookingIsRefused() throws Exception {
		List<String> calls = confirm(model("NO-SUCH-OB"));
		assertEquals("started", calls.get(0));
		assertTrue(calls.get(1), calls.get(1).startsWith("error "));
	}
}
