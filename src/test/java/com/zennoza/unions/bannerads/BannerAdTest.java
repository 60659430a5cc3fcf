/*
 * Exercises the two banner adapters, JoyBannerAdAdmob and JoyBannerAdInmobi. Each adapter is
 * initialised with a JoyBannerAdPosition and shows its banner inside a FrameLayout with id 4096 in
 * the activity. The banner's gravity comes from the position. Close hides the container and
 * release removes its children. The two adapters share the same container, so a second show, even
 * from the other adapter, still leaves one child. A close before any show creates no container.
 * Blank app ids in PropertyUtil stop init and log a message.
 */
package com.zennoza.unions.bannerads;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;
import com.inmobi.monetization.IMBanner;
import com.zennoza.unions.JoyBannerAdPosition;
import com.zennoza.unions.util.PropertyUtil;

import java.lang.reflect.Field;
import java.util.Properties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** J35: banners go into the full-screen container 4096 at the position's gravity, one at a time; close hides, release empties. */
@RunWith(RobolectricTestRunner.class)
public class BannerAdTest {
	/**
	 * Built per test instance, so each test starts with an activity that has no 4096 container.
	 */
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	@Test
	public void admobBannerShowsAtPositionThenClosesAndReleases() {
		JoyBannerAdAdmob ad = new JoyBannerAdAdmob();
		ad.initBannerAd(activity, JoyBannerAdPosition.POS_MID_BOTTOM, "");
		ad.showBannerAd();
		// The container can only be looked up after show has added it.
		FrameLayout box = activity.findViewById(4096);
		assertEquals(View.VISIBLE, box.getVisibility());
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) box.getChildAt(0).getLayoutParams();
		assertTrue(box.getChildAt(0) instanceof AdView);
		assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, lp.gravity);
		// 320 dp in pixels, with a 1 px tolerance: 320 at density 1 and 640 at density 2.
		assertEquals(320 * activity.getResources().getDisplayMetrics().density, lp.width, 1);
		ad.closeBannerAd();
		assertEquals(View.GONE, box.getVisibility());
		ad.releaseBannerAd();
		assertEquals(0, box.getChildCount());
	}

	@Test
	public void inmobiBannerShowsAtPositionThenClosesAndReleases() {
		JoyBannerAdInmobi ad = new JoyBannerAdInmobi();
		ad.initBannerAd(activity, JoyBannerAdPosition.POS_MID_RIGHT, "");
		ad.showBannerAd();
		// The InMobi banner is only looked up after the main looper has run its queued work.
		shadowOf(Looper.getMainLooper()).idle();
		// The banner carries its own id, 4097, and its parent is the shared 4096 container.
		IMBanner banner = activity.findViewById(4097);
		FrameLayout box = (FrameLayout) banner.getParent();
		assertEquals(4096, box.getId());
		assertEquals(View.VISIBLE, banner.getVisibility());
		assertEquals(Gravity.CENTER_VERTICAL | Gravity.RIGHT, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
		ad.closeBannerAd();
		assertEquals(View.GONE, box.getVisibility());
		ad.releaseBannerAd();
		assertEquals(0, box.getChildCount());
	}

	@Test
	public void showAgainReplacesTheBannerOfEitherAdapter() {
		JoyBannerAdAdmob admob = new JoyBannerAdAdmob();
		admob.initBannerAd(activity, JoyBannerAdPosition.POS_LEFT_BOTTOM, "");
		JoyBannerAdInmobi inmobi = new JoyBannerAdInmobi();
		inmobi.initBannerAd(activity, JoyBannerAdPosition.POS_LEFT_BOTTOM, "");
		admob.showBannerAd();
		// A second show on the same adapter still leaves one child.
		admob.showBannerAd();
		FrameLayout box = activity.findViewById(4096);
		assertEquals(1, box.getChildCount());
		// InMobi's shows replace the earlier banner in the same container, so the one child left
		// is an IMBanner.
		inmobi.showBannerAd();
		inmobi.showBannerAd();
		assertEquals(1, box.getChildCount());
		assertTrue(box.getChildAt(0) instanceof IMBanner);
	}

	@Test
	public void closeBeforeShowDoesNothing() {
		JoyBannerAdAdmob admob = new JoyBannerAdAdmob();
		admob.initBannerAd(activity, JoyBannerAdPosition.POS_LEFT_BOTTOM, "");
		admob.closeBannerAd();
		JoyBannerAdInmobi inmobi = new JoyBannerAdInmobi();
		inmobi.initBannerAd(activity, JoyBannerAdPosition.POS_LEFT_BOTTOM, "");
		inmobi.closeBannerAd();
		// Neither close created the container, so the id lookup finds nothing.
		assertNull(activity.findViewById(4096));
	}

	@Test
	public void emptyAppIdStopsInit() throws Exception {
		// PropertyUtil keeps the file's values for the life of the process: swap in a copy with empty ids.
		Field cache = PropertyUtil.class.getDeclaredField("properties");
		// The field is private and static, so it is opened with setAccessible and written with a
		// null target.
		cache.setAccessible(true);
		Properties empty = new Properties();
		empty.setProperty("admob_id", "");
		// A blank id of one space is expected to stop init just as an empty one does.
		empty.setProperty("inmobi_appid", " ");
		cache.set(null, empty);
		try {
			new JoyBannerAdAdmob().initBannerAd(activity, JoyBannerAdPosition.POS_LEFT_TOP, "");
			new JoyBannerAdInmobi().initBannerAd(activity, JoyBannerAdPosition.POS_LEFT_TOP, "");
		} finally {
			// Reset in finally, even if an init throws, so other tests never see the blank copy.
			cache.set(null, null);
		}
		// For Admob the message is the second entry logged under its tag (index 1); for InMobi it
		// is the first.
		assertEquals("AppId is not exist", ShadowLog.getLogsForTag("JoyBannerAdAdmob").get(1).msg);
		assertEquals("AppId is not exist", ShadowLog.getLogsForTag("JoyBannerAdInmobi").get(0).msg);
	}
}
