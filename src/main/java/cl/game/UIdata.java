package cl.game;

import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * UI layout of every screen. A group is one screen (the dFormID.Form_* ids, plus 10 for the main
 * menu overlays and 11 for help); a block is a rectangle {x,y,w,h} in screen pixels, with state
 * images or a UI animation. The animation of block k is action k of the group's Animation, and
 * each (group, action) keeps its own controller {sequence, tick}. No draw method here changes the
 * clip, because callers draw bars and lists inside a clip of their own.
 */
public final class UIdata {
	private static final byte KIND_IMAGES = 1;
	private static final byte KIND_ANIMATION = 2;

	private static Image[] images;
	private static short[][][] blocks;
	private static byte[][] kinds;
	private static short[][][] blockImages;
	private static Animation[] animations;
	private static short[][][] controllers;
	private static short[] fontImages;
	private static String[] fontChars;
	private static short starImage;

	/**
	 * Reads ui.bin (big-endian): s16 image count and the image names; u8 group count, and per
	 * group u8 block count, per block s16 x, y, w, h, u8 kind (0 rect, 1 images, 2 animation), for
	 * images u8 n and n s16 image indices, then u8 hasAnimation and one Animation record; u8 font
	 * count, per font s16 image index and UTF chars (equal cells in that order); s16 star image
	 * (2 equal cells).
	 */
	public static void load() {
		try {
			DataInputStream in = CGame.getFileStream("ui.bin");
			images = new Image[in.readShort()];
			for (int i = 0; i < images.length; i++) {
				images[i] = Tools.loadImage(in.readUTF());
			}
			int groupCount = in.readUnsignedByte();
			blocks = new short[groupCount][][];
			kinds = new byte[groupCount][];
			blockImages = new short[groupCount][][];
			animations = new Animation[groupCount];
			controllers = new short[groupCount][][];
			for (int group = 0; group < groupCount; group++) {
				int blockCount = in.readUnsignedByte();
				blocks[group] = new short[blockCount][4];
				kinds[group] = new byte[blockCount];
				blockImages[group] = new short[blockCount][];
				for (int id = 0; id < blockCount; id++) {
					for (int k = 0; k < 4; k++) {
						blocks[group][id][k] = in.readShort();
					}
					kinds[group][id] = in.readByte();
					if (kinds[group][id] == KIND_IMAGES) {
						blockImages[group][id] = new short[in.readUnsignedByte()];
						for (int k = 0; k < blockImages[group][id].length; k++) {
							blockImages[group][id][k] = in.readShort();
						}
					}
				}
				if (in.readByte() == 1) {
					animations[group] = Animation.read(in);
					controllers[group] = new short[animations[group].actionCount][2];
				}
			}
			fontImages = new short[in.readUnsignedByte()];
			fontChars = new String[fontImages.length];
			for (int i = 0; i < fontImages.length; i++) {
				fontImages[i] = in.readShort();
				fontChars[i] = in.readUTF();
			}
			starImage = in.readShort();
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns a new {x,y,w,h} on every call, since callers shift the result in place; an unknown
	 * block gives zeros.
	 */
	public static short[] getBlock(int group, int id) {
		short[] rect = new short[4];
		if (group < blocks.length && id < blocks[group].length) {
			System.arraycopy(blocks[group][id], 0, rect, 0, 4);
		}
		return rect;
	}

	/**
	 * state -1 is the default look (image 0, or the animation playing); 0/1 normal/pressed or
	 * off/on; larger values pick a variant. Images are drawn top-left at the block, clamped to the
	 * last one; an animation block draws sequence state statically. A rect block draws nothing.
	 */
	public static void drawBlock(Graphics g, int group, int id, int state) {
		if (group >= blocks.length || id >= blocks[group].length) {
			return;
		}
		short[] rect = blocks[group][id];
		if (kinds[group][id] == KIND_IMAGES) {
			short[] list = blockImages[group][id];
			int index = state < 0 ? 0 : state >= list.length ? list.length - 1 : state;
			g.drawImage(images[list[index]], rect[0], rect[1], dConfig.ANCHOR_LT);
		} else if (kinds[group][id] == KIND_ANIMATION) {
			drawUIAni(g, group, id, rect, state);
		}
	}

	/**
	 * The caller has set a clip to show part of a bar; it is left as it is.
	 */
	public static void drawBlock(Graphics g, int group, int id, int state, boolean keepClip) {
		drawBlock(g, group, id, state);
	}

	/**
	 * Draws UI animation (group, aniId) with its origin at rect's x,y. seq -1 draws the current
	 * sequence of its controller and advances it one tick; seq >= 0 draws that sequence (clamped
	 * to the last) and leaves the controller alone.
	 */
	public static void drawUIAni(Graphics g, int group, int aniId, short[] rect, int seq) {
		if (group >= animations.length || animations[group] == null || aniId >= animations[group].actionCount) {
			return;
		}
		Animation ani = animations[group];
		if (seq < 0) {
			short[] asc = controllers[group][aniId];
			ani.drawFrame(g, aniId, asc[0], rect[0], rect[1], false);
			ani.updateActionSquenceController(aniId, asc);
		} else {
			int count = ani.getSquenceCount(aniId);
			ani.drawFrame(g, aniId, seq < count ? seq : count - 1, rect[0], rect[1], false);
		}
	}

	public static void drawAction(Graphics g, int group, int aniId, int seq, short[] rect) {
		drawUIAni(g, group, aniId, rect, seq);
	}

	/**
	 * True when the controller of (group, aniId) is back at {0,0}, i.e. right after the draw that
	 * finished a cycle.
	 */
	public static boolean isActionOver(int group, int aniId) {
		if (group >= controllers.length || controllers[group] == null || aniId >= controllers[group].length) {
			return true;
		}
		short[] asc = controllers[group][aniId];
		return asc[0] == 0 && asc[1] == 0;
	}

	/**
	 * Same test; the controller of a finished cycle is already rewound to {0,0}, so reset needs
	 * nothing more.
	 */
	public static boolean isActionOver(int group, int aniId, boolean reset) {
		return isActionOver(group, aniId);
	}

	/**
	 * Draws a caller's image centred in rect; index is not used. Only rect[0..3] are read.
	 */
	public static void drawUIIndex(Graphics g, Image img, short[] rect, int index) {
		if (img != null) {
			g.drawImage(img, rect[0] + rect[2] / 2, rect[1] + rect[3] / 2, dConfig.ANCHOR_HV);
		}
	}

	/**
	 * Same for a list item {x,y,w,h,itemIndex}, inside the list's clip.
	 */
	public static void drawUIIndex(Graphics g, Image img, int[] rect, int index, boolean keepClip) {
		if (img != null) {
			g.drawImage(img, rect[0] + rect[2] / 2, rect[1] + rect[3] / 2, dConfig.ANCHOR_HV);
		}
	}

	/**
	 * Draws text centred in rect with number font style (0 money and prices, 1 gems, 2 signed
	 * stat changes, 3 the fight clock). The clock's rect is relative to the top centre of the
	 * screen, so style 3 adds S_WIDTH_HALF to x. Characters missing from the font are skipped.
	 */
	public static void drawImageNumber(Graphics g, String text, short[] rect, int style) {
		Image font = images[fontImages[style]];
		String chars = fontChars[style];
		int cellW = font.getWidth() / chars.length();
		int cellH = font.getHeight();
		int x = rect[0] + (rect[2] - cellW * text.length()) / 2;
		int y = rect[1] + (rect[3] - cellH) / 2;
		if (style == 3) {
			x += dConfig.S_WIDTH_HALF;
		}
		for (int i = 0; i < text.length(); i++) {
			int cell = chars.indexOf(text.charAt(i));
			if (cell >= 0) {
				g.drawRegion(font, cell * cellW, 0, cellW, cellH, 0, x + i * cellW, y, dConfig.ANCHOR_LT);
			}
		}
	}

	/**
	 * Draws the description in block (group, id), wrapped at '&' and at the width, scrolling up
	 * when taller than the block.
	 */
	public static void drawUIScrText(Graphics g, String text, int group, int id, int color, int outlineColor, int mode) {
		Tools.drawScrollStringAuto(g, text, getBlock(group, id), dConfig.ANCHOR_LT, color, outlineColor);
	}

	/**
	 * Draws cell frame (0 or 1) of the grade star top-left at x,y.
	 */
	public static void drawPropFrame(Graphics g, int frame, int x, int y) {
		Image star = images[starImage];
		int cellW = star.getWidth() / 2;
		g.drawRegion(star, frame * cellW, 0, cellW, star.getHeight(), 0, x, y, dConfig.ANCHOR_LT);
	}
}
