/*
 * Records freehand strokes over the picture. A touch-down starts a Path and copies the current
 * paint, moves add straight segments, and touch-up appends the pair to the parallel lists.
 * Touch-up also empties the activity's redo lists and sets the undo and redo buttons. onDraw
 * paints finished strokes in order, then the one in progress.
 */
package com.norverio.app.ads.funnyfacemaker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.norverio.app.ads.funnyfacemaker.DrawPaintActivity;
import com.norverio.app.funnyfacemaker.R;

import java.util.ArrayList;

/**
 * The picture as DrawView shows it, with freehand strokes over it. Index i of paths and paints is
 * one stroke; each stroke keeps a copy of DrawPaintActivity.mPaint as it was when drawn.
 */
public class DrawPaintView extends DrawView {

	/**
	 * These are public because the activity moves entries between them and its own lists for undo
	 * and redo; both lists must stay the same length.
	 */
	public ArrayList<Path> paths = new ArrayList<Path>();
	public ArrayList<Paint> paints = new ArrayList<Paint>();
	private ImageView undo, redo;
	/**
	 * The stroke in progress, null between strokes, so onDraw skips it when no finger is down.
	 */
	private Path path;
	private Paint paint;

	public DrawPaintView(Context context, ImageView undo, ImageView redo) {
		super(context);
		this.undo = undo;
		this.redo = redo;
		// Draw mode is switched on for this view.
		drawOptions.setDraw(true);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		for (int i = 0; i < paths.size(); i++) {
			canvas.drawPath(paths.get(i), paints.get(i));
		}
		if (path != null) {
			canvas.drawPath(path, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			path = new Path();
			path.moveTo(x, y);
			// Copying the paint keeps each stroke's colour and width fixed when mPaint later
			// changes.
			paint = new Paint(DrawPaintActivity.mPaint);
			break;
		case MotionEvent.ACTION_MOVE:
			// Each move event adds one straight segment from the previous point.
			path.lineTo(x, y);
			break;
		case MotionEvent.ACTION_UP:
			path.lineTo(x, y);
			paths.add(path);
			paints.add(paint);
			path = null;
			// The flag records that something was drawn, which decides whether leaving asks about
			// saving.
			DrawPaintActivity.paintFlag = true;
			// A new stroke ends the redo history.
			DrawPaintActivity activity = (DrawPaintActivity) getContext();
			activity.paths.clear();
			activity.paints.clear();
			undo.setImageResource(R.drawable.undo_active);
			undo.setEnabled(true);
			redo.setImageResource(R.drawable.redo_unactive);
			redo.setEnabled(false);
			break;
		}
		// Every event redraws, and returning true keeps the move and up events of the gesture
		// coming to this view.
		invalidate();
		return true;
	}
}
