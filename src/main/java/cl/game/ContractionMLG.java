package cl.game;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;

/**
 * A module image set used by the map.
 */
public class ContractionMLG {
	public static ContractionMLG read(DataInputStream in) throws IOException {
		return new ContractionMLG();
	}

	public void getAllModuleImage(boolean all) {
	}

	public void destroy() {
	}

	public void drawModule(Graphics g, int module, int x, int y, int anchor, int frame) {
	}
}
