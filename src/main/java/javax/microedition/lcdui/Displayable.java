package javax.microedition.lcdui;

import android.view.View;

import javax.microedition.midlet.MIDlet;

/**
 * Something Display can show: an Android View made on the running MIDlet.
 */
public abstract class Displayable extends View {

	Displayable() {
		super(MIDlet.instance);
	}

	void show() {
	}

	void hide() {
	}
}
