package javax.microedition.media;

import android.content.Context;
import android.media.MediaDataSource;
import android.media.MediaPlayer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Manager {

	/**
	 * A prepared Player over the asset named name (e.g. "menu.mp3"), played from memory.
	 */
	public static Player createPlayer(Context context, String name) throws IOException {
		InputStream in = context.getAssets().open(name);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) > 0;) {
				out.write(buf, 0, n);
			}
		} finally {
			in.close();
		}
		final byte[] data = out.toByteArray();
		MediaPlayer mp = new MediaPlayer();
		mp.setDataSource(new MediaDataSource() {
			public int readAt(long position, byte[] buffer, int offset, int size) {
				if (position >= data.length) {
					return -1;
				}
				int n = Math.min(size, data.length - (int) position);
				System.arraycopy(data, (int) position, buffer, offset, n);
				return n;
			}

			public long getSize() {
				return data.length;
			}

			public void close() {
			}
		});
		mp.prepare();
		return new Player(mp);
	}
}
