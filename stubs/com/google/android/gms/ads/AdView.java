// Stand-in for the ad service's banner view (not the real ad library): no ad server is reachable
// here, so it is an empty view that takes requests and never shows an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Extends View; the real banner is a ViewGroup and reads its ad size and unit from XML.
 */
public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest adRequest) {
	}
}
