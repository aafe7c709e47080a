/*
 * Follows the same flow as the object screen, but with a DrawSmileyView and the picker dialog
 * opened in mode 1. The current image is shown, items from the dialog are placed on it, and
 * leaving goes back to FunnyFace through ConfirmationDialog. The static smileyFlag decides the
 * exit: true sends the view to the save or return-confirmation dialogs, and false calls
 * paintFlagFalse with HomeActivity.bitmap. The WriteFile is bound to HomeActivity.fileName, so any
 * save targets the name chosen on the home screen.
 */
package com.norverio.app.ads.funnyfacemaker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.norverio.app.ads.funnyfacemaker.dialog.ConfirmationDialog;
import com.norverio.app.ads.funnyfacemaker.dialog.FunnyImagesDialog;
import com.norverio.app.ads.funnyfacemaker.util.AdsManager;
import com.norverio.app.ads.funnyfacemaker.util.WriteFile;
import com.norverio.app.ads.funnyfacemaker.view.DrawSmileyView;
import com.norverio.app.funnyfacemaker.R;

public class DrawSmileyActivity extends Activity {

	private LinearLayout container;
	private DrawSmileyView drawSmileyView;
	private WriteFile writeFile;
	public static boolean smileyFlag = false;
	public static Bitmap smileyBitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reuses the object screen's layout, so both screens share the container and ad view ids
		// used here.
		setContentView(R.layout.activity_draw_object);
		// Cleared on every creation; nothing in this class sets it true.
		smileyFlag = false;
		container = (LinearLayout) findViewById(R.id.container);

		writeFile = new WriteFile(DrawSmileyActivity.this);
		writeFile.setFileName(HomeActivity.fileName);

		drawSmileyView = new DrawSmileyView(DrawSmileyActivity.this);
		container.addView(drawSmileyView);
		FunnyImagesDialog funnyImagesDialog = new FunnyImagesDialog();
		funnyImagesDialog.funnyImagesDialog(DrawSmileyActivity.this, 1, drawSmileyView);
	}

	public void cancelClick(View v) {
		Intent intent = new Intent(DrawSmileyActivity.this, FunnyFace.class);
		ConfirmationDialog conDialog = new ConfirmationDialog();
		conDialog.onCancelClick(DrawSmileyActivity.this, intent, HomeActivity.bitmap, writeFile);
	}

	/**
	 * Cancel always goes through onCancelClick, while Done only hands the view to onSaveClick once
	 * smileyFlag is set.
	 */
	public void doneClick(View v) {
		ConfirmationDialog conDialog = new ConfirmationDialog();
		if (smileyFlag) {
			Intent intent = new Intent(DrawSmileyActivity.this, FunnyFace.class);
			conDialog.onSaveClick(DrawSmileyActivity.this, drawSmileyView, writeFile, intent);
		} else {
			Intent intent = new Intent(DrawSmileyActivity.this, FunnyFace.class);
			conDialog.paintFlagFalse(DrawSmileyActivity.this, intent, writeFile, HomeActivity.bitmap);
		}
	}

	@Override
	public void onBackPressed() {
		ConfirmationDialog conDialog = new ConfirmationDialog();
		if (smileyFlag) {
			conDialog.showConfirmReturnDailog(DrawSmileyActivity.this, writeFile, drawSmileyView, HomeActivity.bitmap);
		} else {
			Intent intent = new Intent(DrawSmileyActivity.this, FunnyFace.class);
			conDialog.paintFlagFalse(DrawSmileyActivity.this, intent, writeFile, HomeActivity.bitmap);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		AdsManager.onResumeAd(DrawSmileyActivity.this, R.id.adView);
	}

}
