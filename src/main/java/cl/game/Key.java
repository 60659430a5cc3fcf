package cl.game;

/**
 * Pending key bits. Touch handlers and CGame OR bits into m_fastCurrentKey; the game logic tests
 * them with IsKeyPressed, which consumes the bits it tested, or peeks with checkFlag.
 */
public final class Key {
	public static int m_fastCurrentKey = 0;

	public static boolean IsKeyPressed(int mask) {
		return false;
	}

	public static boolean checkFlag(int mask) {
		return false;
	}

	public static void InitKey() {
	}
}
