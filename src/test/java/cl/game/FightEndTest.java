package cl.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import cl.activity40.MenuDriver;

import javax.microedition.LayerTestRunner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** How a story fight ends: the hero's revive, time over, and what the next screens see. */
@RunWith(LayerTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h320dp-land-mdpi")
public class FightEndTest {
	private final MenuDriver d = new MenuDriver();

	@After
	public void end() {
		d.finish();
	}

	/** Start, mode select, story level 0 into the shop, then the fight. */
	private void startFight() {
		d.toModeSelect();
		Tools.randomClass.setSeed(1);
		Tools.m_random.setSeed(1);
		d.tap(UIdata.getBlock(1, 6), 0, 0);
		d.frames(2);
		fight();
	}

	/** From the shop: FIGHT and the VS intro. */
	private void fight() {
		d.tap(UIdata.getBlock(0, 2), 0, 0);
		d.waitMs(3000);
		assertEquals(4, CGame.gameState);
	}

	/** The hero at 1 HP is left to the opponent until the revive screen shows. */
	private void fall() {
		CGame.curHero.property[4] = 1;
		for (int i = 0; i < 300 && GameUI.heroHpw > 0; i++) {
			d.frames(1);
		}
		assertTrue(GameUI.heroHpw <= 0);
	}

	private void assertScreen(int state, int frame) {
		assertEquals(state, CGame.gameState);
		assertEquals(frame, GameUI.getCurrentFrame());
	}

	@Test
	public void aFallenHeroRevivesOnTapsAndElseEndsInDefeat() {
		startFight();
		fall();
		for (int i = 0; i < 5; i++) {
			d.tap(240, 200);
		}
		for (int i = 0; i < 30 && GameUI.heroHpw <= 0; i++) {
			d.frames(1);
		}
		assertEquals(4, CGame.gameState);
		assertEquals(1, CGame.fuhuoNum);
		assertTrue(CGame.curHero.property[4] >= CGame.curHero.property[5] * 9 / 10);

		// no taps: the fight ends when the KO animation does
		fall();
		d.frames(5);
		assertEquals(4, CGame.gameState);
		d.waitMs(2000);
		assertScreen(5, GameUI.FRAME_NAME_OVER);

		// retry, fall and give up
		d.tap(UIdata.getBlock(4, 3), 0, 0);
		d.frames(2);
		fight();
		fall();
		short[] b = UIdata.getBlock(5, 10);
		d.tap(b, -b[2] / 2, -b[3] / 2 - 200);
		assertScreen(5, GameUI.FRAME_NAME_OVER);
	}

	@Test
	public void timeOverGoesToTheSideWithTheLargerShareOfHpLeft() {
		startFight();
		CGame.curHero.property[4] = CGame.curHero.property[5] / 2;
		CGame.timeFen = 0;
		CGame.timeMiao = 1;
		d.waitMs(1500);
		assertScreen(5, GameUI.FRAME_NAME_OVER);

		d.tap(UIdata.getBlock(4, 3), 0, 0);
		d.frames(2);
		fight();
		// no punch thrown: the pass screen rates a fight with no hero attack
		CGame.curEnemy.property[4] = CGame.curEnemy.property[5] / 4;
		CGame.timeFen = 0;
		CGame.timeMiao = 1;
		d.waitMs(1500);
		assertScreen(6, GameUI.FRAME_NAME_PASS);
	}

	@Test
	public void aFightWonWithLeftTapsBuysNothingInTheNextShop() {
		startFight();
		boolean[][] bought = { XHero.skillIsBuy.clone(), XHero.weaponIsBuy.clone(), XHero.loricaeIsBuy.clone(),
				XHero.goodsIsBuy.clone() };
		for (int i = 0; i < 200 && CGame.gameState != 6; i++) {
			d.tap(200, 200);
			d.waitMs(200);
		}
		assertEquals(6, CGame.gameState);
		int money = CGame.moneys;
		d.tap(UIdata.getBlock(3, 4), 0, 0);
		d.frames(10);
		assertScreen(10, GameUI.FRAME_NAME_EQUIP_SHOP);
		assertEquals(money, CGame.moneys);
		assertArrayEquals(bought, new boolean[][] { XHero.skillIsBuy, XHero.weaponIsBuy, XHero.loricaeIsBuy,
				XHero.goodsIsBuy });
	}

	/** Whether the world leaves a black edge at the top left or bottom right corner. */
	private boolean moved() {
		Bitmap s = d.screen();
		return (s.getPixel(0, 0) & 0xFFFFFF) == 0 || (s.getPixel(s.getWidth() - 1, s.getHeight() - 1) & 0xFFFFFF) == 0;
	}

	@Test
	public void anUppercutShakesTheWorldForItsDuration() {
		startFight();
		d.drag(120, 250, 120, 120);
		boolean moved = false;
		for (int i = 0; i < 20; i++) {
			d.frames(1);
			moved |= moved();
		}
		assertTrue(moved);
		d.waitMs(600);
		assertFalse(moved());
	}
}
