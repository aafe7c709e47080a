/*
 * Asks whether to delete one saved picture. On Yes it removes the file and replaces the current
 * activity with a fresh HomeActivity, so the grid is built again from storage.
 */
package com.norverio.app.ads.funnyfacemaker.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.norverio.app.ads.funnyfacemaker.HomeActivity;
import com.norverio.app.funnyfacemaker.R;

import java.io.File;

/**
 * Asked by a long press on the home grid. Yes deletes the file and starts the home screen anew,
 * which rebuilds the grid in onResume; No keeps the file.
 */
public class DeleteFileConfermationDialog {

	private Activity activity;

	public DeleteFileConfermationDialog(Activity activity) {
		this.activity = activity;
	}

	public void showDeleteFileDialog(final String path) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity,
				android.R.style.Theme_DeviceDefault_Dialog);
		alertDialog.setIcon(R.drawable.ic_launcher);
		alertDialog.setTitle(R.string.app_name);
		alertDialog.setMessage("Do You Want to Delete This Image ?");
		alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The result of delete is not checked, so the home screen restarts whether or not
				// the file went away.
				new File(path).delete();
				// The new home screen starts before this one finishes, so only the fresh instance
				// stays showing.
				activity.startActivity(new Intent(activity, HomeActivity.class));
				activity.finish();
			}
		});
		// A null listener makes No just close the dialog and leave the file alone.
		alertDialog.setNegativeButton("No", null);
		alertDialog.create().show();
	}
}
