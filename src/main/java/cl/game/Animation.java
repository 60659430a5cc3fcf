package cl.game;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Sprite animation: module images -> modules -> frames -> actions -> sequences. A sequence shows
 * one frame for a number of ticks; the caller-visible frame index is the sequence index.
 * Record layout (big-endian), the same in ani<N>.bin and in ui.bin:
 * u8 imageCount, UTF names; s16 moduleCount, {u8 image, s16 x, y, w, h};
 * s16 frameCount, {u8 parts, {s16 module, s16 dx, s16 dy, u8 mirror}, s16 collision box x0, y0,
 * x1, y1, s16 attack box x0, y0, x1, y1}; u8 actionCount, {u8 seqCount, {s16 frame, u8 delay,
 * s8 hurtID, s8 skipNum, s8 moveDistance, u8 reserve}}.
 */
public class Animation {
	private static final int BOX_COLLISION = 1;
	private static final int BOX_ATTACK = 2;

	// sequence fields
	private static final int SEQ_FRAME = 0;
	private static final int SEQ_DELAY = 1;
	private static final int SEQ_HURT_ID = 2;
	private static final int SEQ_SKIP_NUM = 3;
	private static final int SEQ_MOVE_DISTANCE = 4;
	private static final int SEQ_RESERVE = 5;

	// images shared by every animation that names the same file
	private static Hashtable imageCache = new Hashtable();

	public int actionCount;
	private Image[] images;
	private short[][] modules;	// {image, x, y, w, h}
	private short[][] frameParts;	// per frame: {module, dx, dy, mirror} * parts
	private short[][] frameBoxes;	// per frame: collision x0,y0,x1,y1, attack x0,y0,x1,y1
	private short[][][] actions;	// [action][sequence][SEQ_*]

	public static Animation read(DataInputStream in) throws IOException {
		Animation ani = new Animation();
		int imageCount = in.readUnsignedByte();
		ani.images = new Image[imageCount];
		for (int i = 0; i < imageCount; i++) {
			String name = in.readUTF();
			Image img = (Image) imageCache.get(name);
			if (img == null) {
				img = Tools.loadImage(name);
				if (img != null)
					imageCache.put(name, img);
			}
			ani.images[i] = img;
		}
		ani.modules = new short[in.readShort()][5];
		for (int i = 0; i < ani.modules.length; i++) {
			ani.modules[i][0] = (short) in.readUnsignedByte();
			for (int j = 1; j < 5; j++)
				ani.modules[i][j] = in.readShort();
		}
		int frameCount = in.readShort();
		ani.frameParts = new short[frameCount][];
		ani.frameBoxes = new short[frameCount][8];
		for (int i = 0; i < frameCount; i++) {
			short[] parts = new short[in.readUnsignedByte() * 4];
			for (int j = 0; j < parts.length; j += 4) {
				parts[j] = in.readShort();
				parts[j + 1] = in.readShort();
				parts[j + 2] = in.readShort();
				parts[j + 3] = (short) in.readUnsignedByte();
			}
			ani.frameParts[i] = parts;
			for (int j = 0; j < 8; j++)
				ani.frameBoxes[i][j] = in.readShort();
		}
		ani.actionCount = in.readUnsignedByte();
		ani.actions = new short[ani.actionCount][][];
		for (int i = 0; i < ani.actionCount; i++) {
			short[][] seqs = new short[in.readUnsignedByte()][6];
			for (int j = 0; j < seqs.length; j++) {
				seqs[j][SEQ_FRAME] = in.readShort();
				seqs[j][SEQ_DELAY] = (short) in.readUnsignedByte();
				seqs[j][SEQ_HURT_ID] = in.readByte();
				seqs[j][SEQ_SKIP_NUM] = in.readByte();
				seqs[j][SEQ_MOVE_DISTANCE] = in.readByte();
				seqs[j][SEQ_RESERVE] = (short) in.readUnsignedByte();
			}
			ani.actions[i] = seqs;
		}
		return ani;
	}

	/**
	 * The default suit: part p draws from image p. A new array, since setSuit writes into it.
	 */
	public short[] getDefaultMLGInfo() {
		short[] suit = new short[images.length];
		for (int i = 0; i < suit.length; i++)
			suit[i] = (short) i;
		return suit;
	}

	/**
	 * Returns a new {x0, y0, x1, y1} relative to the anchor, which callers may move in place.
	 * Type 1 is the collision box, type 2 the attack box; {0,0,0,0} means none.
	 */
	public short[] getBoxesInfo(int type, int action, int seq) {
		short[] box = new short[4];
		short[] s = getSequence(action, seq);
		if (s != null && (type == BOX_COLLISION || type == BOX_ATTACK)
				&& s[SEQ_FRAME] >= 0 && s[SEQ_FRAME] < frameBoxes.length)
			System.arraycopy(frameBoxes[s[SEQ_FRAME]], (type - 1) * 4, box, 0, 4);
		return box;
	}

	public int getAttackFrameHurtID(int action, int seq) {
		return getSequenceInfo(action, seq, SEQ_HURT_ID);
	}

	public boolean isAttackFrame(int action, int seq) {
		return (getAttackFrameReserve(action, seq) & 0x1) != 0;
	}

	public int getSquenceCount(int action) {
		if (action < 0 || action >= actionCount || actions[action].length == 0)
			return 1;
		return actions[action].length;
	}

	public int getDelayCount(int action, int seq) {
		int delay = getSequenceInfo(action, seq, SEQ_DELAY);
		return delay < 1 ? 1 : delay;
	}

	/**
	 * Advances asc = {sequence, tick} by one tick. After the last tick of the last sequence it
	 * wraps to {0, 0}, which callers read as "action over". The tick may already be past the delay
	 * (skipNum adds to it), so the test is >=.
	 */
	public void updateActionSquenceController(int action, short[] asc) {
		int count = getSquenceCount(action);
		if (asc[0] >= count)
			asc[0] = (short) (count - 1);
		else if (asc[0] < 0)
			asc[0] = 0;
		asc[1]++;
		if (asc[1] >= getDelayCount(action, asc[0])) {
			asc[1] = 0;
			asc[0]++;
			if (asc[0] >= count)
				asc[0] = 0;
		}
	}

	public int getAttackFrameSkipNum(int action, int seq) {
		return getSequenceInfo(action, seq, SEQ_SKIP_NUM);
	}

	public int getAttackFrameMoveDistance(int action, int seq) {
		return getSequenceInfo(action, seq, SEQ_MOVE_DISTANCE);
	}

	/**
	 * Flags: 0x1 attack, 0x2 shake screen, 0x4 screen black, 0x8 attack pause.
	 */
	public int getAttackFrameReserve(int action, int seq) {
		return getSequenceInfo(action, seq, SEQ_RESERVE);
	}

	/**
	 * Draws sequence seq of action with its anchor at (x, y). flip mirrors it around the anchor.
	 * A non-null suit makes part p draw from image suit[p] & 0xFF (the colour byte is not used).
	 */
	public void drawFrame(Graphics g, int action, int seq, int x, int y, boolean flip, short[] suit) {
		short[] s = getSequence(action, seq);
		if (s == null || s[SEQ_FRAME] < 0 || s[SEQ_FRAME] >= frameParts.length)
			return;
		short[] parts = frameParts[s[SEQ_FRAME]];
		for (int i = 0; i < parts.length; i += 4) {
			if (parts[i] < 0 || parts[i] >= modules.length)
				continue;
			short[] m = modules[parts[i]];
			int imageIndex = m[0];
			if (suit != null && imageIndex < suit.length)
				imageIndex = suit[imageIndex] & 0xFF;
			if (imageIndex >= images.length || images[imageIndex] == null)
				continue;
			int dx = parts[i + 1];
			boolean mirror = parts[i + 3] != 0;
			if (flip) {
				dx = -(dx + m[3]);
				mirror = !mirror;
			}
			g.drawRegion(images[imageIndex], m[1], m[2], m[3], m[4], mirror ? 2 : 0,
					x + dx, y + parts[i + 2], Graphics.TOP | Graphics.LEFT);
		}
	}

	public void drawFrame(Graphics g, int action, int seq, int x, int y, boolean flip) {
		drawFrame(g, action, seq, x, y, flip, null);
	}

	public void drawFrameWithNoSuit(Graphics g, int action, int seq, int x, int y, boolean flip) {
		drawFrame(g, action, seq, x, y, flip, null);
	}

	private short[] getSequence(int action, int seq) {
		if (action < 0 || action >= actionCount || seq < 0 || seq >= actions[action].length)
			return null;
		return actions[action][seq];
	}

	private int getSequenceInfo(int action, int seq, int field) {
		short[] s = getSequence(action, seq);
		return s == null ? 0 : s[field];
	}
}
