/*
 * Loads ads into the calling activity. When a network is connected, it loads a banner into a given
 * AdView; it also requests an interstitial that shows itself once loaded.
 */
package com.norverio.app.ads.funnyfacemaker.util;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.view.View;

import com.norverio.app.funnyfacemaker.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AdsManager {
	
	/**
	 * Holds the last AdView found by onResumeAd; it is replaced on every connected call.
	 */
	private static AdView adView;

	public static void onResumeAd(Activity activity, int adViewId) {
		boolean status = false;
		// Any exception, such as a missing view id or a failed cast, is swallowed, and no banner
		// is shown.
		try {
			ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Activity.CONNECTIVITY_SERVICE);
			// The banner loads only when active network info exists and reports connected;
			// otherwise the view is left unchanged.
			if (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected()) {
				status = true;
			}
			if (status) {
				adView = (AdView) activity.findViewById(adViewId);
				AdRequest adRequest = new AdRequest.Builder().build();
				adView.setVisibility(View.VISIBLE);
				adView.loadAd(adRequest);
			}
		} catch (Exception e) {
		}
	}

	public static void onCreateAd(final Activity activity) {
		// A new interstitial is built on each call, so each call requests and shows its own ad.
		final InterstitialAd interstitial = new InterstitialAd(activity);
		interstitial.setAdUnitId(activity.getString(R.string.mobidinterstitial));		
		AdRequest adRequestint = new AdRequest.Builder().build();
		interstitial.loadAd(adRequestint);
		
		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				// Show the interstitial as soon as it has loaded
				interstitial.show();
			}
		});
	}

}
