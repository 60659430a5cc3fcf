package cl.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;

import javax.microedition.LayerTestRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The hero, an opponent and the targets taking hits, stuns, poison and their runs, one tick at a time. */
@RunWith(LayerTestRunner.class)
public class FightersTest {
	XHero hero;
	XEnemy enemy;

	@Before
	public void setUp() throws IOException {
		CGame.animations = new Animation[31];
		for (int n : new int[] { 0, 4, 13, 19, 23 }) {
			CGame.animations[n] = AnimationTest.load(n);
		}
		// as the level loader: hero, opponent, target, hint
		CGame.classFlags = new byte[] { 1 | 32 | 64, 2 | 64, 2 | 64, 0 };
		CGame.curLevelID = 0;
		CGame.isHurt = false;
		MusicSound.isSoundOn = false;
		GameUI.locical = GameUI.wepean = -1;
		XHero.poisonTime = XHero.poisonPower = XEnemy.poisonTime = 0;
		Tools.randomClass.setSeed(1);
		Tools.m_random.setSeed(1);
		hero = new XHero();
		short[] h = new short[26];
		h[XObject.INFO_OBJ_FLAG] = 26;
		h[XObject.INFO_OBJ_X] = 240;
		h[XObject.INFO_OBJ_Y] = 320;
		h[25] = 30;
		hero.init(h);
		CGame.curHero = hero;
		CGame.heros = new XHero[] { hero };
		enemy = new XEnemy();
		short[] e = new short[23];
		e[XObject.INFO_OBJ_CLASS_IDX] = 1;
		e[XObject.INFO_OBJ_FLAG] = 26;
		e[XObject.INFO_OBJ_ANIMATION_ID] = 4;
		e[XObject.INFO_OBJ_X] = 240;
		e[XObject.INFO_OBJ_Y] = 250;
		e[16] = 200;
		e[19] = 40;
		enemy.init(e);
		CGame.curEnemy = enemy;
	}

	@Test
	public void opponent7sHeavyPunchStunsAndOpponent5PoisonsThroughTheGuard() {
		CGame.enemyID = 7;
		hero.hurtID = 2;
		hero.setState(XObject.ST_OBJ_HURT);
		for (int i = 0; i < 100 && hero.baseInfo[XObject.INFO_OBJ_STATE] == XObject.ST_OBJ_HURT; i++) {
			hero.doHurt();
			hero.updateAnimation();
		}
		assertEquals(XObject.ST_OBJ_XUAN, hero.baseInfo[XObject.INFO_OBJ_STATE]);
		assertTrue(GameUI.heroYun);

		// a guarded jab of opponent 5 still poisons: half the damage, for 60 ticks
		CGame.enemyID = 5;
		hero.setState(XObject.ST_OBJ_DEFENCE);
		enemy.attackID = 0;
		int hp = hero.property[4];
		assertTrue(hero.hurtBy(enemy));
		int lost = hp - hero.property[4];
		assertTrue(lost > 0);
		assertEquals(60, XHero.poisonTime);
		assertEquals(lost / 2, XHero.poisonPower);
	}

	/** The HP a guarding opponent loses to the hero's jab with property 72 (a combo's critical) at p72. */
	private int guardedJab(int p72) {
		enemy.setState(XObject.ST_OBJ_DEFENCE);
		hero.attackID = 0;
		hero.property[72] = p72;
		int hp = enemy.property[4];
		assertTrue(enemy.hurtBy(hero));
		return hp - enemy.property[4];
	}

	@Test
	public void aGuardingOpponentTakesDoubleOnlyFromAPendingCritical() {
		int plain = guardedJab(0);
		assertTrue(plain > 0);
		assertEquals(2 * plain, guardedJab(1));
	}

	@Test
	public void aPoisonedOpponentKilledByAPunchDropsItsGoodsOnce() {
		enemy.setAdditionAttack(XObject.AA_POISON, 1, (short) 5);
		enemy.aaTimer[XObject.AA_POISON] = 17;
		enemy.property[10] = 7;
		enemy.property[4] = 1;
		hero.property[XHero.PRO_HERO_LEVEL_UP_EXP] = 1000;
		int exp = hero.property[10];
		hero.attackID = 0;
		assertTrue(enemy.hurtBy(hero));
		assertEquals(XObject.ST_OBJ_DIE, enemy.baseInfo[XObject.INFO_OBJ_STATE]);
		// the poison's next tick
		enemy.action();
		assertEquals(exp + 7, hero.property[10]);
	}

	/** A target of kind daojuID with the given animation, as the level loader makes it. */
	private static XDaoju target(int daojuID, short animation) {
		XDaoju.daojuID = daojuID;
		XDaoju target = new XDaoju();
		target.init(new short[] { 2, 1, 26, 0, 50, -1, animation, 0, 240, 250, 0, 0, 480, 320, 0, 0, 100 });
		return target;
	}

	@Test
	public void targetsTranslateAndTheHintStandsOnTheirActionMaps() {
		XDaoju target = target(0, (short) 13);
		target.setState(XDaoju.ST_OBJ_TRANSLATE);
		assertEquals(0, target.baseInfo[XObject.INFO_OBJ_ACTION_ID]);

		XSimpleObject hint = new XSimpleObject();
		hint.init(new short[] { 3, 2, 26, 0, 50, -1, 23, 0, 140, 150, 0, 0, 480, 320, 0, 0 });
		hint.baseInfo[XObject.INFO_OBJ_ACTION_ID] = 3;
		hint.setState(XObject.ST_OBJ_STOP);
		assertEquals(0, hint.baseInfo[XObject.INFO_OBJ_ACTION_ID]);
	}

	@Test
	public void aFlyerThatSwitchesSidesRunsFromTheLeftEdgeToTheRightOne() {
		XDaoju flyer = target(3, (short) 19);
		// the end of a run (doStop), then a knock-down (doDie): each keeps the side or switches it
		for (int run = 0; run < 2; run++) {
			for (int i = 0; i < 19 && flyer.baseInfo[XObject.INFO_OBJ_DIR] == 0; i++) {
				if (run == 0) {
					flyer.doStop();
				} else {
					flyer.doDie();
				}
			}
			assertEquals(1, flyer.baseInfo[XObject.INFO_OBJ_DIR]);
			assertEquals(-100, flyer.baseInfo[XObject.INFO_OBJ_X]);
			assertEquals(580, flyer.autoMoveEndX);
			assertEquals(XObject.ST_OBJ_AUTOMOVE, flyer.baseInfo[XObject.INFO_OBJ_STATE]);
			flyer.baseInfo[XObject.INFO_OBJ_DIR] = 0;
		}
	}
}
