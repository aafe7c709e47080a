/*
 * Fills the home grid with the saved pictures, one file path per item. It uses GridViewAdapter's
 * cell helper with three columns, so each cell is a third of the screen width.
 */
package com.norverio.app.ads.funnyfacemaker.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * One square cell per saved file, three to a row, showing the file's image.
 */
public class HomeGridViewAdapter extends ArrayAdapter<String> {

	public HomeGridViewAdapter(Context context, ArrayList<String> paths) {
		super(context, 0, paths);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = GridViewAdapter.imageCell(getContext(), convertView, 3);
		// Each call decodes the whole file again, with no caching. If BitmapFactory cannot decode
		// the file it returns null, and the cell shows empty.
		imageView.setImageBitmap(BitmapFactory.decodeFile(getItem(position)));
		return imageView;
	}
}
