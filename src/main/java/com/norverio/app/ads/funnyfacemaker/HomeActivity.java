/*
 * Entry screen: a grid lists the images found by WriteFile, and the user can reopen one,
 * long-press to delete it, or bring in a new picture from the gallery or camera. Every path that
 * loads an image sets the static fileName and bitmap before starting FunnyFace; FunnyFace and the
 * editing screens read those two fields as the shared working image. Gallery results are resolved
 * three ways. Newer releases use WriteFile's path lookup and older ones a MediaStore query. If
 * that query throws while online, Universal Image Loader plus a MediaStore insert supply the image
 * and a file name.
 */
package com.norverio.app.ads.funnyfacemaker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.norverio.app.ads.funnyfacemaker.adapter.HomeGridViewAdapter;
import com.norverio.app.ads.funnyfacemaker.dialog.DeleteFileConfermationDialog;
import com.norverio.app.ads.funnyfacemaker.util.AdsManager;
import com.norverio.app.ads.funnyfacemaker.util.ExitDialog;
import com.norverio.app.ads.funnyfacemaker.util.InternateChecking;
import com.norverio.app.ads.funnyfacemaker.util.WriteFile;
import com.norverio.app.funnyfacemaker.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.util.ArrayList;

public class HomeActivity extends Activity implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

	private GridView gridview;
	/**
	 * Request codes matched in onActivityResult to tell the two pickers apart.
	 */
	private static final int GALLERY = 1;
	private static final int CAMERA = 0;
	/**
	 * Name of the current image; FunnyFace and the editors bind their WriteFile to it, and
	 * FunnyFace also uses it for the saved PNG.
	 */
	public static String fileName;
	private WriteFile file;
	private ArrayList<String> savingFiles;
	public static Bitmap bitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		file = new WriteFile(HomeActivity.this);
		AdsManager.onCreateAd(HomeActivity.this);
		gridview = (GridView) findViewById(R.id.gridview);
		gridview.setOnItemClickListener(this);
		gridview.setOnItemLongClickListener(this);
	}

	public void onGalleryClick(View v) {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		intent.setType("image/*");
		startActivityForResult(intent, GALLERY);
	}

	public void onCameraClick(View v) {
		Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		startActivityForResult(takePictureIntent, CAMERA);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		// Fills fileName and bitmap from the grid entry's stored path before FunnyFace, which
		// reads them, is started.
		getBitmap(Uri.parse(savingFiles.get(position)));
		Intent intent = new Intent(HomeActivity.this, FunnyFace.class);
		startActivity(intent);
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		DeleteFileConfermationDialog confermDialog = new DeleteFileConfermationDialog(HomeActivity.this);
		confermDialog.showDeleteFileDialog(savingFiles.get(position));
		// Returning true consumes the long press, so the item click handler does not also open the
		// image.
		return true;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case CAMERA:
			// The camera returns only a small bitmap in the "data" extra, so it is inserted into
			// MediaStore to get a file name.
			if (data != null && resultCode == RESULT_OK) {
				bitmap = (Bitmap) data.getExtras().get("data");
				Intent intent = new Intent(HomeActivity.this, FunnyFace.class);
				// The MediaStore insert yields a content URI, which WriteFile turns into a path
				// whose last segment becomes fileName.
				String impPath = file.getRealPathFromURI(getImageUri(HomeActivity.this, bitmap));
				File image = new File(impPath);
				fileName = image.getName();
				startActivity(intent);
			}
			break;
		case GALLERY:
			if (data != null && resultCode == RESULT_OK) {
				// Above Jelly Bean MR1 the URI goes through WriteFile's path lookup; older
				// releases query the MediaStore DATA column directly.
				if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1) {
					Intent intent = new Intent(HomeActivity.this, FunnyFace.class);
					Uri selectedImage = data.getData();
					getBitmap(selectedImage);
					if (bitmap != null) {
						startActivity(intent);
					} else {
						Toast.makeText(HomeActivity.this, "Sorry Image Not Parse", Toast.LENGTH_SHORT).show();
					}

				} else {

					try {

						Uri selectedImage = data.getData();
						String[] filePathColumn = { MediaStore.Images.Media.DATA };

						// Get the cursor
						Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
						// Move to first row
						cursor.moveToFirst();

						int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
						String imgDecodableString = cursor.getString(columnIndex);
						cursor.close();
						File image = new File(imgDecodableString);
						fileName = image.getName();
						bitmap = BitmapFactory.decodeFile(imgDecodableString);
						Intent intent = new Intent(HomeActivity.this, FunnyFace.class);
						if (bitmap != null) {
							startActivity(intent);
						} else {
							Toast.makeText(HomeActivity.this, "Sorry Image Not Parse", Toast.LENGTH_SHORT).show();
						}
					} catch (Exception e) {
						InternateChecking internateChecking = new InternateChecking();
						boolean flag = internateChecking.isConnected(HomeActivity.this);
						if (flag) {

							Uri selectedImage = data.getData();
							ImageLoader imageLoader = ImageLoader.getInstance();
							ImageLoaderConfiguration config = ImageLoaderConfiguration.createDefault(this);
							// The loader is configured with defaults here, before the synchronous
							// load that needs it.
							imageLoader.init(config);

							bitmap = imageLoader.loadImageSync(selectedImage.toString());
							Intent intent = new Intent(HomeActivity.this, FunnyFace.class);
							if (bitmap != null) {
								// A fetched image has no local file, so it is inserted into
								// MediaStore to obtain a name, as in the camera case.
								String impPath = file.getRealPathFromURI(getImageUri(HomeActivity.this, bitmap));
								File image = new File(impPath);
								fileName = image.getName();
								startActivity(intent);
							} else {
								Toast.makeText(HomeActivity.this, "Sorry Image Not Parse", Toast.LENGTH_SHORT).show();
							}
						} else {
							Toast.makeText(HomeActivity.this, "Please Check Internate Setting ", Toast.LENGTH_SHORT).show();
						}
					}
				}
			}
			break;
		}
	}

	public ArrayList<String> getPathFromSavingDir() {
		ArrayList<String> savingFiles = new ArrayList<String>();
		// An empty store is seeded with the launcher icon as image.png so the grid has an entry;
		// if that save fails, the empty list is returned.
		if (file.isEmpty()) {
			file.setFileName("image.png");
			boolean flag = file.saveFile(BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher));
			if (flag) {
				savingFiles = file.getPathFromStorage();
			}
		} else {
			savingFiles = file.getPathFromStorage();
		}
		return savingFiles;
	}

	@Override
	protected void onResume() {
		AdsManager.onResumeAd(HomeActivity.this, R.id.adView);
		// Rebuilt on every resume so images saved elsewhere or removed by the delete dialog show
		// up when returning here.
		savingFiles = getPathFromSavingDir();
		gridview.setAdapter(new HomeGridViewAdapter(this, savingFiles));
		super.onResume();
	}

	@Override
	public void onBackPressed() {
		new ExitDialog(HomeActivity.this).show();
	}

	/**
	 * Resolves the URI to a file path, takes its last segment as fileName and decodes the file
	 * into bitmap; decodeFile yields null when the file cannot be decoded.
	 */
	private void getBitmap(Uri u) {
		String imgDecodableString = file.getRealPathFromURI(u);
		File image = new File(imgDecodableString);
		fileName = image.getName();
		bitmap = BitmapFactory.decodeFile(imgDecodableString);
	}

	public Uri getImageUri(Context inContext, Bitmap inImage) {
		// insertImage stores the bitmap under the title Title and returns its content URI as a
		// string.
		String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
		return Uri.parse(path);
	}
}
