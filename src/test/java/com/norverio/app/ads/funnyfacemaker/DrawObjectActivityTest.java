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

import com.norverio.app.ads.funnyfacemaker.view.DrawSmileyView;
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
		DrawObjectActivity tool = open(R.id.objectOption, DrawObjectActivity.class);
		pick(244, R.raw.a1, 3);
		View view = Screens.content(tool);
		assertTrue(Screens.drawn(view).contains("raw/a4 at (128,119)"));
		Screens.drag(view, 150, 150, 180, 200);
		String drawn = Screens.drawn(view);
		assertTrue(drawn.contains("image.png at (0.0,0.0)"));
		assertTrue(drawn.contains("raw/a4 at (158,169)"));

		Screens.workingFile(tool).delete();
		tool.findViewById(R.id.done).performClick();
		assertTrue(Screens.workingFile(tool).length() > 0);
		assertNull(DrawObjectActivity.objectBitmap);
		Screens.next(tool, FunnyFace.class);
	}

	@Test
	public void objectCancelAndBackReturnWithoutSaving() {
		DrawObjectActivity tool = open(R.id.objectOption, DrawObjectActivity.class);
		ShadowDialog.getLatestDialog().onBackPressed();
		Screens.next(tool, FunnyFace.class);
		assertTrue(tool.isFinishing());

		tool = open(R.id.objectOption, DrawObjectActivity.class);
		ShadowDialog.getLatestDialog().findViewById(R.id.back).performClick();
		Screens.next(tool, FunnyFace.class);

		tool = open(R.id.objectOption, DrawObjectActivity.class);
		tool.onBackPressed();
		Screens.next(tool, FunnyFace.class);

		tool = open(R.id.objectOption, DrawObjectActivity.class);
		pick(244, R.raw.a1, 0);
		Screens.workingFile(tool).delete();
		tool.findViewById(R.id.cancel).performClick();
		Screens.next(tool, FunnyFace.class);
		assertNull(DrawObjectActivity.objectBitmap);
		assertFalse(Screens.workingFile(tool).exists());
	}

	@Test
	public void backWithObjectPickedAsksSaveOrDiscard() {
		DrawObjectActivity tool = open(R.id.objectOption, DrawObjectActivity.class);
		pick(244, R.raw.a1, 0);
		Screens.workingFile(tool).delete();
		tool.onBackPressed();
		Screens.click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
		Screens.next(tool, FunnyFace.class);
		assertFalse(Screens.workingFile(tool).exists());

		tool.onBackPressed();
		Screens.click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		Screens.next(tool, FunnyFace.class);
		assertTrue(Screens.workingFile(tool).length() > 0);
	}

	@Test
	public void pickedSmileyShowsCentredMovesAndDoneSavesIt() {
		DrawSmileyActivity tool = open(R.id.smileyOption, DrawSmileyActivity.class);
		pick(68, R.raw.s1, 9);
		View view = Screens.content(tool);
		assertTrue(view instanceof DrawSmileyView);
		Screens.drag(view, 150, 150, 180, 200);
		assertTrue(Screens.drawn(view).contains("raw/s10 at (158,169)"));

		Screens.workingFile(tool).delete();
		tool.findViewById(R.id.done).performClick();
		assertTrue(Screens.workingFile(tool).length() > 0);
		assertNull(DrawSmileyActivity.smileyBitmap);
		Screens.next(tool, FunnyFace.class);
	}

	@Test
	public void backWithSmileyPickedAsksAndWithoutReturns() {
		DrawSmileyActivity tool = open(R.id.smileyOption, DrawSmileyActivity.class);
		tool.onBackPressed();
		Screens.next(tool, FunnyFace.class);

		tool = open(R.id.smileyOption, DrawSmileyActivity.class);
		pick(68, R.raw.s1, 0);
		tool.onBackPressed();
		Screens.click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
		Screens.next(tool, FunnyFace.class);
	}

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
		grid.performItemClick(null, position, position);
		assertFalse(picker.isShowing());
	}
}
