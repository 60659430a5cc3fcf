package cl.game;

import javax.microedition.lcdui.Graphics;

/**
 * Text helpers on top of Tools.drawScrollString, which wraps at '&' and at the width.
 */
public final class UITools {
	/**
	 * Draws text wrapped to area.w, each line centred on area.x0, from area.y0 + scroll down.
	 * color -1 is white; outlineColor -1 draws no outline.
	 */
	public static void drawHScrollString(Graphics g, String text, Rect area, int color, int outlineColor, int scroll, boolean flag) {
		Tools.drawScrollString(g, text, scroll, area.x0 - area.w / 2, area.y0, area.w, area.h, dConfig.ANCHOR_HT,
				color == -1 ? 0xFFFFFF : color, outlineColor);
	}

	/**
	 * Tools.drawScrollString under this name; returns the height used.
	 */
	public static int drawVScrollString(Graphics g, String text, int scroll, int x, int y, int w, int h, int anchor, int color, int outlineColor) {
		return Tools.drawScrollString(g, text, scroll, x, y, w, h, anchor, color, outlineColor);
	}
}
