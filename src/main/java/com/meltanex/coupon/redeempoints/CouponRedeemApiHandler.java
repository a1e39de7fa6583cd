package com.meltanex.coupon.redeempoints;

/**
 * Receives the result of CouponRedeemConfirmApi on the main thread.
 */
public interface CouponRedeemApiHandler {

	void CouponCpnRdmApiStarted();

	void CouponCpnRdmApiError(String msg);

	void CouponCpnRdmApiFinished(String msg);
}
