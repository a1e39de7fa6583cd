/*
 * Holds the back-end addresses and a few input helpers. Every service URL is SERVER_URL plus a
 * path, and SERVER_URL itself comes from the meltanex.server system property with a local default.
 * The static methods convert 24-hour times and check email addresses and mobile numbers for the
 * screens.
 */
package com.meltanex.utils;

import android.util.Patterns;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class StaticUtils {

	// Where the app's back ends answer, over HTTPS. The one setting: -Dmeltanex.server=https://host:port
	public static final String SERVER_URL = System.getProperty("meltanex.server", "https://127.0.0.1:18080");

	// SOAP bus-reservation service
	public static final String SOAP_API_URL = SERVER_URL + "/soap";

	// The app's own JSON service
	public static final String BUS_INDIA_COUPON_URL = SERVER_URL + "/api/offers";
	/**
	 * Like every URL here, this is fixed when the class loads, so the meltanex.server property
	 * must be set before StaticUtils is first used; changing it afterwards has no effect.
	 */
	public static final String FEEDBACK_URL = SERVER_URL + "/api/feedback";
	public static final String LOGIN_URL = SERVER_URL + "/api/login";
	public static final String BUS_INDIA_FB_GOOGLE_URL = SERVER_URL + "/api/social-login";
	public static final String BIREWARD_URL = SERVER_URL + "/api/reward";
	public static final String APLLY_COUPON_URL = SERVER_URL + "/api/apply-coupon";
	public static final String EARNPOINT_URL = SERVER_URL + "/api/earn-points";
	public static final String REDEEM_URL = SERVER_URL + "/api/redeem";
	public static final String PAYMENT_PROCESS_INTIALIZATION = SERVER_URL + "/api/payment-init";
	public static final String TRANSACTIONS_URL = SERVER_URL + "/api/transactions";
	public static final String COUPON_REDEEM_CONFIRM_URL = SERVER_URL + "/api/redeem-confirm";
	public static final String WEBLINK_URL = SERVER_URL + "/ticket";
	public static final String REGISTER_URL = SERVER_URL + "/api/register";
	public static final String UPDATE_PROFILE_URL = SERVER_URL + "/api/update-profile";

	// Company wallet (form posted from a WebView) and its return address
	public static final String BI_WALLET_ACTION_URL = SERVER_URL + "/wallet/pay";
	public static final String BI_WALLET_REDIRECT_URL = SERVER_URL + "/wallet/return";

	// Paytm
	public static final String PAYTM_CHECKSUM_URL = SERVER_URL + "/paytm/getChecksum";
	/**
	 * Fixed values not built from SERVER_URL, so pointing the app at another server leaves them
	 * unchanged.
	 */
	public static final String PAYTM_MERCHANT_ID = "MeltaNex00001";
	public static final String PAYTM_CHANNEL_ID = "WAP";
	public static final String PAYTM_INDUSTRY_TYPE_ID = "Retail";
	public static final String PAYTM_WEBSITE = "APPSTAGING";
	public static final String PAYTM_CALLBACK_URL = SERVER_URL + "/paytm/callback";

	// The app's store listing
	public static final String GPS_URL = "https://play.google.com/store/apps/details?id=com.meltanex";

	public static final String SHARE_TEXT_SUB = "MeltaNex - book your bus tickets";
	/**
	 * Built once at class load from the store listing link.
	 */
	public static final String SHARE_TEXT = "Book bus tickets, pick your seats and get offers with the MeltaNex app: " + GPS_URL;

	/** "HH:mm" (24 hours) to "hh:mm AM/PM"; anything else comes back as it was. */
	public static String CONVERT_TIME_IN_12_HRS(String time) {
		// Null passes straight through.
		if (time == null) {
			return null;
		}
		try {
			SimpleDateFormat in = new SimpleDateFormat("HH:mm", Locale.US);
			// Non-lenient, so an hour past 23 or a minute past 59 fails to parse and the input
			// comes back unchanged. Examples: "17:30" gives "05:30 PM", " 09:05 " gives "09:05 AM"
			// after the trim, and "25:00" stays "25:00".
			in.setLenient(false);
			return new SimpleDateFormat("hh:mm a", Locale.US).format(in.parse(time.trim()));
		} catch (Exception e) {
			return time;
		}
	}

	public static boolean isValidEmail(String email) {
		// Null gives false; surrounding spaces are ignored before matching the platform's email
		// pattern.
		return email != null && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
	}

	/** The message for a mobile number that is empty or not ten digits long, else "". */
	public static String mobileNumberError(String mobile) {
		// Only the length is checked, so the argument must not be null and any ten characters,
		// digits or not, return "". Example: nine characters give MOBILE_NO_LESS_DIGITS and eleven
		// give VALID_MOBILE_NO.
		if (mobile.length() == 0) {
			return ErrorMessages.NOT_ENTERED_MOBILE_NO;
		}
		if (mobile.length() < 10) {
			return ErrorMessages.MOBILE_NO_LESS_DIGITS;
		}
		if (mobile.length() > 10) {
			return ErrorMessages.VALID_MOBILE_NO;
		}
		return "";
	}
}
