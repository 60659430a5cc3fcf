/*
 * Taps the menu's more-games and rate spots and then Start. Checks the toast, the store intent and
 * the banner container each one leads to.
 */
package cl.activity40;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import cl.game.UIdata;

import javax.microedition.LayerTestRunner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** J5 more games and rate, and J2's first part: Start shows the banner. */
@RunWith(LayerTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h320dp-land-mdpi")
public class MenuLinksTest {
	private final MenuDriver d = new MenuDriver();

	@After
	public void end() {
		d.finish();
	}

	@Test
	public void moreGamesRateAndStartReachTheirHooks() {
		d.start();
		// 50 px right and 30 up from block (10,4) is more games. Here it shows a toast and starts
		// no activity.
		d.tap(UIdata.getBlock(10, 4), 50, -30);
		assertNotNull(ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(d.activity()).getNextStartedActivity());

		// 100 px right is rate, which opens this package's store page through gameDetail.
		d.tap(UIdata.getBlock(10, 4), 100, -30);
		Intent store = shadowOf(d.activity()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=cl.activity40", store.getDataString());

		// View id 4096 is the banner container the ad adapters add. It appears only after Start
		// asks for a banner.
		assertNull(d.activity().findViewById(4096));
		d.tap(UIdata.getBlock(10, 3), 0, 0);
		assertNotNull(d.activity().findViewById(4096));
	}
}
