/*
 * Free-hand drawing screen: a DrawPaintView holds the drawn strokes in parallel paths and paints
 * lists, while this activity keeps a second pair of lists as the redo stack and drives the undo
 * and redo buttons. The brush is the static mPaint, set up in onCreate and recoloured by the
 * colour picker callback; the size dialog is opened through DrawPaintDialog. Done and Back branch
 * on the static paintFlag. They save or confirm through ConfirmationDialog when it is true and
 * call paintFlagFalse with HomeActivity.bitmap otherwise, always heading back to FunnyFace.
 */
package com.norverio.app.ads.funnyfacemaker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norverio.app.ads.funnyfacemaker.dialog.ColorPickerDialog;
import com.norverio.app.ads.funnyfacemaker.dialog.ConfirmationDialog;
import com.norverio.app.ads.funnyfacemaker.dialog.DrawPaintDialog;
import com.norverio.app.ads.funnyfacemaker.util.AdsManager;
import com.norverio.app.ads.funnyfacemaker.util.WriteFile;
import com.norverio.app.ads.funnyfacemaker.view.DrawPaintView;
import com.norverio.app.funnyfacemaker.R;

import java.util.ArrayList;

public class DrawPaintActivity extends Activity implements ColorPickerDialog.OnColorSelectedListener {

	private ImageView undo, redo;
	private LinearLayout container;
	private DrawPaintView drawPaintView;
	private DrawPaintDialog drawPaintDialog;
	private WriteFile writeFile;
	/**
	 * Redo stack of strokes removed by undo, with paths and paints kept at matching indexes so the
	 * last element of each belongs to the same stroke.
	 */
	public ArrayList<Path> paths = new ArrayList<Path>();
	public ArrayList<Paint> paints = new ArrayList<Paint>();
	/**
	 * Static and replaced on every onCreate, so whatever reads it sees the brush of the most
	 * recently created drawing screen.
	 */
	public static Paint mPaint;
	public static boolean paintFlag=false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_draw_paint);
		paintFlag=false;
		container = (LinearLayout) findViewById(R.id.container);
		undo = (ImageView) findViewById(R.id.undo);
		redo = (ImageView) findViewById(R.id.redo);
		// Both start disabled because no stroke exists yet; the same two views are passed to
		// DrawPaintView below.
		undo.setEnabled(false);
		redo.setEnabled(false);
		writeFile = new WriteFile(DrawPaintActivity.this);
		writeFile.setFileName(HomeActivity.fileName);

		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setDither(true);
		// Red, with 12 px round-capped strokes as the starting brush.
		mPaint.setColor(Color.RED);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeJoin(Paint.Join.ROUND);
		mPaint.setStrokeCap(Paint.Cap.ROUND);
		mPaint.setStrokeWidth(12);
		drawPaintView = new DrawPaintView(DrawPaintActivity.this, undo, redo);
		container.addView(drawPaintView);
		drawPaintDialog = new DrawPaintDialog(DrawPaintActivity.this);
	}

	@Override
	public void onBackPressed() {
		ConfirmationDialog conDialog = new ConfirmationDialog();
		if(paintFlag){
		conDialog.showConfirmReturnDailog(DrawPaintActivity.this, writeFile, drawPaintView, HomeActivity.bitmap);
		}else{
			Intent intent = new Intent(DrawPaintActivity.this, FunnyFace.class);
			conDialog.paintFlagFalse(DrawPaintActivity.this, intent, writeFile, HomeActivity.bitmap);
		}
	}

	public void chooseColorClick(View v) {
		new ColorPickerDialog(DrawPaintActivity.this, mPaint.getColor(), DrawPaintActivity.this).show();
	}

	/**
	 * Moves the top stroke from the view to the redo stack, then disables undo once the view is
	 * empty. Example: with 3 strokes, one click leaves 2 in the view and 1 on the redo stack and
	 * enables redo; two more clicks leave 0, and undo is disabled.
	 */
	public void undoClick(View v) {
		if (drawPaintView.paths.size() > 0) {
			paths.add(drawPaintView.paths.get(drawPaintView.paths.size() - 1));
			paints.add(drawPaintView.paints.get(drawPaintView.paints.size() - 1));
			drawPaintView.paths.remove(drawPaintView.paths.size() - 1);
			drawPaintView.paints.remove(drawPaintView.paints.size() - 1);
			drawPaintView.invalidate();
			redo.setImageResource(R.drawable.redo_active);
			redo.setEnabled(true);
		}
		if (drawPaintView.paths.size() <= 0) {
			undo.setImageResource(R.drawable.undo_deactive);
			undo.setEnabled(false);
		}

	}

	/**
	 * Mirror of undoClick: pops the last redo entry back onto the view, so strokes return in
	 * reverse order of their removal, and disables redo once the stack is empty.
	 */
	public void reDrawClick(View v) {
		if (paths.size() > 0) {
			drawPaintView.paths.add(paths.get(paths.size() - 1));
			drawPaintView.paints.add(paints.get(paints.size() - 1));
			paths.remove(paths.size() - 1);
			paints.remove(paints.size() - 1);
			drawPaintView.invalidate();
			undo.setImageResource(R.drawable.undo_active);
			undo.setEnabled(true);
		}

		if (paths.size() <= 0) {
			redo.setImageResource(R.drawable.redo_unactive);
			redo.setEnabled(false);
		}
	}

	public void pencilSizeClick(View v) {
		drawPaintDialog.showPaintSizeDialog();
	}

	public void cancelClick(View v) {
		Intent intent = new Intent(DrawPaintActivity.this, FunnyFace.class);
		ConfirmationDialog conDialog = new ConfirmationDialog();
		conDialog.onCancelClick(DrawPaintActivity.this, intent, HomeActivity.bitmap, writeFile);
	}

	public void doneClick(View v) {
		ConfirmationDialog conDialog = new ConfirmationDialog();
		if(paintFlag){
		Intent intent = new Intent(DrawPaintActivity.this, FunnyFace.class);
		conDialog.onSaveClick(DrawPaintActivity.this, drawPaintView, writeFile, intent);
		}else{
			Intent intent = new Intent(DrawPaintActivity.this, FunnyFace.class);
			conDialog.paintFlagFalse(DrawPaintActivity.this, intent, writeFile, HomeActivity.bitmap);
		}
	}

	@Override
	public void onColorSelected(int color) {
		// Recolours the shared brush object itself; mPaint's colour is also what chooseColorClick
		// offers as the picker's starting value.
		mPaint.setColor(color);
	}

	@Override
	protected void onResume() {
		super.onResume();
		AdsManager.onResumeAd(DrawPaintActivity.this, R.id.adView);
	}
}
