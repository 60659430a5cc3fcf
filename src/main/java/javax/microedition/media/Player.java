package javax.microedition.media;

import android.media.MediaPlayer;

import java.io.IOException;

/**
 * Plays one sound through Android's MediaPlayer. start after pause resumes; start after stop
 * plays again from the beginning.
 */
public class Player {
	final MediaPlayer player;
	private boolean stopped;

	Player(MediaPlayer player) {
		this.player = player;
	}

	public void start() {
		if (stopped) {
			try {
				player.prepare();
			} catch (IOException e) {
				return;
			}
			stopped = false;
		}
		player.start();
	}

	/** Pausing a player that is not playing does nothing. */
	public void pause() {
		if (player.isPlaying()) {
			player.pause();
		}
	}

	public void stop() {
		if (!stopped) {
			player.stop();
			stopped = true;
		}
	}

	/** -1 loops without end. */
	public void setLoopCount(int count) {
		player.setLooping(count == -1);
	}
}
