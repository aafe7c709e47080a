/*
 * Opens a fullscreen grid of bundled images and hands the chosen one to a drawing screen through
 * static fields. Type 0 lists raw resources a1 to a244 and fills DrawObjectActivity's bitmap and
 * flag; any other type lists s1 to s68 and fills DrawSmileyActivity's. A tap decodes the picked
 * resource, invalidates the caller's view so it redraws, and closes the grid. Leaving through the
 * back button or the system back key opens FunnyFace and finishes the caller.
 */
package com.norverio.app.ads.funnyfacemaker.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;

import com.norverio.app.ads.funnyfacemaker.DrawObjectActivity;
import com.norverio.app.ads.funnyfacemaker.DrawSmileyActivity;
import com.norverio.app.ads.funnyfacemaker.FunnyFace;
import com.norverio.app.ads.funnyfacemaker.adapter.GridViewAdapter;
import com.norverio.app.funnyfacemaker.R;

import java.util.ArrayList;

public class FunnyImagesDialog {
	
	private ArrayList<Integer> drawablearray;
	private GridView gridview;
	private ImageButton back;
	private Dialog imagesDialog;

	public void funnyImagesDialog(final Activity activity, final int type, final View objectView) {

		// Rebuilt on every call, so grid position i maps to the resource numbered i + 1; for
		// example, position 0 is a1 or s1.
		drawablearray = new ArrayList<Integer>();

		if (type == 0) {
			for (int i = 1; i <= 244; i++) {
				int resID = activity.getResources().getIdentifier("a" + i,
						"raw", activity.getPackageName());
				drawablearray.add(resID);
			}
		} else {
			for (int i = 1; i <= 68; i++) {
				int resID = activity.getResources().getIdentifier("s" + i,
						"raw", activity.getPackageName());
				drawablearray.add(resID);
			}
		}

		imagesDialog = new Dialog(activity,android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen) {
			@Override
			public void onBackPressed() {
				// Back leaves the calling screen for FunnyFace as well as closing the grid.
				activity.startActivity(new Intent(activity, FunnyFace.class));
				activity.finish();
				super.onBackPressed();
			}
		};
		imagesDialog.setContentView(R.layout.funny_image_dialog);

		// Initialize Objects

		gridview = (GridView) imagesDialog.findViewById(R.id.gridviewDialog);
		back = (ImageButton) imagesDialog.findViewById(R.id.back);
		gridview.setAdapter(new GridViewAdapter(activity, drawablearray));

		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// Uses the type captured when the dialog was built, so a grid opened for objects
				// never touches the smiley fields.
				if (type == 0) {
					DrawObjectActivity.objectFlag=true;
					DrawObjectActivity.objectBitmap = BitmapFactory.decodeResource(activity.getResources(), drawablearray.get(position));
				} else {
					DrawSmileyActivity.smileyFlag=true;
					DrawSmileyActivity.smileyBitmap = BitmapFactory.decodeResource(activity.getResources(), drawablearray.get(position));
				}
				objectView.invalidate();
				imagesDialog.dismiss();
			}

		});

		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				activity.startActivity(new Intent(activity, FunnyFace.class));
				activity.finish();
				imagesDialog.dismiss();
			}
		});

		imagesDialog.show();

	}
}
