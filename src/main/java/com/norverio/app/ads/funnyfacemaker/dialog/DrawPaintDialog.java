/*
 * Lets the user pick the brush size of the shared DrawPaintActivity.mPaint with a slider in a
 * dialog. The slider runs at twice the stroke width. Opening sets the progress from the current
 * width. Each change above 1 writes progress / 2 back to the paint, redraws the PaintSizeView
 * preview and moves the number label along the bar.
 */
package com.norverio.app.ads.funnyfacemaker.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.norverio.app.ads.funnyfacemaker.DrawPaintActivity;
import com.norverio.app.ads.funnyfacemaker.view.PaintSizeView;
import com.norverio.app.funnyfacemaker.R;

public class DrawPaintDialog implements SeekBar.OnSeekBarChangeListener {

	private Activity activity;
	private LinearLayout line;
	private PaintSizeView paintSizeView;
	private SeekBar paintSeekBar;
	private TextView paintTextView;
	/**
	 * Written by the pre-draw listener each time the dialog's view tree is about to draw; any read
	 * before the first frame sees 0.
	 */
	protected int width;

	public DrawPaintDialog(Activity activity) {
		this.activity = activity;
	}

	public void showPaintSizeDialog() {
		Dialog dialog = new Dialog(activity,
				android.R.style.Theme_DeviceDefault_Dialog);
		dialog.setContentView(R.layout.paint_size_dialog);
		dialog.setTitle("Choose Paint Size");
		// Initialize Objects
		line = (LinearLayout) dialog.findViewById(R.id.line);
		paintSeekBar = (SeekBar) dialog.findViewById(R.id.paintSeekBar);
		paintTextView = (TextView) dialog.findViewById(R.id.paintTextView);

		paintSeekBar.setOnSeekBarChangeListener(this);
		paintSizeView = new PaintSizeView(activity);
		// The stroke width is truncated to int before doubling, so a width of 5.7 gives progress
		// 10.
		paintSeekBar.setProgress((int) DrawPaintActivity.mPaint.getStrokeWidth() * 2);
		line.addView(paintSizeView);
		setProgressTextView(paintSeekBar.getProgress());

		// get layout measured size on the seekbar

		ViewTreeObserver viewTree = paintSeekBar.getViewTreeObserver();

		viewTree.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			@Override
			public boolean onPreDraw() {
				width = paintSeekBar.getMeasuredWidth();
				return true;
			}
		});
		
		paintTextView.setX(width * paintSeekBar.getProgress() / 100);
		dialog.show();
		
		System.out.println("Width :" +width);
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progresValue,
			boolean fromUser) {
		// Progress 0 and 1 are ignored, so the slider never sets a stroke below 1. Progress 7
		// gives stroke 3 by integer division.
		if (progresValue > 1) {
			DrawPaintActivity.mPaint.setStrokeWidth(progresValue / 2);
			paintSizeView.invalidate();
			setProgressTextView(progresValue);
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) 
	{
		
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	private void setProgressTextView(int how_many) {
		String what_to_say = String.valueOf(how_many / 2);
		paintTextView.setText(what_to_say);
		 
		// Maps progress to a pixel position across the bar, multiplying before dividing to keep
		// integer precision. For example, left 20, right 420, progress 50 and max 100 give 400 *
		// 50 / 100 + 20 = 220.
		int seek_label_pos = ((paintSeekBar.getRight()
				- paintSeekBar.getLeft())
				* paintSeekBar.getProgress() / paintSeekBar
				.getMax())
				+ paintSeekBar.getLeft();
		System.out.println("Left :"+paintSeekBar.getLeft());
		System.out.println("Right :"+paintSeekBar.getRight());
		System.out.println("Progress :"+paintSeekBar.getProgress());
		System.out.println("Max :"+paintSeekBar.getMax());
		paintTextView.setX(seek_label_pos - 11);
	}

}
