/*
 * Entry point that creates one CGame screen on first start and shows it again on each later start.
 * destroyApp clears both static references.
 */
package cl.game;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class CMIDlet extends MIDlet{
	public static CGame display;
	public static CMIDlet midlet;
	public CMIDlet() {
		midlet = this;
	}

	public void destroyApp(boolean unconditional) {
		midlet.notifyDestroyed();
		midlet = null;
		display = null;
	}

	public void pauseApp() {

	}

	public void startApp() {	    
		if (display == null) {
			display = new CGame();			
		}
		Display.getDisplay(midlet).setCurrent(display);
	}
	
}
