/*
 * Tests the freehand tool under Robolectric. setUp opens the editor, taps the draw option, and
 * keeps the started DrawPaintActivity, its DrawPaintView, and the undo and redo buttons. Each test
 * drags strokes onto the view, then checks the view's stroke lists, the activity's redo lists,
 * each button's image and enabled state, and what Done, Cancel and back do. Deleting the working
 * file before an action lets the later checks show whether that action wrote it.
 */
package com.norverio.app.ads.funnyfacemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.norverio.app.ads.funnyfacemaker.view.DrawPaintView;
import com.norverio.app.funnyfacemaker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DrawPaintActivityTest {

	private DrawPaintActivity paint;
	private DrawPaintView view;
	private ImageView undo, redo;

	@Before
	public void setUp() {
		FunnyFace editor = Screens.openEditor();
		editor.findViewById(R.id.drawOption).performClick();
		// Opening a tool finishes the editor, so every way out of the tool must start a new
		// editor, which Screens.next checks.
		assertTrue(editor.isFinishing());
		paint = Screens.next(editor, DrawPaintActivity.class);
		view = (DrawPaintView) Screens.content(paint);
		undo = paint.findViewById(R.id.undo);
		redo = paint.findViewById(R.id.redo);
	}

	@Test
	public void strokeIsDrawnWithCurrentPaintAndTurnsUndoOn() {
		Screens.drag(view, 10, 10, 60, 80);
		assertEquals(1, view.paths.size());
		// The first stroke copies the starting paint: Color.RED at width 12.
		assertEquals(Color.RED, view.paints.get(0).getColor());
		assertEquals(12, view.paints.get(0).getStrokeWidth(), 0);
		assertTrue(DrawPaintActivity.paintFlag);
		assertButton(undo, true, R.drawable.undo_active);
		assertButton(redo, false, R.drawable.redo_unactive);
	}

	@Test
	public void undoAndRedoMoveStrokesAndANewStrokeEndsRedo() {
		Screens.drag(view, 10, 10, 60, 80);
		Screens.drag(view, 20, 20, 70, 90);
		// With two strokes, one undo moves the last stroke from the view's list to the activity's.
		// Each then holds one, so both buttons are live.
		undo.performClick();
		assertEquals(1, view.paths.size());
		assertEquals(1, paint.paths.size());
		assertButton(undo, true, R.drawable.undo_active);
		assertButton(redo, true, R.drawable.redo_active);
		// The second undo empties the view, which turns undo off.
		undo.performClick();
		assertButton(undo, false, R.drawable.undo_deactive);

		// Redo moves one stroke back, so the view and the redo list each hold one again.
		redo.performClick();
		assertEquals(1, view.paths.size());
		assertButton(undo, true, R.drawable.undo_active);
		assertButton(redo, true, R.drawable.redo_active);

		// A new stroke makes two in the view and clears the redo list, which turns redo off.
		Screens.drag(view, 30, 30, 40, 40);
		assertEquals(2, view.paths.size());
		assertEquals(0, paint.paths.size());
		assertButton(redo, false, R.drawable.redo_unactive);
	}

	@Test
	public void colorPickerColoursTheNextStrokeOnly() {
		Screens.drag(view, 10, 10, 60, 80);
		paint.findViewById(R.id.color).performClick();
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		ViewGroup swatches = (ViewGroup) shadowOf(picker).getView();
		// The first swatch carries the tick because the current colour, Color.RED, equals it.
		assertEquals("\u2713", ((TextView) swatches.getChildAt(0)).getText().toString());
		// Child 5 is the sixth swatch. Tapping it closes the dialog and colours only the next
		// stroke, while the first keeps its copied red.
		swatches.getChildAt(5).performClick();
		assertFalse(picker.isShowing());
		Screens.drag(view, 20, 20, 70, 90);
		assertEquals(Color.RED, view.paints.get(0).getColor());
		assertEquals(0xFF2196F3, view.paints.get(1).getColor());
	}

	@Test
	public void sizeDialogSetsHalfTheProgressAndIgnoresBelowTwo() {
		paint.findViewById(R.id.size).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		SeekBar seekBar = dialog.findViewById(R.id.paintSeekBar);
		// The bar starts at 24, twice the starting width of 12.
		assertEquals(24, seekBar.getProgress());
		// Progress 31 gives width 15, the integer half.
		seekBar.setProgress(31);
		assertEquals(15, DrawPaintActivity.mPaint.getStrokeWidth(), 0);
		assertEquals("15", ((TextView) dialog.findViewById(R.id.paintTextView)).getText().toString());
		// Progress 1 leaves the width at 15.
		seekBar.setProgress(1);
		assertEquals(15, DrawPaintActivity.mPaint.getStrokeWidth(), 0);
	}

	@Test
	public void doneAfterDrawingSavesAndReturnsToEditor() {
		Screens.drag(view, 10, 10, 60, 80);
		Screens.workingFile(paint).delete();
		paint.findViewById(R.id.done).performClick();
		assertTrue(Screens.workingFile(paint).length() > 0);
		assertTrue(paint.isFinishing());
		FunnyFace editor = Screens.next(paint, FunnyFace.class);
		// The returned editor draws the very file Done wrote.
		assertTrue(Screens.drawn(Screens.content(editor)).contains(Screens.workingFile(paint).getPath()));
	}

	@Test
	public void doneOrBackWithNothingDrawnReturnsWithoutSaving() {
		Screens.workingFile(paint).delete();
		// With nothing drawn, Done and back both return at once and write nothing.
		paint.findViewById(R.id.done).performClick();
		Screens.next(paint, FunnyFace.class);
		paint.onBackPressed();
		Screens.next(paint, FunnyFace.class);
		assertFalse(Screens.workingFile(paint).exists());
	}

	@Test
	public void backAfterDrawingAsksThenSaveOrDiscard() {
		Screens.drag(view, 10, 10, 60, 80);
		Screens.workingFile(paint).delete();
		paint.onBackPressed();
		// After a stroke, back asks, and the negative answer returns without writing.
		Screens.click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
		Screens.next(paint, FunnyFace.class);
		assertFalse(Screens.workingFile(paint).exists());

		paint.onBackPressed();
		// The positive answer writes the working file, then returns.
		Screens.click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		Screens.next(paint, FunnyFace.class);
		assertTrue(Screens.workingFile(paint).length() > 0);
	}

	@Test
	public void cancelReturnsWithoutSaving() {
		Screens.drag(view, 10, 10, 60, 80);
		Screens.workingFile(paint).delete();
		// Cancel ends the tool even after a stroke and leaves the working file unwritten.
		paint.findViewById(R.id.cancel).performClick();
		assertTrue(paint.isFinishing());
		Screens.next(paint, FunnyFace.class);
		assertFalse(Screens.workingFile(paint).exists());
	}

	/**
	 * Checks both whether the button is enabled and which drawable resource its image came from.
	 */
	private static void assertButton(ImageView button, boolean enabled, int image) {
		assertEquals(enabled, button.isEnabled());
		assertEquals(image, shadowOf(button.getDrawable()).getCreatedFromResId());
	}
}
