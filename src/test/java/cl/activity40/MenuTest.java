/*
 * Drives the main menu through MenuDriver and reads screen pixels. Checks the launch screen, the
 * eight help pages and the about overlay. Each test starts fresh and is finished in end.
 */
package cl.activity40;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cl.game.CGame;
import cl.game.UIdata;

import javax.microedition.LayerTestRunner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** J1 launch, J3 help and about, through the main menu as the user taps it. */
@RunWith(LayerTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h320dp-land-mdpi")
public class MenuTest {
	private final MenuDriver d = new MenuDriver();

	@After
	public void end() {
		d.finish();
	}

	/** The colour at the middle of block (g,i) moved by dx,dy. */
	private int at(int g, int i, int dx, int dy) {
		short[] b = UIdata.getBlock(g, i);
		return d.pixel(b[0] + b[2] / 2 + dx, b[1] + b[3] / 2 + dy);
	}

	@Test
	public void launchShowsTheMenuWithItsButtonsAndPlaysItsMusic() throws Exception {
		d.start();
		assertEquals(2, CGame.gameState);
		assertTrue(MenuDriver.musicPlaying());
		// (240,100) is taken as background; each button centre must differ from it.
		int background = d.pixel(240, 100);
		for (int i = 1; i <= 4; i++) {
			assertTrue("button (10," + i + ")", at(10, i, 0, 0) != background);
		}
		// The more-games and rate spots, offset from block (10,4), must both show and differ from
		// each other.
		int more = at(10, 4, 50, -30), rate = at(10, 4, 100, -30);
		assertTrue(more != background && rate != background && more != rate);
	}

	@Test
	public void helpStepsThroughItsEightPagesAndCloses() {
		d.start();
		// The centre pixel before help opens; closing help must bring it back.
		int menu = d.pixel(240, 160);
		d.tap(UIdata.getBlock(10, 1), 0, 0);
		assertTrue(CGame.is_show_help_info);
		assertTrue(d.pixel(240, 160) != menu);
		// (11,17) steps back; on the first page helpIndex stays 0.
		d.tap(UIdata.getBlock(11, 17), 0, 0);
		assertEquals(0, CGame.helpIndex);
		// Eight forward taps: helpIndex goes 1 to 7 and the eighth tap stays at 7, the last of
		// pages 0 to 7.
		for (int i = 1; i <= 8; i++) {
			d.tap(UIdata.getBlock(11, 18), 0, 0);
			assertEquals(Math.min(i, 7), CGame.helpIndex);
		}
		// Back from page 7 gives 6.
		d.tap(UIdata.getBlock(11, 17), 0, 0);
		assertEquals(6, CGame.helpIndex);
		assertFalse(CGame.mainMenuTouch[7]);
		// Block (10,10) closes help, and also closes about.
		d.tap(UIdata.getBlock(10, 10), 0, 0);
		assertFalse(CGame.is_show_help_info);
		assertEquals(menu, d.pixel(240, 160));
	}

	@Test
	public void aboutOpensAndCloses() {
		d.start();
		int menu = d.pixel(240, 160);
		d.tap(UIdata.getBlock(10, 4), 0, 0);
		assertTrue(CGame.is_show_about_info);
		assertTrue(d.pixel(240, 160) != menu);
		d.tap(UIdata.getBlock(10, 10), 0, 0);
		assertFalse(CGame.is_show_about_info);
		// Closing about leaves gameState at 2, the menu state seen at launch.
		assertEquals(2, CGame.gameState);
	}
}
