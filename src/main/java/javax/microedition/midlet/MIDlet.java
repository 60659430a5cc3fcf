package javax.microedition.midlet;

import android.app.Activity;
import android.os.Bundle;

/**
 * A MIDlet is the game's Activity: onResume starts the MIDlet, onPause pauses it and onDestroy
 * destroys it once.
 */
public abstract class MIDlet extends Activity {
	/**
	 * The running MIDlet, set in onCreate. The layer takes its Context from here.
	 */
	public static MIDlet instance;

	private boolean destroyed;

	protected abstract void startApp();

	protected abstract void pauseApp();

	protected abstract void destroyApp(boolean unconditional);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
	}

	@Override
	protected void onResume() {
		super.onResume();
		startApp();
	}

	@Override
	protected void onPause() {
		super.onPause();
		pauseApp();
	}

	@Override
	protected void onDestroy() {
		// destroyApp runs at most once: CMIDlet clears its fields there.
		if (!destroyed) {
			destroyed = true;
			destroyApp(true);
		}
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

	/**
	 * Finishes the activity. Like MIDP, this does not call destroyApp.
	 */
	public final void notifyDestroyed() {
		finish();
	}

	public static void moreGame() {
	}

	public static void gameDetail() {
	}

	public static void gameShowBanner() {
	}
}
