package cl.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import cl.activity40.MenuDriver;

import javax.microedition.LayerTestRunner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The level-9 fight tutorial, training after it, and the challenge levels' dialogs (state 9). */
@RunWith(LayerTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h320dp-land-mdpi")
public class TutorialTest {
	/* gestures {x1, y1, x2, y2}: taps, swipes across and up on each half, the GUARD and DODGE buttons */
	private static final int[] TAP_L = { 120, 200, 120, 200 }, TAP_R = { 360, 200, 360, 200 };
	private static final int[] HOOK_L = { 60, 200, 200, 200 }, HOOK_R = { 420, 200, 280, 200 };
	private static final int[] UP_L = { 120, 250, 120, 120 }, UP_R = { 360, 250, 360, 120 };
	private static final int[] GUARD = { 50, 237, 50, 237 }, DODGE = { 430, 287, 430, 287 };
	private final MenuDriver d = new MenuDriver();

	@After
	public void end() {
		d.finish();
	}

	private void gesture(int[] g) {
		if (g[0] == g[2] && g[1] == g[3]) {
			d.tap(g[0], g[1]);
		} else {
			d.drag(g[0], g[1], g[2], g[3]);
		}
	}

	/** In mode select: the mode tab (1,tab), card 0 or 1 (a swipe), FIGHT, then the shop's Start. */
	private void fight(int tab, int card) {
		d.tap(UIdata.getBlock(1, tab), 0, 0);
		if (card > 0) {
			d.drag(400, 170, 200, 170);
		}
		d.tap(UIdata.getBlock(1, 6), 0, 0);
		d.frames(2);
		d.tap(UIdata.getBlock(0, 2), 0, 0);
		d.frames(2);
	}

	/** Taps the dialog's OK. */
	private void ok() {
		d.tap(240, 250);
		d.frames(1);
	}

	/** Repeats gesture g while the fight runs, then waits out a finished target (state 19). */
	private void fightUntilDone(int[] g) {
		for (int i = 0; i < 60 && CGame.gameState == 4; i++) {
			gesture(g);
			d.frames(10);
		}
		for (int i = 0; i < 100 && CGame.gameState == 19; i++) {
			d.frames(1);
		}
	}

	@Test
	public void theFirstStartPlaysTheWholeTutorialIntoThePassScreen() {
		d.start();
		d.tap(UIdata.getBlock(10, 3), 0, 0);
		// the shop guide: buy skill, glove tab, buy, armour tab, buy, item tab, buy, Start
		for (int b : new int[] { 33, 20, 33, 21, 33, 22, 33, 2 }) {
			d.tap(UIdata.getBlock(0, b), 0, 0);
		}
		d.frames(2);
		// steps 2..9: the step's gesture and a wrong one (on step 9 the left button dodges too)
		int[][] right = { TAP_L, TAP_R, HOOK_L, HOOK_R, UP_L, UP_R, GUARD, GUARD };
		int[][] wrong = { TAP_R, HOOK_L, HOOK_R, UP_L, UP_R, GUARD, DODGE, TAP_L };
		for (int step = 1; step <= 16; step++) {
			assertEquals(9, CGame.gameState);
			assertEquals(step, CGame.dialogIndex);
			assertEquals(CGame.curDaoju.property[5], CGame.curDaoju.property[4]);
			ok();
			if (step >= 2 && step <= 9) {
				gesture(wrong[step - 2]);
				d.frames(30);
				assertEquals(4, CGame.gameState);
				assertEquals(step, CGame.dialogIndex);
				fightUntilDone(right[step - 2]);
			} else if (step == 14) {
				gesture(TAP_L);
				d.frames(15);
				gesture(TAP_L);
				d.frames(15);
				fightUntilDone(HOOK_L);
			} else if (step == 16) {
				fightUntilDone(TAP_R);
				assertTrue(CGame.isPass);
				ok();
			}
		}
		d.frames(2);
		assertEquals(6, CGame.gameState);
		assertEquals(GameUI.FRAME_NAME_PASS, GameUI.getCurrentFrame());
		d.tap(UIdata.getBlock(3, 4), 0, 0);
		d.frames(3);
		assertEquals(10, CGame.gameState);
		assertEquals(0, CGame.curLevelID);
		d.finish();
		d.start();
		d.tap(UIdata.getBlock(10, 3), 0, 0);
		assertEquals(42, CGame.gameState);
	}

	@Test
	public void trainingAfterTheTutorialIsAPlainFight() {
		d.toModeSelect();
		fight(12, 0);
		d.frames(8);
		assertEquals(4, CGame.gameState);
		assertEquals(9, CGame.curLevelID);
		assertEquals(0, CGame.dialogIndex);
		fightUntilDone(TAP_R);
		assertEquals(6, CGame.gameState);
	}

	@Test
	public void challengesOpenWithTheirDialogsAndLevel11EndsOnItsResult() {
		d.toModeSelect();
		fight(14, 0);
		for (int i = 0; i < 4; i++) {
			assertEquals(9, CGame.gameState);
			assertEquals(i, CGame.dialogIndex2);
			ok();
		}
		assertEquals(4, CGame.gameState);
		fightUntilDone(TAP_L);
		int hp = CGame.curHero.property[4], max = CGame.curHero.property[5];
		assertEquals(9, CGame.gameState);
		assertEquals(hp >= max ? 4 : hp >= max * 9 / 10 ? 5 : 6, CGame.dlgTextID);
		ok();
		d.frames(2);
		assertEquals(6, CGame.gameState);

		d.tap(UIdata.getBlock(3, 2), 0, 0);
		fight(14, 1);
		assertEquals(12, CGame.curLevelID);
		int x = CGame.curDaoju.baseInfo[XObject.INFO_OBJ_X];
		for (int i = 0; i < 4; i++) {
			assertEquals(9, CGame.gameState);
			assertEquals(i, CGame.dialogIndex3);
			d.frames(5);
			assertEquals(x, CGame.curDaoju.baseInfo[XObject.INFO_OBJ_X]);
			ok();
		}
		d.frames(10);
		assertEquals(4, CGame.gameState);
		assertNotEquals(x, CGame.curDaoju.baseInfo[XObject.INFO_OBJ_X]);
	}
}
