/*
 * Holds the picture's destination rectangle. The first onDraw fits it to the view and later draws
 * only scale the bitmap into it. Touch events turn each move into a step from the last point and
 * pass it to onDrag, which subclasses override to move something else.
 */
package com.norverio.app.ads.funnyfacemaker.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.norverio.app.ads.funnyfacemaker.HomeActivity;
import com.norverio.app.ads.funnyfacemaker.util.DrawOptions;

/**
 * The editor's picture: HomeActivity.bitmap scaled to fit the view and centred on its first draw.
 * With the move option on, which it is from the start, a drag moves the picture.
 */
public class DrawView extends View {

	/**
	 * Per-view settings; subclasses read and change it too.
	 */
	protected DrawOptions drawOptions = new DrawOptions();
	/**
	 * The rectangle the picture is drawn into. It is only set on the first draw, so drags change
	 * it after that.
	 */
	private RectF pictureRect = new RectF();
	/**
	 * The previous touch point. It is updated on every event so the next move's step starts there.
	 */
	private float lastX, lastY;

	public DrawView(Context context) {
		super(context);
		drawOptions.setBitmap(HomeActivity.bitmap);
		drawOptions.setFirstDraw(true);
		drawOptions.setMove(true);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Bitmap bitmap = drawOptions.getBitmap();
		// With no picture set, nothing is drawn, and the first-draw fit waits until one exists.
		if (bitmap == null) {
			return;
		}
		if (drawOptions.isFirstDraw()) {
			// The smaller ratio fits the whole picture and keeps its shape. For a 600×400 bitmap
			// in a 300×300 view, the scale is 0.5, the drawn size 300×200, left 0 and top 50,
			// giving the rect (0,50,300,250).
			float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
			float left = (getWidth() - bitmap.getWidth() * scale) / 2;
			float top = (getHeight() - bitmap.getHeight() * scale) / 2;
			pictureRect.set(left, top, getWidth() - left, getHeight() - top);
			// The fit is done once, so later draws keep positions moved by drags.
			drawOptions.setFirstDraw(false);
		}
		// A null source rectangle scales the whole bitmap into pictureRect.
		canvas.drawBitmap(bitmap, null, pictureRect, null);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only move events produce a step. Touch-down just records the start point, so the first
		// step is measured from where the finger landed.
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			onDrag(event.getX() - lastX, event.getY() - lastY);
			invalidate();
		}
		lastX = event.getX();
		lastY = event.getY();
		return true;
	}

	/**
	 * Moves what a drag moves, here the picture, by the finger's step.
	 */
	protected void onDrag(float dx, float dy) {
		// With move off, a drag leaves the picture still.
		if (drawOptions.isMove()) {
			pictureRect.offset(dx, dy);
		}
	}
}
