// Stand-in for the ad service's listener (not the real ad library): no ad loads here, so nothing
// calls onAdLoaded.
package com.google.android.gms.ads;

/**
 * Declares only onAdLoaded; the real listener has more callbacks.
 */
public abstract class AdListener {

	public void onAdLoaded() {
	}
}
