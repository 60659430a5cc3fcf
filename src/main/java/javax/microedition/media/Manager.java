package javax.microedition.media;

import android.content.Context;

public class Manager {

	public static Player createPlayer(Context context, String name) throws Exception {
		return new Player();
	}
}
