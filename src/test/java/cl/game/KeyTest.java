package cl.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class KeyTest {
	/** XHero peeks at the OK key for the tutorial gates, then reads 1024/2048 and runs its else-if chain. */
	@Test
	public void isKeyPressedConsumesOnlyTheTestedBitsWhileCheckFlagPeeks() {
		Key.InitKey();
		Key.m_fastCurrentKey |= 0x5000 | 1024;
		assertTrue(Key.checkFlag(0x5000));
		assertTrue(Key.checkFlag(0x5000));
		assertTrue(Key.IsKeyPressed(1024));
		assertFalse(Key.IsKeyPressed(2048));
		assertEquals(0x5000, Key.m_fastCurrentKey);
		assertTrue(Key.IsKeyPressed(0x5000));
		assertFalse(Key.IsKeyPressed(0x5000));
		Key.m_fastCurrentKey |= 2;
		Key.InitKey();
		assertFalse(Key.checkFlag(-1));
	}
}
