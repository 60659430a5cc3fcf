package cl.game;

/**
 * Pending key bits. Touch handlers and CGame OR bits into m_fastCurrentKey; the game logic tests
 * them with IsKeyPressed, which consumes the bits it tested, or peeks with checkFlag.
 */
public final class Key {
	public static int m_fastCurrentKey = 0;

	/**
	 * True if any bit of mask is pending; clears those bits only, so one touch acts once and the
	 * other pending bits stay for the next test.
	 */
	public static boolean IsKeyPressed(int mask) {
		if ((m_fastCurrentKey & mask) == 0)
			return false;
		m_fastCurrentKey &= ~mask;
		return true;
	}

	/**
	 * The same test as IsKeyPressed without consuming the bits.
	 */
	public static boolean checkFlag(int mask) {
		return (m_fastCurrentKey & mask) != 0;
	}

	public static void InitKey() {
		m_fastCurrentKey = 0;
	}
}
