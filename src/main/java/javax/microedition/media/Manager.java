/*
 * Opens a named asset as a MediaPlayer, prepares it and wraps it in a Player.
 */
package javax.microedition.media;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

public class Manager {

	/**
	 * A prepared Player over the asset named name (e.g. "menu.mp3").
	 */
	public static Player createPlayer(Context context, String name) throws IOException {
		AssetFileDescriptor afd = context.getAssets().openFd(name);
		MediaPlayer mp = new MediaPlayer();
		try {
			mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
		} finally {
			// Closed in finally, so the descriptor is released even if setDataSource throws.
			afd.close();
		}
		// Prepared here so Player.start can play at once; Player prepares again only after stop.
		mp.prepare();
		return new Player(mp);
	}
}
