/*
 * Drives a Player made by Manager.createPlayer from an asset name through start, pause, resume,
 * stop and restart, checking the wrapped Android MediaPlayer through Robolectric's shadow of it,
 * and checks that a missing asset throws IOException.
 */
package javax.microedition.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Looper;

import java.io.IOException;
import java.time.Duration;

import javax.microedition.LayerTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;

@RunWith(LayerTestRunner.class)
public class PlayerTest {

	@Test
	public void aMusicAssetStartsPausesResumesAndStops() throws Exception {
		// Gives every source a 10-second duration and no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(10000, 0));
		Context context = RuntimeEnvironment.getApplication();
		Player p = Manager.createPlayer(context, "menu.mp3");
		ShadowMediaPlayer shadow = shadowOf(p.player);
		// -1 loops forever, which must map to MediaPlayer looping.
		p.setLoopCount(-1);
		p.start();
		assertEquals(State.STARTED, shadow.getState());
		assertTrue(p.player.isLooping());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		p.pause();
		assertEquals(State.PAUSED, shadow.getState());
		int at = p.player.getCurrentPosition();
		assertTrue(at >= 500);
		// Idle time while paused must not move the position, checked after resuming.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		p.start();
		assertEquals(State.STARTED, shadow.getState());
		assertEquals(at, p.player.getCurrentPosition());
		p.stop();
		assertEquals(State.STOPPED, shadow.getState());
		// MediaPlayer cannot start from STOPPED without preparing again, so this checks Player
		// copes with that.
		p.start();
		assertEquals(State.STARTED, shadow.getState());

		// MusicSound.loadMusic catches this and gives null.
		try {
			Manager.createPlayer(context, "none.mp3");
			fail();
		} catch (IOException e) {
		}
	}
}
