/*
 * Drives the game's menus with MenuDriver taps on UIdata blocks, then checks the shop's results in
 * static fields of GameUI, CGame and XHero. The first test walks the first-start guide one step at
 * a time. A tap on a control the step does not point at must leave teacheIndex and state 10 alone,
 * and the final Start must leave the shop with level 9 loaded. The second test buys goods, has a
 * buy refused for lack of money, and toggles the equipped slot.
 */
package cl.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import cl.activity40.MenuDriver;

import javax.microedition.LayerTestRunner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The shop (J9-J13): the guide of the first Start, buying, and equip/unequip. */
@RunWith(LayerTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h320dp-land-mdpi")
public class ShopTest {
	/**
	 * JUnit builds a new instance for each test method, so each test gets its own driver.
	 */
	private final MenuDriver d = new MenuDriver();

	@After
	public void end() {
		// Runs after every test, passed or failed.
		d.finish();
	}

	/**
	 * Taps block i of UIdata group 0 at offset 0,0, where the shop's controls used below live.
	 */
	private void tap(int i) {
		d.tap(UIdata.getBlock(0, i), 0, 0);
	}

	@Test
	public void eachGuideStepMovesOnlyOnItsControlAndFightStartsLevel9() {
		d.start();
		d.tap(UIdata.getBlock(10, 3), 0, 0);
		d.frames(2);
		assertEquals(GameUI.FRAME_NAME_EQUIP_SHOP, GameUI.getCurrentFrame());
		// per step: a control the step does not point at, then the one it points at
		int[] wrong = { 20, 21, 21, 22, 22, 20, 2, 3 };
		// Step 0 ignores 20 and advances on 33, and step 7 ignores 3 and advances on 2.
		int[] right = { 33, 20, 33, 21, 33, 22, 33, 2 };
		for (int step = 0; step < 8; step++) {
			// Checked both before and after the wrong tap, so each right tap must advance the
			// index by exactly one.
			assertEquals(step, GameUI.teacheIndex);
			tap(wrong[step]);
			assertEquals(step, GameUI.teacheIndex);
			assertEquals(10, CGame.gameState);
			tap(right[step]);
		}
		d.frames(2);
		assertTrue(GameUI.getCurrentFrame() != GameUI.FRAME_NAME_EQUIP_SHOP);
		assertTrue(CGame.gameState == 4 || CGame.gameState == 9);
		assertEquals(9, CGame.curLevelID);
		assertNotNull(CGame.curDaoju);
	}

	@Test
	public void buyTakesThePriceAndWearsTheGoodsAndEquipTogglesTheSlot() {
		d.toModeSelect();
		d.tap(UIdata.getBlock(1, 6), 0, 0);
		d.frames(2);
		tap(20);
		tap(5);
		// Both are read before the buy tap, so the deductions below can be checked.
		int money = CGame.curHero.property[11], price = GameUI.curList.curItem().getPrice();
		tap(33);
		assertEquals(money - price, CGame.curHero.property[11]);
		assertEquals(money - price, CGame.moneys);
		assertTrue(XHero.weaponIsBuy[1]);
		assertEquals(1, GameUI.wepean);

		tap(6);
		// With only 10, the buy of item 6 is expected to change nothing: money, weaponIsBuy[2] and
		// wepean all stay as they were.
		CGame.curHero.property[11] = 10;
		tap(33);
		assertEquals(10, CGame.curHero.property[11]);
		assertFalse(XHero.weaponIsBuy[2]);
		assertEquals(1, GameUI.wepean);

		tap(5);
		// Tap 43 clears both wepean and property[28] to -1, and tap 34 puts item 1 back.
		tap(43);
		assertEquals(-1, GameUI.wepean);
		assertEquals(-1, CGame.curHero.property[28]);
		tap(34);
		assertEquals(1, GameUI.wepean);
		assertTrue(CGame.curHero.property[28] != -1);
	}
}
