package cl.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import cl.activity40.MenuDriver;

import javax.microedition.LayerTestRunner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Mode select (J6-J8): locked story levels, training and the challenge cards. */
@RunWith(LayerTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h320dp-land-mdpi")
public class ModeSelectTest {
	private final MenuDriver d = new MenuDriver();

	@After
	public void end() {
		d.finish();
	}

	/** Taps tab (1,tab), swipes cards cards to the left, taps Start; then asserts the shop's level. */
	private void start(int tab, int cards, int level, int daojuID) {
		d.tap(UIdata.getBlock(1, tab), 0, 0);
		for (int i = 0; i < cards; i++) {
			d.drag(400, 170, 200, 170);
		}
		d.tap(UIdata.getBlock(1, 6), 0, 0);
		d.frames(2);
		assertEquals(GameUI.FRAME_NAME_EQUIP_SHOP, GameUI.getCurrentFrame());
		assertEquals(level, CGame.curLevelID);
		assertEquals(daojuID, XDaoju.daojuID);
		assertNotNull(CGame.curDaoju);
		d.tap(UIdata.getBlock(0, 3), 0, 0);
		d.frames(1);
		assertEquals(42, CGame.gameState);
	}

	@Test
	public void lockedLevelsDoNotStartAndTrainingAndChallengesLoadTheirLevels() {
		d.toModeSelect();
		d.drag(400, 170, 200, 170);
		assertEquals(1, GameUI.modeSlectPos);
		d.tap(UIdata.getBlock(1, 6), 0, 0);
		d.frames(2);
		assertEquals(42, CGame.gameState);
		assertEquals(GameUI.FRAME_NAME_MODE, GameUI.getCurrentFrame());

		start(14, 0, 11, 2);
		start(14, 1, 12, 3);
		start(12, 0, 9, 0);
	}

	/** Once every story level and every challenge is open, their tabs select the last card. */
	@Test
	public void theTabsSelectTheLastCardOnceAllAreOpen() {
		d.toModeSelect();
		CGame.passLevel[0] = 9;
		CGame.passLevel[2] = 3;
		d.tap(UIdata.getBlock(1, 14), 0, 0);
		assertEquals(2, GameUI.modeSlectPos);
		d.tap(UIdata.getBlock(1, 13), 0, 0);
		d.tap(UIdata.getBlock(1, 6), 0, 0);
		d.frames(2);
		assertEquals(8, CGame.curLevelID);
	}
}
