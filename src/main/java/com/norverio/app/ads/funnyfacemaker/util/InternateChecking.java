/*
 * Reports whether the device has a connected active network.
 */
package com.norverio.app.ads.funnyfacemaker.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class InternateChecking {

	/**
	 * True when an active network is connected, the same check AdsManager makes before asking for
	 * a banner.
	 */
	public boolean isConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = cm.getActiveNetworkInfo();
		// getActiveNetworkInfo gives null when there is no network at all, and that counts as not
		// connected.
		return networkInfo != null && networkInfo.isConnected();
	}
}
