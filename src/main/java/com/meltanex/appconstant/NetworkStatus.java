/*
 * Reports, through ConnectivityManager, whether the device has a connected active network, so a
 * screen can check before starting a request.
 */
package com.meltanex.appconstant;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkStatus {

	private final Context mContext;

	public NetworkStatus(Context context) {
		mContext = context;
	}

	/** true when some network is connected. */
	public boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing connectivity service counts as no network.
		if (cm == null) {
			return false;
		}
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
