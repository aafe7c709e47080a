/*
 * Supplies the sticker-picker grid: each item is a raw resource id shown in a square ImageView,
 * four columns wide. The imageCell helper is shared with HomeGridViewAdapter. It reuses the cell
 * the grid hands back, or builds a new one sized to one column of the screen width.
 */
package com.norverio.app.ads.funnyfacemaker.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.norverio.app.ads.funnyfacemaker.display.ScreenDisplay;

import java.util.ArrayList;

/**
 * One square cell per raw resource id, four to a row, showing that image; id 0 shows nothing.
 */
public class GridViewAdapter extends ArrayAdapter<Integer> {

	public GridViewAdapter(Activity activity, ArrayList<Integer> ids) {
		// The layout resource is 0 because getView builds every cell itself and never inflates
		// one.
		super(activity, 0, ids);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = imageCell(getContext(), convertView, 4);
		// getItem unboxes the stored Integer, so the list must not hold null entries.
		imageView.setImageResource(getItem(position));
		return imageView;
	}

	/**
	 * The cell that the grid hands back, or a new square one as wide as one of the columns.
	 */
	static ImageView imageCell(Context context, View convertView, int columns) {
		// The cast holds because these adapters only ever give the grid ImageViews to recycle.
		ImageView imageView = (ImageView) convertView;
		if (imageView == null) {
			// Integer division drops the remainder. For example, a width of 1080 over 4 columns
			// gives 270-pixel cells.
			int size = ScreenDisplay.width(context) / columns;
			imageView = new ImageView(context);
			// Only new cells get layout params; recycled cells keep the size they were built with.
			imageView.setLayoutParams(new GridView.LayoutParams(size, size));
		}
		return imageView;
	}
}
