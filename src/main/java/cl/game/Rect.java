/*
 * Stores an axis-aligned rectangle as short corners plus size and returns the point at a chosen
 * anchor. Values outside the short range wrap on the casts.
 */
package cl.game;

public class Rect {
	short x0, y0, x1, y1;
	short w, h;

	public Rect(int x, int y, int w, int h) {
		x0 = (short) x;
		y0 = (short) y;
		x1 = (short) (x + w);
		y1 = (short) (y + h);
		this.w = (short) w;
		this.h = (short) h;
	}

	/**
	 * An anchor with no matching branch keeps the top-left corner. Halves use a right shift:
	 * Rect(10, 20, 31, 40) with ANCHOR_HV gives (25, 40).
	 */
	public short[] getXY(int anchor) {
		short aX = x0, aY = y0;
		if (anchor == dConfig.ANCHOR_HV) {
			aX += (w >> 1);
			aY += (h >> 1);
		} else if (anchor == dConfig.ANCHOR_LV) {
			aY += (h >> 1);
		} else if (anchor == dConfig.ANCHOR_RV) {
			aX += w;
			aY += (h >> 1);
		} else if (anchor == dConfig.ANCHOR_HT) {
			aX += (w >> 1);
		} else if (anchor == dConfig.ANCHOR_RT) {
			aX += w;
		} else if (anchor == dConfig.ANCHOR_HB) {
			aX += (w >> 1);
			aY += h;
		} else if (anchor == dConfig.ANCHOR_LB) {
			aY += h;
		} else if (anchor == dConfig.ANCHOR_RB) {
			aX += w;
			aY += h;
		}
		return new short[] { aX, aY, };
	}

}
