/*
 * Shows the current face in a DrawObjectView and opens the picker dialog in mode 0 over it, so
 * items can be placed on the image. A WriteFile bound to HomeActivity.fileName, the view and
 * HomeActivity.bitmap are handed to ConfirmationDialog when the user leaves. Done and Back both
 * branch on the static objectFlag. When it is true, the view's result goes through the save or
 * return-confirmation dialogs; otherwise paintFlagFalse is called with the unchanged bitmap. Every
 * exit path targets FunnyFace.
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
import com.norverio.app.ads.funnyfacemaker.view.DrawObjectView;
import com.norverio.app.funnyfacemaker.R;

public class DrawObjectActivity extends Activity {

	private LinearLayout container;
	private DrawObjectView drawObjectView;
	private WriteFile writeFile;
	/**
	 * Static, so it can be read and set from outside this instance; nothing in this class sets it
	 * true, so it stays false until other code does.
	 */
	public static boolean objectFlag = false;
	public static Bitmap objectBitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_draw_object);
		// Reset on each creation so a flag left over from an earlier visit cannot make an
		// untouched image count as edited.
		objectFlag = false;
		container = (LinearLayout) findViewById(R.id.container);

		writeFile = new WriteFile(DrawObjectActivity.this);
		writeFile.setFileName(HomeActivity.fileName);

		drawObjectView = new DrawObjectView(DrawObjectActivity.this);
		container.addView(drawObjectView);
		FunnyImagesDialog funnyImagesDialog = new FunnyImagesDialog();
		// Passes 0 as the dialog's mode; DrawSmileyActivity makes the same call with 1, so this
		// number is what sets the two screens apart.
		funnyImagesDialog.funnyImagesDialog(DrawObjectActivity.this, 0, drawObjectView);
	}

	public void cancelClick(View v) {
		Intent intent = new Intent(DrawObjectActivity.this, FunnyFace.class);
		ConfirmationDialog conDialog = new ConfirmationDialog();
		// Cancel ignores objectFlag and always goes through onCancelClick with the bitmap the
		// screen was opened with.
		conDialog.onCancelClick(DrawObjectActivity.this, intent, HomeActivity.bitmap, writeFile);
	}

	public void doneClick(View v) {
		ConfirmationDialog conDialog = new ConfirmationDialog();
		if (objectFlag) {
			Intent intent = new Intent(DrawObjectActivity.this, FunnyFace.class);
			conDialog.onSaveClick(DrawObjectActivity.this, drawObjectView, writeFile, intent);
		} else {
			Intent intent = new Intent(DrawObjectActivity.this, FunnyFace.class);
			conDialog.paintFlagFalse(DrawObjectActivity.this, intent, writeFile, HomeActivity.bitmap);
		}
	}

	@Override
	public void onBackPressed() {
		ConfirmationDialog conDialog = new ConfirmationDialog();
		if (objectFlag) {
			conDialog.showConfirmReturnDailog(DrawObjectActivity.this, writeFile, drawObjectView, HomeActivity.bitmap);
		} else {
			Intent intent = new Intent(DrawObjectActivity.this, FunnyFace.class);
			conDialog.paintFlagFalse(DrawObjectActivity.this, intent, writeFile, HomeActivity.bitmap);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		AdsManager.onResumeAd(DrawObjectActivity.this, R.id.adView);
	}
}
