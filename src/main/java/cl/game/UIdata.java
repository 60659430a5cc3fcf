package cl.game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class UIdata {
	public static void load() {
	}

	public static short[] getBlock(int group, int id) {
		return new short[4];
	}

	public static void drawBlock(Graphics g, int group, int id, int state) {
	}

	public static void drawBlock(Graphics g, int group, int id, int state, boolean keepClip) {
	}

	public static void drawUIAni(Graphics g, int group, int aniId, short[] rect, int seq) {
	}

	public static void drawAction(Graphics g, int group, int aniId, int seq, short[] rect) {
	}

	public static boolean isActionOver(int group, int aniId) {
		return false;
	}

	public static boolean isActionOver(int group, int aniId, boolean reset) {
		return false;
	}

	public static void drawUIIndex(Graphics g, Image img, short[] rect, int index) {
	}

	public static void drawUIIndex(Graphics g, Image img, int[] rect, int index, boolean keepClip) {
	}

	public static void drawImageNumber(Graphics g, String text, short[] rect, int style) {
	}

	public static void drawUIScrText(Graphics g, String text, int group, int id, int color, int outlineColor, int mode) {
	}

	public static void drawPropFrame(Graphics g, int frame, int x, int y) {
	}
}
