/*
 * Draws an overlay image above DrawView's picture, taking the image from getObjectBitmap so
 * subclasses can swap its source. The overlay's centre starts at the view's centre on each size
 * change. Drags move only that centre, because onDrag is overridden without calling DrawView's
 * version.
 */
package com.norverio.app.ads.funnyfacemaker.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.norverio.app.ads.funnyfacemaker.DrawObjectActivity;

/**
 * The picture as DrawView shows it, with the chosen object over it: centred at first, then moved
 * by a drag. The picture itself stays put.
 */
public class DrawObjectView extends DrawView {

	/**
	 * The overlay's centre in view pixels.
	 */
	private float objectX, objectY;

	public DrawObjectView(Context context) {
		super(context);
	}

	/**
	 * The image placed over the picture, null until one is picked.
	 */
	protected Bitmap getObjectBitmap() {
		return DrawObjectActivity.objectBitmap;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Every size change re-centres the overlay and drops any offset from earlier drags.
		objectX = w / 2f;
		objectY = h / 2f;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Bitmap object = getObjectBitmap();
		if (object != null) {
			// Half the image size is subtracted so the stored point is its centre. A 64-wide image
			// centred at x 160 is drawn from x 128.
			canvas.drawBitmap(object, objectX - object.getWidth() / 2f, objectY - object.getHeight() / 2f, null);
		}
	}

	@Override
	protected void onDrag(float dx, float dy) {
		// DrawView's onDrag is not called, so the picture's rectangle stays where it is.
		objectX += dx;
		objectY += dy;
	}
}
