package javax.microedition.lcdui;

import android.view.View;

import javax.microedition.midlet.MIDlet;

/**
 * Something Display can show: an Android View made on the running MIDlet.
 */
public abstract class Displayable extends View {
	private boolean shown;

	Displayable() {
		super(MIDlet.instance);
		setFocusableInTouchMode(true);
	}

	/** Called by Display when this becomes visible; does nothing if it already is. */
	void show() {
		if (!shown) {
			shown = true;
			showNotify();
		}
	}

	/** Called by Display when this stops being visible. */
	void hide() {
		if (shown) {
			shown = false;
			hideNotify();
		}
	}

	void showNotify() {
	}

	void hideNotify() {
	}
}
