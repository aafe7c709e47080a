/*
 * Reports the default display's size in pixels, preferring Display.getSize and falling back to the
 * older getWidth and getHeight calls.
 */
package com.norverio.app.ads.funnyfacemaker.display;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

public class ScreenDisplay {

	public static int width(Context context) {
		int width;
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		// Catches Error rather than Exception, so a NoSuchMethodError from getSize reaches the
		// fallback.
		try {
			Point size = new Point();
			display.getSize(size);
			width = size.x;
		} catch (Error e) {
			width = display.getWidth(); // Deprecated
		}
		return width;
	}

	/**
	 * Same steps as width, returning the vertical extent of the display instead.
	 */
	public static int height(Context activity) {
		int height;
		WindowManager windowManager = (WindowManager) activity
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		try {
			Point size = new Point();
			display.getSize(size);
			height = size.y;

		} catch (Error e) {
			height = display.getHeight(); // Deprecated
		}
		return height;
	}
}
