/*
 * Builds a colour dialog on each show call: a four-column grid of square swatches, one per entry
 * in COLORS. The swatch matching the starting colour shows a tick, and every swatch's click
 * listener reports its colour and closes the same dialog.
 */
package com.norverio.app.ads.funnyfacemaker.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

/**
 * Swatches of the brush colours, the current one marked with a tick. A tap on a swatch hands its
 * colour to the listener and closes the dialog.
 */
public class ColorPickerDialog {

	public interface OnColorSelectedListener {
		void onColorSelected(int color);
	}

	/**
	 * Twelve colours in four columns make three rows of swatches.
	 */
	private static final int[] COLORS = { 0xFFFF0000, 0xFFFF9800, 0xFFFFEB3B, 0xFF4CAF50, 0xFF00BCD4,
			0xFF2196F3, 0xFF9C27B0, 0xFFE91E63, 0xFF795548, 0xFF9E9E9E, 0xFF000000, 0xFFFFFFFF };

	private Context context;
	private int initialColor;
	private OnColorSelectedListener listener;

	public ColorPickerDialog(Context context, int initialColor, OnColorSelectedListener listener) {
		this.context = context;
		this.initialColor = initialColor;
		this.listener = listener;
	}

	public void show() {
		GridLayout swatches = new GridLayout(context);
		swatches.setColumnCount(4);
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(context,
				android.R.style.Theme_DeviceDefault_Dialog);
		alertDialog.setTitle("Choose Color");
		alertDialog.setView(swatches);
		// The dialog is created before the swatches so each click listener can capture it and
		// dismiss it.
		final AlertDialog dialog = alertDialog.create();
		// Each swatch is a sixth of the screen width. At 1080 pixels that is 180, so a row of four
		// takes two thirds of the width.
		int size = context.getResources().getDisplayMetrics().widthPixels / 6;
		for (final int color : COLORS) {
			TextView swatch = new TextView(context);
			swatch.setBackgroundColor(color);
			swatch.setWidth(size);
			swatch.setHeight(size);
			swatch.setGravity(Gravity.CENTER);
			// Black on the light swatches, white on the dark ones, so the tick stays readable.
			swatch.setTextColor(color == 0xFF000000 || color == 0xFF795548 ? 0xFFFFFFFF : 0xFF000000);
			// The tick needs an exact ARGB match. If initialColor is not one of COLORS, no swatch
			// is ticked.
			swatch.setText(color == initialColor ? "\u2713" : "");
			swatch.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The listener runs before the dismiss, so the new colour is set by the time
					// the dialog closes.
					listener.onColorSelected(color);
					dialog.dismiss();
				}
			});
			swatches.addView(swatch);
		}
		dialog.show();
	}
}
