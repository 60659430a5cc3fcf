package cl.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import cl.activity40.MenuDriver;

import java.util.Arrays;

import javax.microedition.LayerTestRunner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The defeat (J30) and pass (J29) screens, where their buttons lead, and the progress kept (J31). */
@RunWith(LayerTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h320dp-land-mdpi")
public class ResultScreensTest {
	private final MenuDriver d = new MenuDriver();

	@After
	public void end() {
		d.finish();
	}

	/** From the main menu, with the tutorial done: mode select, swipe to card level, Start. */
	private void startLevel(int level) {
		CGame.teacheIsOver = true;
		d.tap(UIdata.getBlock(10, 3), 0, 0);
		for (int i = 0; i < level; i++) {
			d.drag(400, 170, 200, 170);
		}
		press(1, 6);
		assertShop(level);
	}

	private void assertShop(int level) {
		assertEquals(GameUI.FRAME_NAME_EQUIP_SHOP, GameUI.getCurrentFrame());
		assertEquals(level, CGame.curLevelID);
		assertEquals(level, CGame.enemyID);
		assertNotNull(CGame.curEnemy);
	}

	/** FIGHT in the shop; frames until the fight runs. */
	private void fight() {
		Tools.randomClass.setSeed(1);
		Tools.m_random.setSeed(1);
		d.tap(UIdata.getBlock(0, 2), 0, 0);
		for (int i = 0; i < 200 && CGame.gameState != 4; i++) {
			d.frames(1);
		}
		assertEquals(4, CGame.gameState);
	}

	/** The hero, at 1 HP, is left to fall: no taps until the defeat screen. */
	private void lose() {
		fight();
		CGame.curHero.property[4] = 1;
		for (int i = 0; i < 3000 && CGame.gameState != 5; i++) {
			d.frames(1);
		}
		assertEquals(5, CGame.gameState);
		assertEquals(GameUI.FRAME_NAME_OVER, GameUI.getCurrentFrame());
	}

	/** FIGHT; the opponent at 1 HP with no revive left is punched until the pass screen. */
	private void win() {
		fight();
		CGame.curEnemy.property[4] = 1;
		XEnemy.fuhuoNum = 5;
		for (int i = 0; i < 300 && CGame.gameState != 6; i++) {
			d.tap(i % 2 == 0 ? 200 : 300, 200);
			d.waitMs(200);
		}
		assertEquals(6, CGame.gameState);
		assertEquals(GameUI.FRAME_NAME_PASS, GameUI.getCurrentFrame());
	}

	/** Taps button (g,i) of a result screen; the loop still runs slowly after a KO. */
	private void press(int g, int i) {
		d.tap(UIdata.getBlock(g, i), 0, 0);
		d.waitMs(600);
	}

	@Test
	public void defeatRetryReloadsTheLevelWithFullHpAndBackOpensModeSelect() {
		d.start();
		CGame.passLevel[0] = 1;
		startLevel(1);
		lose();
		press(4, 3);
		assertShop(1);
		assertEquals(CGame.curHero.property[5], CGame.curHero.property[4]);
		lose();
		press(4, 2);
		assertEquals(42, CGame.gameState);
		assertEquals(GameUI.FRAME_NAME_MODE, GameUI.getCurrentFrame());
	}

	@Test
	public void passNextOpensTheNextShopReplayTheSameAndBackModeSelectWithTheNextLevelOpen() {
		d.start();
		startLevel(0);
		win();
		int money = CGame.moneys;
		press(3, 4);
		assertShop(1);
		assertEquals(money, CGame.moneys);
		win();
		money = CGame.moneys;
		press(3, 3);
		assertShop(1);
		assertEquals(money, CGame.moneys);
		win();
		press(3, 2);
		assertEquals(42, CGame.gameState);
		assertEquals(GameUI.FRAME_NAME_MODE, GameUI.getCurrentFrame());
		assertEquals(2, CGame.passLevel[0]);
	}

	/** Money, unlocks, belts, bought and worn goods, the tutorial and the music and sound settings. */
	private static String progress() {
		return CGame.moneys + Arrays.toString(CGame.passLevel) + Arrays.toString(GameUI.yaodaiLevel)
				+ Arrays.toString(XHero.skillIsBuy) + Arrays.toString(XHero.weaponIsBuy)
				+ Arrays.toString(XHero.loricaeIsBuy) + Arrays.toString(XHero.goodsIsBuy)
				+ GameUI.wepean + GameUI.locical + GameUI.goodID + CGame.teacheIsOver
				+ CGame.mainMenuTouch[5] + CGame.mainMenuTouch[6] + MusicSound.isMusicOn + MusicSound.isSoundOn;
	}

	@Test
	public void progressIsAsItWasAfterTheAppIsDestroyedAndStartedAgain() {
		d.start();
		d.tap(UIdata.getBlock(10, 2), 0, 0);
		d.tap(UIdata.getBlock(10, 7), 0, 0);
		d.tap(UIdata.getBlock(10, 8), 0, 0);
		d.tap(UIdata.getBlock(10, 10), 0, 0);
		startLevel(0);
		win();
		press(3, 4);
		// a weapon, an armour, an item, then a skill: a purchase saves before it wears the goods
		for (int tab : new int[] { 20, 21, 22, 19 }) {
			d.tap(UIdata.getBlock(0, tab), 0, 0);
			d.tap(UIdata.getBlock(0, 33), 0, 0);
		}
		assertEquals(1, CGame.passLevel[0]);
		assertTrue(GameUI.yaodaiLevel[0] >= 0);
		assertTrue(GameUI.wepean == 0 && GameUI.locical == 0 && GameUI.goodID == 0);
		assertFalse(MusicSound.isMusicOn || MusicSound.isSoundOn);
		String saved = progress();

		d.finish();
		d.start();
		assertEquals(saved, progress());
	}
}
