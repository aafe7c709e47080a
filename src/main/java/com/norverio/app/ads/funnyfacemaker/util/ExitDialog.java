/*
 * Shows a Yes/No dialog themed with the device default style. Yes finishes the activity passed in;
 * No only closes the dialog.
 */
package com.norverio.app.ads.funnyfacemaker.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.norverio.app.funnyfacemaker.R;

/**
 * Asked by back on the home screen: Yes finishes the activity, which ends the app; No stays.
 */
public class ExitDialog {

	private Activity activity;

	public ExitDialog(Activity activity) {
		this.activity = activity;
	}

	public void show() {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity,
				android.R.style.Theme_DeviceDefault_Dialog);
		alertDialog.setIcon(R.drawable.ic_launcher);
		alertDialog.setTitle(R.string.app_name);
		alertDialog.setMessage("Do You Want to Exit ?");
		alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Only the activity given to the constructor is finished.
				activity.finish();
			}
		});
		// With a null listener the No button just dismisses.
		alertDialog.setNegativeButton("No", null);
		alertDialog.create().show();
	}
}
