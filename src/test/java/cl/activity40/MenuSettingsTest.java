/*
 * Opens the settings overlay and toggles music and sound. Checks MediaPlayer state and SoundPool
 * playback, then restarts the app to see that both switches are kept.
 */
package cl.activity40;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;

import cl.game.CGame;
import cl.game.MusicSound;
import cl.game.UIdata;

import java.lang.reflect.Field;

import javax.microedition.LayerTestRunner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSoundPool;

/** J4: the music and sound switches of the settings overlay, kept over a restart. */
@RunWith(LayerTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h320dp-land-mdpi")
public class MenuSettingsTest {
	private final MenuDriver d = new MenuDriver();

	@After
	public void end() {
		d.finish();
	}

	/**
	 * Reads MusicSound's private static soundPool by reflection. Returns its Robolectric shadow,
	 * which records each played resource.
	 */
	private static ShadowSoundPool effects() throws Exception {
		Field f = MusicSound.class.getDeclaredField("soundPool");
		f.setAccessible(true);
		return shadowOf((SoundPool) f.get(null));
	}

	@Test
	public void musicAndSoundSwitchesWorkAndSurviveARestart() throws Exception {
		d.start();
		d.tap(UIdata.getBlock(10, 2), 0, 0);
		assertTrue(CGame.is_show_set_info);
		// Opening settings plays the click, so sound starts on.
		assertTrue(effects().wasResourcePlayed(R.raw.click));
		// Block (10,7) is the music switch: one tap stops the music and a second starts it again.
		d.tap(UIdata.getBlock(10, 7), 0, 0);
		assertFalse(MenuDriver.musicPlaying());
		d.tap(UIdata.getBlock(10, 7), 0, 0);
		assertTrue(MenuDriver.musicPlaying());
		// (10,8) turns sound off. The record is cleared after it so only later taps are checked.
		d.tap(UIdata.getBlock(10, 8), 0, 0);
		effects().clearPlayed();
		// With sound off, turning music off plays no click.
		d.tap(UIdata.getBlock(10, 7), 0, 0);
		assertFalse(effects().wasResourcePlayed(R.raw.click));
		assertFalse(MenuDriver.musicPlaying());

		// finish then start rebuilds the activity; both switches must still read off.
		d.finish();
		d.start();
		assertTrue(CGame.mainMenuTouch[5] && CGame.mainMenuTouch[6]);
		assertFalse(MenuDriver.musicPlaying());
		// Reopening settings, which clicked before, now stays silent.
		d.tap(UIdata.getBlock(10, 2), 0, 0);
		assertFalse(effects().wasResourcePlayed(R.raw.click));
	}
}
