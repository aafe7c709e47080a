package com.norverio.app.ads.funnyfacemaker.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.norverio.app.ads.funnyfacemaker.display.ScreenDisplay;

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
		ImageView imageView = (ImageView) convertView;
		if (imageView == null) {
			int size = ScreenDisplay.width(getContext()) / 3;
			imageView = new ImageView(getContext());
			imageView.setLayoutParams(new GridView.LayoutParams(size, size));
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}
		imageView.setImageBitmap(BitmapFactory.decodeFile(getItem(position)));
		return imageView;
	}
}
