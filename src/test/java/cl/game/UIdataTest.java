package cl.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.LayerTestRunner;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import cl.activity40.dwxyCMIDlet;

@RunWith(LayerTestRunner.class)
public class UIdataTest {
	@Before
	public void setUp() {
		Robolectric.buildActivity(dwxyCMIDlet.class).setup();
		MusicSound.isSoundOn = false;
	}

	/** The main menu shifts the copy of (10,4) it gets for "more games" and "rate" on every touch. */
	@Test
	public void moreAndRateAreasStayPutAcrossTouches() {
		CGame.gameState = 2;
		CGame.mainMenuTouch = new boolean[9];
		short[] about = UIdata.getBlock(10, 4);
		for (int i = 0; i < 3; i++) {
			GameUI.doMenuPoint(about[0] + 50 + about[2] / 2, about[1] - 30 + about[3] / 2);
			assertTrue(CGame.moreMenuTouch);
			assertFalse(CGame.rateMenuTouch);
			assertFalse(CGame.mainMenuTouch[3]);
			GameUI.doMenuPoint(about[0] + 100 + about[2] / 2, about[1] - 30 + about[3] / 2);
			assertTrue(CGame.rateMenuTouch);
			assertFalse(CGame.moreMenuTouch);
		}
		GameUI.doMenuPoint(about[0] + 1, about[1] + 1);
		assertTrue(CGame.mainMenuTouch[3]);
		assertFalse(CGame.moreMenuTouch || CGame.rateMenuTouch);
	}

	/** The KO animation (7,7) plays its 3 sequences of 8 ticks, then the fight is won. */
	@Test
	public void koAnimationPlaysToItsEndThenTheFightIsWon() {
		Graphics g = Image.createImage(480, 320).getGraphics();
		GameUI.enmeyHpw = 0;
		GameUI.gameIsPass = false;
		XEnemy.isFuhuo = false;
		int frames = 0;
		while (!GameUI.gameIsPass && frames < 100) {
			GameUI.showGameFuHuo(g);
			frames++;
		}
		assertEquals(24, frames);
		assertTrue(UIdata.isActionOver(7, 7));
	}
}
