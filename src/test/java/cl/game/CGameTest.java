package cl.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import cl.activity40.MenuDriver;

import javax.microedition.LayerTestRunner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The state machine and the loop from mode select to the end of a fight. */
@RunWith(LayerTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h320dp-land-mdpi")
public class CGameTest {
	private final MenuDriver d = new MenuDriver();

	@After
	public void end() {
		d.finish();
	}

	@Test
	public void aLevelLoadsIntoTheShopAndItsFightEndsInThePassScreen() throws Exception {
		d.toModeSelect();
		Tools.randomClass.setSeed(1);
		Tools.m_random.setSeed(1);
		assertEquals(42, CGame.gameState);
		assertEquals(GameUI.FRAME_NAME_MODE, GameUI.getCurrentFrame());
		d.tap(UIdata.getBlock(1, 6), 0, 0);
		d.frames(2);
		assertEquals(10, CGame.gameState);
		assertEquals(GameUI.FRAME_NAME_EQUIP_SHOP, GameUI.getCurrentFrame());
		assertNotNull(CGame.curEnemy);
		// the loaded map knows its build item: a build cell is cleared by grid
		assertEquals(0, Map.setLayerDataByGrid(Map.MAP_LAYER_BUILD, 0, 0, (byte) -1));

		d.tap(UIdata.getBlock(0, 2), 0, 0);
		assertEquals(43, CGame.gameState);
		d.waitMs(3000);
		assertEquals(4, CGame.gameState);
		assertEquals(-1, GameUI.getCurrentFrame());
		// each frame scans the cells around the camera, not a wider range than the frame before
		java.lang.reflect.Field startRow = Map.class.getDeclaredField("startRow");
		startRow.setAccessible(true);
		int row = startRow.getInt(null);
		d.frames(3);
		assertEquals(row, startRow.getInt(null));
		int clock = CGame.timeFen * 60 + CGame.timeMiao;
		d.waitMs(1000);
		assertTrue(CGame.timeFen * 60 + CGame.timeMiao < clock);

		d.app.pause();
		d.app.resume();
		d.frames(1);
		assertEquals(39, CGame.gameState);
		d.tap(UIdata.getBlock(2, 2), 0, 0);
		assertEquals(4, CGame.gameState);

		int money = CGame.moneys;
		// the opponent has no revive left: the taps alone win the fight
		XEnemy.fuhuoNum = 5;
		for (int i = 0; i < 100 && CGame.gameState != 6; i++) {
			d.tap(i % 2 == 0 ? 200 : 300, 200);
			d.waitMs(200);
		}
		assertEquals(6, CGame.gameState);
		assertEquals(GameUI.FRAME_NAME_PASS, GameUI.getCurrentFrame());
		assertTrue(CGame.moneys > money);
	}
}
