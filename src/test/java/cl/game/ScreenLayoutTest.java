/*
 * Checks where screens place their content, driving the app through a shared MenuDriver that each
 * test's @After finishes. The first test maps the banner view's window position and size into the
 * game's 480x320 space and asserts that none of the listed shop blocks, nor the fight clock's
 * rectangle, intersects it. The second wins story level 1 by tapping, checks the unlock counters,
 * returns to mode select and compares two screen pixels.
 */
package cl.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import cl.activity40.MenuDriver;

import javax.microedition.LayerTestRunner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Where the screens draw what the player needs, against the banner ad shown from Start on. */
@RunWith(LayerTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h320dp-land-mdpi")
public class ScreenLayoutTest {
	private final MenuDriver d = new MenuDriver();

	@After
	public void end() {
		d.finish();
	}

	@Test
	public void theBannerCoversNeitherTheShopsMoneyAndTabsNorTheFightClock() {
		d.toModeSelect();
		d.tap(UIdata.getBlock(1, 6), 0, 0);
		d.frames(2);
		assertEquals(GameUI.FRAME_NAME_EQUIP_SHOP, GameUI.getCurrentFrame());
		// the banner: the first view in the ad adapters' container (id 4096), in the game's 480x320 space
		View ad = ((ViewGroup) d.activity().findViewById(4096)).getChildAt(0), screen = CMIDlet.display;
		int[] a = new int[2], s = new int[2];
		ad.getLocationInWindow(a);
		screen.getLocationInWindow(s);
		// Both offsets are taken in the window, so their difference is the banner's offset within
		// the game view, scaled to game units with truncating integer division: a 320 px offset on
		// a 960 px wide view gives 320 * 480 / 960 = 160.
		int sx = screen.getWidth(), sy = screen.getHeight(), x = (a[0] - s[0]) * 480 / sx, y = (a[1] - s[1]) * 320 / sy;
		Rect banner = new Rect(x, y, x + ad.getWidth() * 480 / sx, y + ad.getHeight() * 320 / sy);
		assertEquals("320x50", banner.width() + "x" + banner.height());
		// the clock digits: GameUI's rect {-45,-6,96,33}, from the top centre
		short[][] shown = {UIdata.getBlock(0, 40), UIdata.getBlock(0, 19), UIdata.getBlock(0, 20), UIdata.getBlock(0, 21),
				UIdata.getBlock(0, 22), UIdata.getBlock(5, 8), {dConfig.S_WIDTH_HALF - 45, -6, 96, 33}};
		for (short[] b : shown) {
			// The message carries the block's x,y so a failure names the block that overlaps.
			assertFalse(b[0] + "," + b[1], Rect.intersects(banner, new Rect(b[0], b[1], b[0] + b[2], b[1] + b[3])));
		}
	}

	@Test
	public void passingStoryLevel1UnlocksChallengeCard2AndLeavesTheTrainingCardInPlace() {
		d.start();
		Tools.randomClass.setSeed(1);
		Tools.m_random.setSeed(1);
		CGame.teacheIsOver = true;
		CGame.passLevel[0] = 1;
		d.tap(UIdata.getBlock(10, 3), 0, 0);
		d.tap(UIdata.getBlock(1, 13), 0, 0);
		d.tap(UIdata.getBlock(1, 6), 0, 0);
		d.frames(2);
		assertEquals(1, CGame.curLevelID);
		d.tap(UIdata.getBlock(0, 2), 0, 0);
		d.waitMs(3000);
		// Alternating taps at x 200 and 300, at most 200 of them, 200 ms apart, bound the fight.
		for (int i = 0; i < 200 && CGame.gameState != 6; i++) {
			d.tap(i % 2 == 0 ? 200 : 300, 200);
			d.waitMs(200);
		}
		assertEquals(1, CGame.passLevel[2]);
		assertEquals(0, CGame.passLevel[1]);
		// The wait lets the loop settle on the pass screen, whose button (3,2) leads back to mode
		// select.
		d.waitMs(2000);
		d.tap(UIdata.getBlock(3, 2), 0, 0);
		d.tap(UIdata.getBlock(1, 12), 0, 0);
		short[] card = UIdata.getBlock(1, 2);
		assertNotEquals(d.pixel(20, 170), d.pixel(card[0] + card[2] / 2, card[1] + card[3] / 2));
	}
}
