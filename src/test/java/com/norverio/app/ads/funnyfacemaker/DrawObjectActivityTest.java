/*
 * Drives the object and smiley tools under Robolectric from the editor's option buttons. Each test
 * opens a tool, works its picker dialog, then checks where the chosen image is drawn and what
 * Done, Cancel and back do. Both tools run the same steps through pickMoveAndSave and
 * backAsksOnlyAfterPick, which differ only in option button, screen class, picker size and first
 * raw id. The working file is deleted before an action so a later length or exists check shows
 * whether that action wrote it.
 */
package com.norverio.app.ads.funnyfacemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.GridView;

import com.norverio.app.funnyfacemaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DrawObjectActivityTest {

	@Test
	public void pickedObjectShowsCentredMovesAndDoneSavesIt() {
		// The object picker lists 244 raw images from R.raw.a1 on. After Done, the shared static
		// overlay image is null again.
		pickMoveAndSave(R.id.objectOption, DrawObjectActivity.class, 244, R.raw.a1, "raw/a4");
		assertNull(DrawObjectActivity.objectBitmap);
	}

	@Test
	public void pickedSmileyShowsCentredMovesAndDoneSavesIt() {
		// The smiley picker lists 68 raw images from R.raw.s1 on, and Done clears its static image
		// the same way.
		pickMoveAndSave(R.id.smileyOption, DrawSmileyActivity.class, 68, R.raw.s1, "raw/s4");
		assertNull(DrawSmileyActivity.smileyBitmap);
	}

	@Test
	public void pickerBackAndCancelReturnToEditorWithoutSaving() {
		DrawObjectActivity tool = open(R.id.objectOption, DrawObjectActivity.class);
		// Back on the picker dialog ends the tool and returns to the editor.
		ShadowDialog.getLatestDialog().onBackPressed();
		Screens.next(tool, FunnyFace.class);
		assertTrue(tool.isFinishing());

		tool = open(R.id.objectOption, DrawObjectActivity.class);
		// The dialog's own back button does the same.
		ShadowDialog.getLatestDialog().findViewById(R.id.back).performClick();
		Screens.next(tool, FunnyFace.class);

		tool = open(R.id.objectOption, DrawObjectActivity.class);
		pick(244, R.raw.a1, 0);
		Screens.workingFile(tool).delete();
		// Cancel after a pick returns to the editor, clears the picked image and writes nothing.
		tool.findViewById(R.id.cancel).performClick();
		Screens.next(tool, FunnyFace.class);
		assertNull(DrawObjectActivity.objectBitmap);
		assertFalse(Screens.workingFile(tool).exists());
	}

	@Test
	public void backAsksOnlyOnceSomethingIsPicked() {
		backAsksOnlyAfterPick(R.id.objectOption, DrawObjectActivity.class, 244, R.raw.a1);
		backAsksOnlyAfterPick(R.id.smileyOption, DrawSmileyActivity.class, 68, R.raw.s1);
	}

	/**
	 * Picks the fourth image, checks that it shows centred over the picture and that a drag moves
	 * it alone, then presses Done.
	 */
	private static void pickMoveAndSave(int option, Class<? extends Activity> screen, int count, int first, String picked) {
		Activity tool = open(option, screen);
		// Position 3 is the fourth cell, so the drawn image is raw/a4 or raw/s4.
		pick(count, first, 3);
		View view = Screens.content(tool);
		assertTrue(Screens.drawn(view).contains(picked + " at (128,119)"));
		// The drag's step is 30 across and 50 down, so the overlay moves from (128,119) to
		// (158,169).
		Screens.drag(view, 150, 150, 180, 200);
		String drawn = Screens.drawn(view);
		// The picture still starts at (0.0,0.0), which shows the drag moved the overlay alone.
		assertTrue(drawn.contains("image.png at (0.0,0.0)"));
		assertTrue(drawn.contains(picked + " at (158,169)"));

		Screens.workingFile(tool).delete();
		tool.findViewById(R.id.done).performClick();
		assertTrue(Screens.workingFile(tool).length() > 0);
		Screens.next(tool, FunnyFace.class);
	}

	private static void backAsksOnlyAfterPick(int option, Class<? extends Activity> screen, int count, int first) {
		Activity tool = open(option, screen);
		// With nothing picked, back returns straight to the editor without asking.
		tool.onBackPressed();
		Screens.next(tool, FunnyFace.class);

		tool = open(option, screen);
		pick(count, first, 0);
		Screens.workingFile(tool).delete();
		// Once something is picked, back asks first, and the negative answer leaves without
		// writing the file.
		tool.onBackPressed();
		Screens.click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
		Screens.next(tool, FunnyFace.class);
		assertFalse(Screens.workingFile(tool).exists());
	}

	/**
	 * Opens the editor, taps the option, and returns the tool activity that tap started.
	 */
	private static <T extends Activity> T open(int option, Class<T> tool) {
		FunnyFace editor = Screens.openEditor();
		editor.findViewById(option).performClick();
		return Screens.next(editor, tool);
	}

	/**
	 * Taps a cell of the picker, after checking that it lists the given number of raw images from
	 * the given first one on.
	 */
	private static void pick(int count, int first, int position) {
		Dialog picker = ShadowDialog.getLatestDialog();
		GridView grid = picker.findViewById(R.id.gridviewDialog);
		assertEquals(count, grid.getAdapter().getCount());
		assertEquals(first, grid.getAdapter().getItem(0));
		// The tap must also close the picker, as the next assertion checks.
		grid.performItemClick(null, position, position);
		assertFalse(picker.isShowing());
	}
}
