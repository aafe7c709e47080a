/*
 * Boots the app under Robolectric and writes its first screen to standard output. start calls
 * launch, which asks the package manager for the launch intent, loads that activity class by name
 * and drives it through Robolectric's lifecycle controller. print then walks the window's decor
 * view depth first, and describe names each image.
 */
package com.norverio.app.ads.funnyfacemaker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as Android does, with Robolectric as the host: the launcher activity is resolved
 * from the manifest's MAIN/LAUNCHER filter, started, and its screen printed, one visible view a
 * line with its id and its text or image. Run alone (see README); the plain test run leaves it
 * out.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

	@Test
	public void start() {
		Activity activity = launch();
		System.out.println("Started " + activity.getClass().getName());
		print(activity.getWindow().getDecorView(), "");
	}

	/**
	 * The launcher activity, created, started, resumed and laid out.
	 */
	public static Activity launch() {
		Context context = RuntimeEnvironment.getApplication();
		// With no MAIN/LAUNCHER activity this is null, and the next line throws
		// NullPointerException.
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		try {
			// asSubclass throws ClassCastException if the manifest names a class that is not an
			// Activity.
			Class<? extends Activity> activityClass = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			// The intent is passed on so that getIntent in the activity returns the launch intent.
			return Robolectric.buildActivity(activityClass, intent).setup().get();
		} catch (ClassNotFoundException e) {
			// Wraps the checked exception, so callers of launch need not declare it.
			throw new IllegalStateException(e);
		}
	}

	private static void print(View view, String indent) {
		// Returning before the recursion skips the whole subtree of an invisible or gone view.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		StringBuilder line = new StringBuilder(indent + view.getClass().getSimpleName());
		// View.NO_ID is -1, so views without an id get no "#name".
		if (view.getId() > 0) {
			line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			line.append(" \"").append(((TextView) view).getText()).append('"');
		}
		if (view instanceof ImageView) {
			line.append(" image: ").append(describe(((ImageView) view).getDrawable()));
		}
		System.out.println(line);
		// Each level adds two spaces, so a grandchild of the decor view is printed with four.
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				print(group.getChildAt(i), indent + "  ");
			}
		}
	}

	private static String describe(Drawable drawable) {
		if (drawable == null) {
			return "none";
		}
		// A bitmap decoded from a file is named by its path, a resource drawable by its entry
		// name, anything else by its class, e.g. "ColorDrawable".
		if (drawable instanceof BitmapDrawable && shadowOf(((BitmapDrawable) drawable).getBitmap()).getCreatedFromPath() != null) {
			return shadowOf(((BitmapDrawable) drawable).getBitmap()).getCreatedFromPath();
		}
		int resId = shadowOf(drawable).getCreatedFromResId();
		// A drawable not loaded from a resource reports no positive id, so the class name is used.
		return resId > 0 ? RuntimeEnvironment.getApplication().getResources().getResourceEntryName(resId) : drawable.getClass().getSimpleName();
	}
}
