package cl.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import java.lang.reflect.Field;

import javax.microedition.LayerTestRunner;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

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

	/** Grade stars in markup text start at the text cursor, 9 px apart, and the text runs on after them. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void markupStarsSitAtTheCursorAndTheTextFollowsThem() throws Exception {
		Image img = Image.createImage(480, 320);
		Graphics g = img.getGraphics();
		CGame.gameTime = 5;
		Tools.drawScrollString__(g, "abcd[/x=C]e", 0, 100, 50, 300, 100, 20);
		Field f = Image.class.getDeclaredField("bitmap");
		f.setAccessible(true);
		Bitmap b = (Bitmap) f.get(img);
		int x = 101 + g.getFont().stringWidth("abcd");
		// star frame 0 is (255,200,0); the box's text top is 51, the stars 5 px lower
		for (int i = 0; i < 3; i++) {
			assertEquals(0xFFC800, b.getPixel(x + i * 9 + 4, 60) & 0xFFFFFF);
		}
		boolean drawn = false;
		for (int px = x + 27; px < x + 27 + g.getFont().charWidth('e'); px++) {
			for (int py = 51; py < 51 + 5 + g.getFont().getHeight(); py++) {
				drawn |= (b.getPixel(px, py) & 0xFFFFFF) != 0xFFFFFF;
			}
		}
		assertTrue(drawn);
	}
}
