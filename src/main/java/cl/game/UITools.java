package cl.game;

import javax.microedition.lcdui.Graphics;

public final class UITools {
	public static void drawHScrollString(Graphics g, String text, Rect area, int color, int outlineColor, int scroll, boolean flag) {
	}

	public static int drawVScrollString(Graphics g, String text, int scroll, int x, int y, int w, int h, int anchor, int color, int outlineColor) {
		return 0;
	}
}
