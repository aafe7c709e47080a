/*
 * Holds drawing-mode state. Move, draw and text are kept mutually exclusive, while firstDraw and a
 * bitmap are stored independently.
 */
package com.norverio.app.ads.funnyfacemaker.util;

import android.graphics.Bitmap;

public class DrawOptions {

	private boolean firstDraw;
	private boolean move;
	private boolean draw;
	private boolean text;
	private Bitmap bitmap;
	
	public Bitmap getBitmap() {
		return bitmap;
	}
	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
	public boolean isMove() {
		return move;
	}
	/**
	 * Each of the three mode setters clears the other two, so setMove(false) leaves all three
	 * false.
	 */
	public void setMove(boolean move) {
		this.move = move;
		this.draw=false;
		this.text=false;
	}
	public boolean isDraw() {
		return draw;
	}
	public void setDraw(boolean draw) {
		this.draw = draw;
		this.move=false;
		this.text=false;
	}
	public boolean isText() {
		return text;
	}
	public void setText(boolean text) {
		this.text = text;
		this.move=false;
		this.draw=false;
	}
	public boolean isFirstDraw() {
		return firstDraw;
	}
	public void setFirstDraw(boolean firstDraw) {
		this.firstDraw = firstDraw;
	}
	
	
	
}
