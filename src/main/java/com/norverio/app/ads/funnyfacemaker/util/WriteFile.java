/*
 * Saves bitmaps as PNG files in the app's external files directory and reads them back, using the
 * name last given to setFileName. It also lists that directory, resolves content URIs to file
 * paths through MediaStore, and carries a text bitmap for callers.
 */
package com.norverio.app.ads.funnyfacemaker.util;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class WriteFile {

	private Activity activity;
	/**
	 * Result of the latest saveFile call.
	 */
	private boolean save;
	private String fileName;
	private File file;
	private Bitmap textBitmap;

	public WriteFile(Activity activity) {
		this.activity = activity;
	}

	public String getFileName() {
		return this.fileName;
	}

	public void setFileName(String name) {
		this.fileName = name;
	}

	/**
	 * fileName must be set first. Returns true only when the file was opened, written and closed
	 * without an exception; any exception is printed and gives false.
	 */
	public boolean saveFile(Bitmap b) {
		try {
				File path = activity.getExternalFilesDir(null);
				file = new File(path.getPath(), getFileName());
				FileOutputStream fos = new FileOutputStream(file);
				try {
					// PNG is lossless, so the quality value of 90 has no effect on the output.
					b.compress(Bitmap.CompressFormat.PNG, 90, fos);
					fos.flush();
				} finally {
					// Closing in finally releases the stream even when compress or flush throws.
					fos.close();
				}
				save = true;
		} catch (Exception e) {
			save = false;
			e.printStackTrace();
		}
		return save;
	}

	public Bitmap getBitmap() {
		File path = activity.getExternalFilesDir(null);
		// Points file at the same path saveFile writes to, so the current name decides which image
		// is read.
		file = new File(path.getPath(), getFileName());
		return BitmapFactory.decodeFile(file.getPath());
	}

	public boolean isEmpty() {
		File path = activity.getExternalFilesDir(null);
		String[] filesPath = path.list();
		// True when the directory lists no entries of any kind, not only files written here.
		return filesPath.length == 0;
	}

	public ArrayList<String> getPathFromStorage() {
		ArrayList<String> savingFiles = new ArrayList<String>();
		File path = activity.getExternalFilesDir(null);
		String[] filesPath = path.list();
		for (int i = 0; i < filesPath.length; i++) {
			// Builds absolute paths as directory plus name, in whatever order File.list returns
			// them.
			savingFiles.add(path.getPath() + "/" + filesPath[i]);
		}
		return savingFiles;
	}

	// convert from uri to absolute path
	public String getRealPathFromURI(Uri contentUri) {
		String path = "";
		// An empty cursor makes getString throw, and any exception falls back to the URI's own
		// path.
		try {
			String[] proj = { MediaStore.Images.Media.DATA };
			@SuppressWarnings("deprecation")
			Cursor cursor = activity.managedQuery(contentUri, proj, null, null,
					null);
			int column_index = cursor
					.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			cursor.moveToFirst();
			path = cursor.getString(column_index);
		} catch (Exception e) {
			path = contentUri.getPath();
		}

		return path;
	}
	
	public Bitmap getTextBitmap() {
		return textBitmap;
	}

	public void setTextBitmap(Bitmap textBitmap) {
		this.textBitmap = textBitmap;
	}

}
