package cl.game;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;

/**
 * Sprite animation: module images -> modules -> frames -> actions -> sequences.
 */
public class Animation {
	public int actionCount;

	public static Animation read(DataInputStream in) throws IOException {
		return new Animation();
	}

	public short[] getDefaultMLGInfo() {
		return new short[0];
	}

	public short[] getBoxesInfo(int type, int action, int seq) {
		return new short[4];
	}

	public int getAttackFrameHurtID(int action, int seq) {
		return 0;
	}

	public boolean isAttackFrame(int action, int seq) {
		return false;
	}

	public int getSquenceCount(int action) {
		return 1;
	}

	public int getDelayCount(int action, int seq) {
		return 1;
	}

	public void updateActionSquenceController(int action, short[] asc) {
	}

	public int getAttackFrameSkipNum(int action, int seq) {
		return 0;
	}

	public int getAttackFrameMoveDistance(int action, int seq) {
		return 0;
	}

	public int getAttackFrameReserve(int action, int seq) {
		return 0;
	}

	public void drawFrame(Graphics g, int action, int seq, int x, int y, boolean flip, short[] suit) {
	}

	public void drawFrame(Graphics g, int action, int seq, int x, int y, boolean flip) {
	}

	public void drawFrameWithNoSuit(Graphics g, int action, int seq, int x, int y, boolean flip) {
	}
}
