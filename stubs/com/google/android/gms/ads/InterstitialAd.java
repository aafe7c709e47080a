// Stand-in for the ad service's full-screen ad (not the real ad library): no ad server is
// reachable here, so a request never loads, the listener is never called and show does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	public InterstitialAd(Context context) {
	}

	/**
	 * Drops the id; the real ad keeps it, and loadAd throws if it was never set.
	 */
	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest adRequest) {
	}

	public void setAdListener(AdListener adListener) {
	}

	public void show() {
	}
}
