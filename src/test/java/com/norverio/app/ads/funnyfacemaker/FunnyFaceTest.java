/*
 * Tests the editor screen FunnyFace, which Screens.openEditor opens before each test. It covers
 * the starting DrawView with move selected, the save and share menu items, and the save-changes
 * question that back asks after either. Checks read the files, toasts, broadcasts and intents the
 * editor leaves behind. The working file is deleted first wherever a test must show that a step
 * wrote it.
 */
package com.norverio.app.ads.funnyfacemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;

import com.norverio.app.ads.funnyfacemaker.view.DrawView;
import com.norverio.app.funnyfacemaker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FunnyFaceTest {

	private FunnyFace editor;

	@Before
	public void setUp() {
		editor = Screens.openEditor();
	}

	@Test
	public void editorShowsPictureWithMoveSelectedAndDragMovesIt() {
		View drawView = Screens.content(editor);
		assertTrue(drawView instanceof DrawView);
		assertEquals(R.drawable.ic_move_selected, shadowOf(editor.findViewById(R.id.moveOption).getBackground()).getCreatedFromResId());
		String before = Screens.drawn(drawView);
		// A 303×303 picture at left 8.5 fills the view's height and is centred across it. Since
		// (width − 303) / 2 = 8.5, the view is 320 wide.
		assertTrue(before, before.contains("image.png at (8.5,0.0) with height=303.0 and width=303.0"));
		Screens.drag(drawView, 100, 100, 130, 150);
		// The drag's step of 30 across and 50 down moves the picture's corner from (8.5,0.0) to
		// (38.5,50.0).
		assertTrue(Screens.drawn(drawView).contains("image.png at (38.5,50.0)"));
	}

	@Test
	public void saveWritesPictureToPicturesAndAnnouncesIt() {
		shadowOf(editor).clickMenuItem(R.id.menu_item_save);
		// Saving writes image.png into FunnyFaceMaker under the public Pictures directory.
		File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "FunnyFaceMaker/image.png");
		assertTrue(saved.length() > 0);
		assertEquals("Save", ShadowToast.getTextOfLatestToast());
		List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		// The last broadcast asks the media scanner to index exactly that file.
		Intent scan = broadcasts.get(broadcasts.size() - 1);
		assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
		assertEquals(Uri.fromFile(saved), scan.getData());
	}

	@Test
	public void shareSendsTheWorkingFile() {
		// Deleting first shows that share itself writes the working file before sending its file
		// URI.
		Screens.workingFile(editor).delete();
		shadowOf(editor).clickMenuItem(R.id.menu_item_share);
		Intent share = shadowOf(editor).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("image/*", share.getType());
		assertEquals(Uri.fromFile(Screens.workingFile(editor)), share.getParcelableExtra(Intent.EXTRA_STREAM));
		assertTrue(Screens.workingFile(editor).length() > 0);
	}

	@Test
	public void backAfterSaveAsksThenSaveWritesWorkingFile() {
		shadowOf(editor).clickMenuItem(R.id.menu_item_save);
		Screens.workingFile(editor).delete();
		editor.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Back after a save asks about saving changes, and the positive answer writes the working
		// file.
		assertEquals("Do You Want to Save Changes ?", shadowOf(dialog).getMessage());
		Screens.click(dialog, AlertDialog.BUTTON_POSITIVE);
		assertTrue(editor.isFinishing());
		assertTrue(Screens.workingFile(editor).length() > 0);
		// A new home screen then lists that file first in its grid.
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		assertEquals(Screens.workingFile(editor).getPath(), ((GridView) home.findViewById(R.id.gridview)).getAdapter().getItem(0));
	}

	@Test
	public void backAfterShareThenDiscardWritesNothing() {
		shadowOf(editor).clickMenuItem(R.id.menu_item_share);
		Screens.workingFile(editor).delete();
		editor.onBackPressed();
		// Back after a share still asks, and the negative answer ends the editor without writing.
		Screens.click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
		assertTrue(editor.isFinishing());
		assertFalse(Screens.workingFile(editor).exists());
	}
}
