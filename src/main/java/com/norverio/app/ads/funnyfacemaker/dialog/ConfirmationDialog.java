/*
 * Shows save-or-discard dialogs over a drawing screen and carries out the chosen exit. Every
 * button ends by finishing the calling activity. Save renders the view through its drawing cache
 * into WriteFile, which writes it under the name already set on it. The return variant also
 * reloads that file into HomeActivity.bitmap and opens FunnyFace. onSaveClick and onCancelClick
 * clear the static sticker bitmaps of DrawObjectActivity and DrawSmileyActivity.
 */
package com.norverio.app.ads.funnyfacemaker.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.norverio.app.ads.funnyfacemaker.DrawObjectActivity;
import com.norverio.app.ads.funnyfacemaker.DrawSmileyActivity;
import com.norverio.app.ads.funnyfacemaker.FunnyFace;
import com.norverio.app.ads.funnyfacemaker.HomeActivity;
import com.norverio.app.ads.funnyfacemaker.util.WriteFile;
import com.norverio.app.ads.funnyfacemaker.view.DrawView;
import com.norverio.app.funnyfacemaker.R;

public class ConfirmationDialog {

	/**
	 * Save writes the view and closes the activity without opening another screen; Discard only
	 * closes it.
	 */
	public void showConfirmDailog(final Activity activity,
			final WriteFile writeFile, final DrawView drawView) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity,
				android.R.style.Theme_DeviceDefault_Dialog);
		alertDialog.setIcon(R.drawable.ic_launcher);
		alertDialog.setTitle(R.string.app_name);
		alertDialog.setMessage("Do You Want to Save Changes ?");
		alertDialog.setPositiveButton("Save", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						
						// The cache must be on before getDrawingCache yields a bitmap. It is
						// turned off only after saveFile has compressed it, since disabling drops
						// the cache.
						drawView.setDrawingCacheEnabled(true);
						writeFile.saveFile(drawView.getDrawingCache());
						drawView.setDrawingCacheEnabled(false);
						activity.finish();
					}
				});
		 alertDialog.setNegativeButton("Discard",new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
				activity.finish();
			}
		} );
		alertDialog.create().show();
	}
	
	/**
	 * Both buttons move to FunnyFace, but only Save writes the view first, through onSaveClick.
	 */
	public void showConfirmReturnDailog(final Activity activity,
			final WriteFile writeFile, final View drawView,
			final Bitmap cancelBitmap) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity,
				android.R.style.Theme_DeviceDefault_Dialog);
		alertDialog.setIcon(R.drawable.ic_launcher);
		alertDialog.setTitle(R.string.app_name);
		alertDialog.setMessage("Do You Want to Save Changes ?");
		alertDialog.setPositiveButton("Save", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent moveIntent = new Intent(activity,FunnyFace.class);
						onSaveClick(activity, drawView, writeFile, moveIntent);
					}
				});
		alertDialog.setNegativeButton("Discard",new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface view, int which) {
				// Discard bypasses onCancelClick, so the static sticker bitmaps stay set.
				Intent moveIntent = new Intent(activity,FunnyFace.class);
				activity.startActivity(moveIntent);
				activity.finish();
			}
		} );

		alertDialog.create().show();
	}
    
	public void onCancelClick(Activity activity, Intent moveIntent,Bitmap cancelBitmap, WriteFile writeFile) {
		activity.startActivity(moveIntent);
		activity.finish();
		DrawObjectActivity.objectBitmap = null;
		DrawSmileyActivity.smileyBitmap = null;
	}

	public void onSaveClick(Activity activity, View drawView,WriteFile writeFile,Intent moveIntent) {
		drawView.setDrawingCacheEnabled(true);
		writeFile.saveFile(drawView.getDrawingCache());
		drawView.setDrawingCacheEnabled(false);
		// Reads the written file back from disk, because the drawing cache was dropped on the
		// previous line. If saving failed, decodeFile yields null here.
		HomeActivity.bitmap = writeFile.getBitmap();
		activity.startActivity(moveIntent);
		activity.finish();
		DrawObjectActivity.objectBitmap = null;
		DrawSmileyActivity.smileyBitmap = null;
	}
	
	/**
	 * Same navigation as onCancelClick, but without clearing the static bitmaps.
	 */
	public void paintFlagFalse(Activity activity, Intent moveIntent,WriteFile writeFile,Bitmap cancelBitmap) {

		activity.startActivity(moveIntent);
		activity.finish();
	}

}
