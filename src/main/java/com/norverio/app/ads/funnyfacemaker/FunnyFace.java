/*
 * Main editing screen: a DrawView shows the working image. The draw, object and smiley buttons
 * each snapshot that view into the WriteFile, publish the result as HomeActivity.bitmap, start the
 * matching editor and finish, so the editors rebuild this screen when they return. The action bar
 * menu writes the view as a PNG under the public Pictures folder or sends it through a share
 * intent. Both menu actions set the static saveFlag, which Back uses to choose between a
 * confirmation dialog and ending the process.
 */
package com.norverio.app.ads.funnyfacemaker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ShareActionProvider;
import android.widget.Toast;

import com.norverio.app.ads.funnyfacemaker.dialog.ConfirmationDialog;
import com.norverio.app.ads.funnyfacemaker.util.AdsManager;
import com.norverio.app.ads.funnyfacemaker.util.WriteFile;
import com.norverio.app.ads.funnyfacemaker.view.DrawView;
import com.norverio.app.funnyfacemaker.R;

import java.io.File;
import java.io.FileOutputStream;

public class FunnyFace extends Activity {

	private DrawView drawView;
	private LinearLayout container;
	private WriteFile writeFile;
	private File saveImageFile;
	/**
	 * Reset in onCreate; becomes true once the image has been saved or shared from this screen.
	 */
	public static boolean saveFlag = false;
	private Button[] optionButton = new Button[4];
	/**
	 * Index 0 is the move option: it is shown selected when the screen opens and switched to its
	 * unselected image by the object and smiley buttons.
	 */
	private int[] optionButtonId = { R.id.moveOption, R.id.drawOption, R.id.objectOption, R.id.smileyOption };

	public ShareActionProvider actionProvider;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_funny_face);
		AdsManager.onCreateAd(FunnyFace.this);
		saveFlag = false;
		container = (LinearLayout) findViewById(R.id.container);

		writeFile = new WriteFile(FunnyFace.this);
		writeFile.setFileName(HomeActivity.fileName);

		for (int i = 0; i < optionButton.length; i++) {
			optionButton[i] = (Button) findViewById(optionButtonId[i]);
		}
		optionButton[0].setBackgroundResource(R.drawable.ic_move_selected);

		container.removeAllViews();
		drawView = new DrawView(FunnyFace.this);
		container.addView(drawView);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.funny_face, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.menu_item_save) {
			try {
				saveFlag = true;
				// Saves to a FunnyFaceMaker folder in the shared Pictures directory, creating the
				// folder on first use.
				String saveImageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/FunnyFaceMaker/";

				File tempDir = new File(saveImageDir);
				if (!tempDir.exists()) {
					tempDir.mkdirs();
				}

				// Named after HomeActivity.fileName, so saving the same image again overwrites the
				// earlier copy.
				saveImageFile = new File(saveImageDir + "/" + HomeActivity.fileName);
				FileOutputStream out = new FileOutputStream(saveImageFile);
				try {
					drawView.setDrawingCacheEnabled(true);
					// The drawing cache must be enabled before reading it; PNG is lossless, so the
					// quality value of 100 has no effect on the output.
					drawView.getDrawingCache().compress(Bitmap.CompressFormat.PNG, 100, out);
					out.flush();
				} finally {
					// Closed in finally so a failed compress still releases the file; the
					// exception then reaches the outer catch and its toast.
					out.close();
				}

				Toast.makeText(this, "Save", Toast.LENGTH_SHORT).show();

				// From KitKat on, the single file is queued for the media scanner; older releases
				// get a media-mounted broadcast for the whole external storage root so the gallery
				// picks up the new image.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
					// kitkat (4.4) and above
					Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
					Uri contentUri = Uri.fromFile(saveImageFile);
					mediaScanIntent.setData(contentUri);
					sendBroadcast(mediaScanIntent);
				} else {
					// below kitkat
					sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
				}
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(this, "Sorry Image Not Save", Toast.LENGTH_SHORT).show();
			}
		}
		if (item.getItemId() == R.id.menu_item_share) {
			saveFlag = true;
			createShareIntent();
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		if (saveFlag) {
			ConfirmationDialog conform = new ConfirmationDialog();
			conform.showConfirmDailog(FunnyFace.this, writeFile, drawView);
		} else {
			// System.exit ends the whole process, not only this screen.
			System.exit(0);
		}
	}

	public void onDrawClick(View v) {
		// The cache is switched on only long enough to capture the view's current rendering for
		// WriteFile, then switched off again.
		drawView.setDrawingCacheEnabled(true);
		writeFile.saveFile(drawView.getDrawingCache());
		drawView.setDrawingCacheEnabled(false);
		Intent drawPaintIntent = new Intent(FunnyFace.this, DrawPaintActivity.class);
		HomeActivity.bitmap = writeFile.getBitmap();
		startActivity(drawPaintIntent);
		// This screen is finished rather than kept on the stack; each editor creates a fresh
		// FunnyFace intent to come back.
		finish();
	}

	public void onObjectClick(View v) {
		optionButton[0].setBackgroundResource(R.drawable.ic_move);
		drawView.setDrawingCacheEnabled(true);
		writeFile.saveFile(drawView.getDrawingCache());
		drawView.setDrawingCacheEnabled(false);
		Intent drawObjectIntent = new Intent(FunnyFace.this, DrawObjectActivity.class);
		HomeActivity.bitmap = writeFile.getBitmap();
		startActivity(drawObjectIntent);
		finish();
	}

	public void onSmileyClick(View v) {
		optionButton[0].setBackgroundResource(R.drawable.ic_move);
		drawView.setDrawingCacheEnabled(true);
		writeFile.saveFile(drawView.getDrawingCache());
		drawView.setDrawingCacheEnabled(false);
		Intent drawSmileyIntent = new Intent(FunnyFace.this, DrawSmileyActivity.class);
		HomeActivity.bitmap = writeFile.getBitmap();
		startActivity(drawSmileyIntent);
		finish();
	}

	public void createShareIntent() {
		drawView.setDrawingCacheEnabled(true);
		writeFile.saveFile(drawView.getDrawingCache());
		drawView.setDrawingCacheEnabled(false);
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
		// The shared URI is a file path under this app's external files directory joined with the
		// WriteFile's current name.
		String pathToImage = getExternalFilesDir(null).getPath() + "/" + writeFile.getFileName();
		Uri uri = Uri.parse("file://" + pathToImage);
		shareIntent.putExtra(Intent.EXTRA_TEXT, "ASB");
		shareIntent.setType("image/*");
		System.out.println("Uri: " + uri.toString());
		if (uri != null) {
			shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
		}
		startActivity(shareIntent);

	}

	@Override
	protected void onResume() {
		super.onResume();
		AdsManager.onResumeAd(FunnyFace.this, R.id.adView);
	}
}
