/*
 * Checks the floating icon that Promotion adds through the window manager. The icon is 64 dp
 * square and starts in the bottom-right corner. Drags move it but are clamped to the screen. A tap
 * opens the "More games" toast, and destroy removes the view. The test finds the icon among the
 * window manager's views and then reads and changes its WindowManager.LayoutParams in place as
 * touches arrive.
 */
package com.zennoza.promotion;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** J37: the 64 dp icon shows at its position, drags stay on screen, a tap opens MoreGame; destroy takes it off. */
@RunWith(RobolectricTestRunner.class)
public class PromotionTest {

	@Test
	public void iconShowsAtPositionDragsOnScreenAndTapOpensMoreGame() {
		// setup() takes the activity through creation and resume, so it has a window manager for
		// show to add the icon to.
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		Promotion.getInstance(activity).show(8);
		ImageView icon = null;
		// Of all the views the shadow window manager holds, the last ImageView is kept as the
		// icon.
		for (View v : ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews()) {
			if (v instanceof ImageView) {
				icon = (ImageView) v;
			}
		}
		DisplayMetrics dm = activity.getResources().getDisplayMetrics();
		// The pixel size is truncated: 64 px at density 1.0 and 96 px at 1.5.
		int size = (int) (64 * dm.density);
		WindowManager.LayoutParams lp = (WindowManager.LayoutParams) icon.getLayoutParams();
		assertEquals(size, lp.width);
		// lp.x and lp.y are the icon's top-left corner, so these place it flush with the right and
		// bottom edges.
		assertEquals(dm.widthPixels - size, lp.x);
		assertEquals(dm.heightPixels - size, lp.y);

		touch(icon, MotionEvent.ACTION_DOWN, 10, 10);
		// The move from x=10 to x=-20 is a delta of -30, so the icon shifts 30 px left.
		touch(icon, MotionEvent.ACTION_MOVE, -20, 0);
		assertEquals(dm.widthPixels - size - 30, lp.x);
		// Deltas of +4990 and -5010 overshoot the screen, so x clamps at the right edge and y at
		// the top.
		touch(icon, MotionEvent.ACTION_MOVE, 5000, -5000);
		assertEquals(dm.widthPixels - size, lp.x);
		assertEquals(0, lp.y);
		// A release at the end of a drag shows no toast, so it is not counted as a tap.
		touch(icon, MotionEvent.ACTION_UP, 5000, -5000);
		// Runs the main looper's queued work before the toast count is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, ShadowToast.shownToastCount());

		touch(icon, MotionEvent.ACTION_DOWN, 10, 10);
		// A down and up at the same point with no move counts as a tap.
		touch(icon, MotionEvent.ACTION_UP, 10, 10);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("More games", ShadowToast.getTextOfLatestToast());

		Promotion.getInstance(activity).destroy();
		assertFalse(((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews().contains(icon));
	}

	/**
	 * Builds an event with down time and event time 0 and no meta state, and dispatches it
	 * straight to the view.
	 */
	private static void touch(View v, int action, float x, float y) {
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}
}
