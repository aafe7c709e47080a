package com.norverio.app.ads.funnyfacemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;

import com.norverio.app.funnyfacemaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

	@Test
	public void launcherStartsHomeWithSavedPicturesInGrid() {
		HomeActivity home = (HomeActivity) Launcher.launch();
		GridView grid = home.findViewById(R.id.gridview);
		assertEquals(1, grid.getAdapter().getCount());
		assertTrue(((String) grid.getAdapter().getItem(0)).endsWith("/image.png"));
	}
}
