package cl.game;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A module image set used by the map: one image cut into rectangles. Record layout (big-endian):
 * UTF imageName; s16 moduleCount; moduleCount x {s16 x, s16 y, s16 w, s16 h}.
 */
public class ContractionMLG {
	private String imageName;
	private Image image;
	private short[][] modules;	// {x, y, w, h}

	public static ContractionMLG read(DataInputStream in) throws IOException {
		ContractionMLG mlg = new ContractionMLG();
		mlg.imageName = in.readUTF();
		mlg.modules = new short[in.readShort()][4];
		for (int i = 0; i < mlg.modules.length; i++)
			for (int j = 0; j < 4; j++)
				mlg.modules[i][j] = in.readShort();
		return mlg;
	}

	/**
	 * Loads the image every module is cut from. The whole set shares one image, so all is
	 * always true in effect.
	 */
	public void getAllModuleImage(boolean all) {
		if (image == null)
			image = Tools.loadImage(imageName);
	}

	public void destroy() {
		image = null;
	}

	/**
	 * frame is a CoolEdit transform code 0..7 (CLEffect.COOLEDIT_2_MIDP2).
	 */
	public void drawModule(Graphics g, int module, int x, int y, int anchor, int frame) {
		if (image == null || module < 0 || module >= modules.length)
			return;
		short[] m = modules[module];
		CLEffect.drawImage(g, image, m[0], m[1], m[2], m[3], x, y, anchor, frame & 7);
	}
}
