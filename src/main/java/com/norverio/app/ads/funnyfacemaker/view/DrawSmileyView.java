/*
 * Reuses DrawObjectView's centring, drawing and dragging, with the smiley as the overlay image.
 */
package com.norverio.app.ads.funnyfacemaker.view;

import android.content.Context;
import android.graphics.Bitmap;

import com.norverio.app.ads.funnyfacemaker.DrawSmileyActivity;

/**
 * DrawObjectView with the chosen smiley in place of the object.
 */
public class DrawSmileyView extends DrawObjectView {

	public DrawSmileyView(Context context) {
		super(context);
	}

	@Override
	protected Bitmap getObjectBitmap() {
		// This is null until a smiley is picked, so nothing is drawn over the picture until then.
		return DrawSmileyActivity.smileyBitmap;
	}
}
