/*
 * Wraps one private SharedPreferences file behind paired save and get methods, with one string key
 * per value. Every save goes through apply, and every get falls back to "" for an absent key.
 */
package com.meltanex.appconstant;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The logged-in user's profile and a few app dates, in one preferences file that every instance
 * shares, so a new instance reads at once what another one saved. An empty name means a guest.
 * Every getter returns "" for a value that was never saved.
 */
public class AppPrefrences {

	private static final String FILE = "meltanex_prefs";

	private final SharedPreferences mPrefs;

	public AppPrefrences(Context context) {
		// The application context is used so the instance does not keep an activity alive. Every
		// instance opens the same file by name, which is why they all see the same values.
		mPrefs = context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
	}

	private void save(String key, String value) {
		// apply() updates the in-memory values at once and writes the file in the background. A
		// get right after a save therefore sees the new value even before the write finishes.
		mPrefs.edit().putString(key, value).apply();
	}

	private String get(String key) {
		// "" is the default for an absent key, so callers get an empty string rather than null.
		// The profile screens show it as empty text.
		return mPrefs.getString(key, "");
	}

	public void saveName(String value) {
		save("name", value);
	}

	public String getName() {
		return get("name");
	}

	public void saveEmail(String value) {
		save("email", value);
	}

	public String getEmail() {
		return get("email");
	}

	public void savePhoneNo(String value) {
		save("phoneNo", value);
	}

	public String getPhoneNo() {
		return get("phoneNo");
	}

	public void saveMobileNo(String value) {
		save("mobileNo", value);
	}

	public String getMobileNo() {
		return get("mobileNo");
	}

	public void saveGender(String value) {
		save("gender", value);
	}

	public String getGender() {
		return get("gender");
	}

	public void saveDateOfBirth(String value) {
		save("dateOfBirth", value);
	}

	public String getDateOfBirth() {
		return get("dateOfBirth");
	}

	public void saveAddress(String value) {
		save("address", value);
	}

	public String getAddress() {
		return get("address");
	}

	public void saveCity(String value) {
		save("city", value);
	}

	public String getCity() {
		return get("city");
	}

	public void saveUserId(String value) {
		save("userId", value);
	}

	public String getUserId() {
		return get("userId");
	}

	public void saveMyPointStatus(String value) {
		save("myPointStatus", value);
	}

	public String getMyPointStatus() {
		return get("myPointStatus");
	}

	public void saveLoginType(String value) {
		save("loginType", value);
	}

	public String getLoginType() {
		return get("loginType");
	}

	public void saveIsProfileSaved(String value) {
		save("isProfileSaved", value);
	}

	public String getIsProfileSaved() {
		return get("isProfileSaved");
	}

	public void saveGetPlace_LastCalled(String value) {
		save("getPlace_LastCalled", value);
	}

	public String getGetPlace_LastCalled() {
		return get("getPlace_LastCalled");
	}

	public void saveBiOffers_LastCalled(String value) {
		save("biOffers_LastCalled", value);
	}

	public String getBiOffers_LastCalled() {
		return get("biOffers_LastCalled");
	}
}
