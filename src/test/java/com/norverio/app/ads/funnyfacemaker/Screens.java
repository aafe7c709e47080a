/*
 * Test helpers that act on screens the way a user would. Each action that starts a screen must be
 * followed by next, which takes the started intent from Robolectric's record and builds that
 * activity itself, since nothing launches it on its own. openEditor chains the two: it builds the
 * home screen, taps the first grid cell and hands back the editor that tap started.
 */
package com.norverio.app.ads.funnyfacemaker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.norverio.app.funnyfacemaker.R;

import org.robolectric.Robolectric;

import java.io.File;

/**
 * What the tests do as a user: open a screen as the app opens it, drag a finger, answer a dialog.
 */
class Screens {

	/**
	 * The editor as the home screen opens it, with the seeded image.png.
	 */
	static FunnyFace openEditor() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		GridView grid = home.findViewById(R.id.gridview);
		// The grid already has children because setup() has laid it out; position 0 is the first
		// cell.
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		return next(home, FunnyFace.class);
	}

	/**
	 * The screen that the given one started last, created and shown.
	 */
	static <T extends Activity> T next(Activity activity, Class<T> screen) {
		// This removes the intent from the record, so a second call gives the one started after
		// it, or null.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/**
	 * The view that a screen shows in its container.
	 */
	static View content(Activity activity) {
		// Throws ClassCastException if the container is not a LinearLayout, and gives null if it
		// is empty.
		return ((LinearLayout) activity.findViewById(R.id.container)).getChildAt(0);
	}

	static void drag(View view, float fromX, float fromY, float toX, float toY) {
		long time = SystemClock.uptimeMillis();
		// All three events share one time, so the drag has no duration and the move jumps straight
		// to the end point; coordinates are relative to the view.
		view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, toX, toY, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, toX, toY, 0));
	}

	/**
	 * What the view draws, each bitmap with its place and size.
	 */
	static String drawn(View view) {
		Canvas canvas = new Canvas();
		view.draw(canvas);
		// Robolectric's canvas records draw calls as text rather than pixels.
		return shadowOf(canvas).getDescription();
	}

	static void click(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		// Runs the tasks posted to the main looper, so work triggered by the button is done before
		// the test checks.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * The file that the editor and its tools save into.
	 */
	static File workingFile(Activity activity) {
		// A null type gives the root of the app's external files folder.
		return new File(activity.getExternalFilesDir(null), HomeActivity.fileName);
	}
}
