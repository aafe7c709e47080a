/*
 * Tests the home screen under Robolectric: its grid of saved files, taps and long presses on
 * cells, the gallery and camera results, the exit question and the banner. MediaProvider answers
 * the activity's MediaStore calls, and savePicture writes real PNG files where the grid looks.
 * setConnected sets the active network, and pickOnOldRelease replays a gallery result with SDK_INT
 * lowered. setUp clears the static bitmap and file name so assertions on them see only the current
 * test's result.
 */
package com.norverio.app.ads.funnyfacemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;

import com.norverio.app.funnyfacemaker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

	private ActivityController<HomeActivity> controller;
	private HomeActivity home;

	@Before
	public void setUp() {
		// These statics outlive a single test in the same process, so they are cleared before each
		// one.
		HomeActivity.bitmap = null;
		HomeActivity.fileName = null;
		// With invalid data disallowed, decoding a missing file gives null, which leads to the
		// "Sorry Image Not Parse" toast.
		ShadowBitmapFactory.setAllowInvalidImageData(false);
		// The provider is registered before the activity starts, so every MediaStore insert, open
		// and query reaches it.
		Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
		controller = Robolectric.buildActivity(HomeActivity.class).setup();
		home = controller.get();
	}

	@Test
	public void launcherStartsHomeWithSavedPicturesInGrid() {
		home = (HomeActivity) Launcher.launch();
		// Storage already holds image.png, so the grid starts with one cell.
		assertEquals(1, grid().getAdapter().getCount());
		assertTrue(((String) grid().getAdapter().getItem(0)).endsWith("/image.png"));
	}

	@Test
	public void resumeShowsEveryFileInStorage() throws IOException {
		File saved = savePicture("face.png");
		// The grid is rebuilt on resume, so a pause and resume pick up the new file.
		controller.pause().resume();
		assertEquals(2, grid().getAdapter().getCount());
		// The test accepts face.png in either cell.
		assertTrue(saved.getPath().equals(grid().getAdapter().getItem(0)) || saved.getPath().equals(grid().getAdapter().getItem(1)));
	}

	@Test
	public void tapOnCellOpensEditorWithThatPicture() {
		grid().performItemClick(grid().getChildAt(0), 0, 0);
		assertStartedEditor("image.png");
	}

	@Test
	public void longPressAsksThenYesDeletesAndNoKeeps() throws IOException {
		File saved = savePicture("face.png");
		controller.pause().resume();
		// The cell holding face.png is found first because either position is possible.
		int position = saved.getPath().equals(grid().getAdapter().getItem(0)) ? 0 : 1;

		Screens.click(longPress(position), AlertDialog.BUTTON_NEGATIVE);
		assertTrue(saved.exists());

		// Yes deletes the file, finishes this home screen and starts a new one. Set up from that
		// intent, it lists only image.png again.
		Screens.click(longPress(position), AlertDialog.BUTTON_POSITIVE);
		assertFalse(saved.exists());
		assertTrue(home.isFinishing());
		Intent restart = shadowOf(home).getNextStartedActivity();
		home = Robolectric.buildActivity(HomeActivity.class, restart).setup().get();
		assertEquals(1, grid().getAdapter().getCount());
		assertTrue(((String) grid().getAdapter().getItem(0)).endsWith("/image.png"));
	}

	@Test
	public void galleryPickOpensEditorOrSaysNotParsed() throws IOException {
		home.findViewById(R.id.gallery).performClick();
		Intent pick = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());

		File picture = savePicture("picked.png");
		// A file URI to a readable picture opens the editor with that file's name.
		shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		assertStartedEditor("picked.png");

		File missing = new File(home.getCacheDir(), "missing.png");
		// A URI to a file that does not exist decodes to nothing, so a toast shows and nothing
		// starts.
		shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(missing)));
		assertEquals("Sorry Image Not Parse", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(home).getNextStartedActivity());
	}

	@Test
	public void galleryOnOldReleasesQueriesPath() throws IOException {
		// MediaProvider.add returns a content URI. On the older release the activity queries its
		// DATA column and gets the saved path, so the editor opens with queried.png.
		pickOnOldRelease(MediaProvider.add(savePicture("queried.png").getPath()));
		assertStartedEditor("queried.png");
	}

	@Test
	public void galleryOnOldReleasesFallsBackToImageLoaderWhenConnected() throws IOException {
		setConnected(true);
		// With a network, a file URI on the older release still opens the editor, but the name
		// becomes Title.jpg rather than remote.png.
		pickOnOldRelease(Uri.fromFile(savePicture("remote.png")));
		assertStartedEditor("Title.jpg");

		// A missing file fails the same way, with the toast and no started activity.
		pickOnOldRelease(Uri.fromFile(new File(home.getCacheDir(), "missing.png")));
		assertEquals("Sorry Image Not Parse", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(home).getNextStartedActivity());

		setConnected(false);
		// Clearing the bitmap first is what lets the final null check show that nothing loaded
		// offline.
		HomeActivity.bitmap = null;
		pickOnOldRelease(Uri.fromFile(savePicture("remote.png")));
		assertNull(shadowOf(home).getNextStartedActivity());
		assertEquals("Please Check Internate Setting ", ShadowToast.getTextOfLatestToast());
		assertNull(HomeActivity.bitmap);
	}

	@Test
	public void cameraPictureOpensEditorAndCancelStays() {
		home.findViewById(R.id.camera).performClick();
		Intent capture = shadowOf(home).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());

		// A cancelled capture starts nothing.
		shadowOf(home).receiveResult(capture, Activity.RESULT_CANCELED, null);
		assertNull(shadowOf(home).getNextStartedActivity());

		Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		// The photo arrives in the "data" extra. That same Bitmap becomes HomeActivity.bitmap, and
		// the file name is Title.jpg.
		shadowOf(home).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("data", photo));
		assertEquals(FunnyFace.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		assertEquals(photo, HomeActivity.bitmap);
		assertEquals("Title.jpg", HomeActivity.fileName);
	}

	@Test
	public void backAsksToExitThenYesEndsAndNoStays() {
		home.onBackPressed();
		// No keeps the home screen open; Yes finishes it.
		Screens.click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
		assertFalse(home.isFinishing());

		home.onBackPressed();
		Screens.click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		assertTrue(home.isFinishing());
	}

	@Test
	public void bannerShowsOnlyWithConnection() {
		setConnected(false);
		controller = Robolectric.buildActivity(HomeActivity.class).setup();
		home = controller.get();
		// Offline the banner is gone. After a resume with a network it shows, so the check runs
		// again on resume.
		assertEquals(View.GONE, home.findViewById(R.id.adView).getVisibility());

		setConnected(true);
		controller.pause().resume();
		assertEquals(View.VISIBLE, home.findViewById(R.id.adView).getVisibility());
	}

	private GridView grid() {
		return home.findViewById(R.id.gridview);
	}

	private AlertDialog longPress(int position) {
		// Calls the long-click listener directly with the cell at that position, then returns the
		// dialog it opened.
		grid().getOnItemLongClickListener().onItemLongClick(grid(), grid().getChildAt(position), position, position);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private void pickOnOldRelease(Uri uri) {
		int sdk = Build.VERSION.SDK_INT;
		// SDK_INT is lowered to JELLY_BEAN_MR1 so onActivityResult takes its older-release path.
		// The finally block restores the real value even if the call throws, so later tests are
		// unaffected.
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.JELLY_BEAN_MR1);
		try {
			home.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(uri));
		} finally {
			ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
		}
	}


	private void assertStartedEditor(String fileName) {
		assertEquals(FunnyFace.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		assertEquals(fileName, HomeActivity.fileName);
		assertNotNull(HomeActivity.bitmap);
	}

	private File savePicture(String name) throws IOException {
		// Writes a 20×20 PNG at quality 100 into the app's external files directory, where the
		// grid finds it.
		File file = new File(home.getExternalFilesDir(null), name);
		FileOutputStream out = new FileOutputStream(file);
		Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return file;
	}

	private void setConnected(boolean connected) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// Either a connected Wi-Fi network or null, which InternateChecking.isConnected reads as
		// offline.
		shadowOf(cm).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
	}

	/**
	 * The device's media store, as far as the app uses it: an inserted image gets a file named
	 * after its title, and a query answers the DATA column with an entry's path.
	 */
	public static class MediaProvider extends ContentProvider {
		/**
		 * The list is static and never cleared, so ids keep rising across tests. An entry's id is
		 * its 1-based position: the first add gets id 1, and file reads paths.get(0) for it.
		 */
		static ArrayList<String> paths = new ArrayList<String>();

		static Uri add(String path) {
			paths.add(path);
			return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, paths.size());
		}

		private static File file(Uri uri) {
			return new File(paths.get((int) ContentUris.parseId(uri) - 1));
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			// A display name of Title gives a file named Title.jpg in the cache directory.
			return add(new File(getContext().getCacheDir(), values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME) + ".jpg").getPath());
		}

		@Override
		public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
			// Opens the file behind the id in the requested mode, so the app can write an inserted
			// entry or read a queried one.
			return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode));
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
			// Only the DATA column is answered, whatever projection is asked for.
			MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
			cursor.addRow(new Object[] { file(uri).getPath() });
			return cursor;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
			// Updates are accepted and change nothing.
			return 1;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] selectionArgs) {
			return 0;
		}
	}
}
