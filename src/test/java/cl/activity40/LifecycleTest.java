/*
 * Checks the activity lifecycle. Pausing freezes the game clock and the music. Resuming brings
 * back the same game on its help page. Finishing clears the MIDlet and display references.
 */
package cl.activity40;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import cl.game.CGame;
import cl.game.CMIDlet;
import cl.game.UIdata;

import javax.microedition.LayerTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The MIDlet lifecycle (J1): pause and resume keep the game; finishing destroys it once. */
@RunWith(LayerTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h320dp-land-mdpi")
public class LifecycleTest {
	@Test
	public void pauseAndResumeKeepTheGameAndFinishDestroysItOnce() throws Exception {
		MenuDriver d = new MenuDriver().start();
		CGame game = CMIDlet.display;
		// Opens help, then steps to its second page, so resume can be shown to keep helpIndex 1.
		d.tap(UIdata.getBlock(10, 1), 0, 0);
		d.tap(UIdata.getBlock(11, 18), 0, 0);
		d.app.pause();
		assertFalse(MenuDriver.musicPlaying());
		// While paused the loop must not advance, so five frames leave gameTime unchanged.
		int time = CGame.gameTime;
		d.frames(5);
		assertEquals(time, CGame.gameTime);
		d.app.resume();
		d.frames(1);
		assertSame(game, CMIDlet.display);
		assertEquals(2, CGame.gameState);
		assertTrue(CGame.is_show_help_info);
		assertEquals(1, CGame.helpIndex);
		assertTrue(MenuDriver.musicPlaying());
		assertTrue(CGame.gameTime > time);

		// finish is called directly, not through notifyDestroyed, so destroyApp still runs in
		// onDestroy once d.finish drives destroy.
		d.activity().finish();
		d.finish();
		assertNull(CMIDlet.midlet);
		assertNull(CMIDlet.display);
	}
}
