package cl.game;

import static org.junit.Assert.*;

import java.io.DataInputStream;
import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import javax.microedition.LayerTestRunner;
import cl.activity40.dwxyCMIDlet;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import android.graphics.Bitmap;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** The controller rule (§2.3) and the boxes the fight rests on, read from the real ani files. */
@RunWith(LayerTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AnimationTest {

	static Animation load(int n) throws IOException {
		DataInputStream in = new DataInputStream(RuntimeEnvironment.getApplication().getAssets().open("bin/ani" + n + ".bin"));
		try {
			return Animation.read(in);
		} finally {
			in.close();
		}
	}

	XEnemy enemy;

	@Before
	public void setUp() throws IOException {
		CGame.animations = new Animation[31];
		CGame.animations[0] = load(0);
		CGame.animations[4] = load(4);
		CGame.classFlags = new byte[] { 2, 32 };
		CGame.curLevelID = 0;
		enemy = new XEnemy();
		short[] data = new short[23];
		data[XObject.INFO_OBJ_ANIMATION_ID] = 4;
		data[XObject.INFO_OBJ_X] = 200;
		data[XObject.INFO_OBJ_Y] = 300;
		data[16] = 100;
		enemy.init(data);
		CGame.curEnemy = enemy;
	}

	/** Ticks until the controller wraps to {0,0}; returns {ticks, key frames seen}. */
	static int[] play(XObject o) {
		int ticks = 0, keys = 0;
		do {
			o.updateAnimation();
			ticks++;
			if (o.isKeyFrame())
				keys++;
		} while (!o.isActionOver() && ticks < 200);
		return new int[] { ticks, keys };
	}

	@Test
	public void opponentAttackFiresOnceWithAMirrorFreeBoxAndEnds() {
		Animation ani = CGame.animations[4];
		for (int attack = 0; attack < 3; attack++) {
			for (short face = 0; face < 2; face++) {
				enemy.attackID = (byte) attack;
				enemy.baseInfo[XObject.INFO_OBJ_DIR] = face;
				enemy.setState((short) 5);
				int action = enemy.baseInfo[XObject.INFO_OBJ_ACTION_ID];
				assertEquals(13 + attack * 2 + face, action);
				int total = 0;
				for (int s = 0; s < ani.getSquenceCount(action); s++)
					total += ani.getDelayCount(action, s);
				int[] r = new int[2];
				short[] box = null;
				do {
					enemy.updateAnimation();
					r[0]++;
					if (enemy.isKeyFrame()) {
						r[1]++;
						// the same box whichever way the opponent faces: symmetric about its x
						enemy.setFace((byte) 0);
						box = enemy.getAttackBox();
						enemy.setFace((byte) 1);
						assertArrayEquals(box, enemy.getAttackBox());
					}
				} while (!enemy.isActionOver() && r[0] < 200);
				assertEquals(total, r[0]);
				assertEquals(1, r[1]);
				assertEquals(400, box[0] + box[2]);
				assertTrue(box[1] < box[3] && box[0] < box[2]);
			}
		}
	}

	@Test
	public void hurtGuardAndKoActionsEndAndKeepABody() {
		// hurt types 0..4 (light, medium, heavy, blocked, guard broken), then the KO of state 6
		for (int hurt = 0; hurt <= 5; hurt++) {
			enemy.hurtID = (byte) (hurt % 5);
			enemy.setState((short) (hurt < 5 ? 2 : 6));
			short[] c = enemy.getCollisionBox();
			assertTrue(c[0] < c[2] && c[1] < c[3]);
			int[] r = play(enemy);
			assertTrue(r[0] < 40);
			assertEquals(0, r[1]);
		}
		// the last frame of the KO is the held "down" pose; one more tick wraps it (setASC2End)
		enemy.setASC2End(false);
		enemy.updateAnimation();
		assertTrue(enemy.isActionOver());
	}

	@Test
	public void heroCounterStartsOnItsStrikeAndTheControllerWrapsPastSkippedTicks() {
		XHero hero = new XHero();
		short[] data = new short[26];
		data[XObject.INFO_OBJ_CLASS_IDX] = 1;
		hero.init(data);
		hero.attackID = 0;
		hero.setState((short) 5);
		assertEquals(13, hero.baseInfo[XObject.INFO_OBJ_ACTION_ID]);
		// a counter (property 69 at 2) starts from the full delay of frame 0: the strike at once
		hero.property[69] = 2;
		hero.updateAnimation();
		assertTrue(hero.isKeyFrame());
		// skipNum may push the tick past the delay; the sequence still moves on
		Animation ani = CGame.animations[0];
		short[] asc = { 0, 50 };
		ani.updateActionSquenceController(13, asc);
		assertArrayEquals(new short[] { 1, 0 }, asc);
		// an index left over from a longer action is clamped, then wraps
		asc[0] = 99;
		asc[1] = (short) (ani.getDelayCount(0, 1) - 1);
		ani.updateActionSquenceController(0, asc);
		assertArrayEquals(new short[] { 0, 0 }, asc);
		// out of range: one sequence of one tick, no boxes
		assertEquals(1, ani.getSquenceCount(99));
		assertArrayEquals(new short[4], ani.getBoxesInfo(2, 99, 0));
	}

	@Test
	public void drawFramePlacesModulesFromTheAnchorAndFlipMirrorsThem() throws Exception {
		Robolectric.buildActivity(dwxyCMIDlet.class).setup();
		Image img = Image.createImage(480, 320);
		Graphics g = img.getGraphics();
		g.setColor(0);
		g.fillRect(0, 0, 480, 320);
		// the opponent's left hook strike: the glove is far out on the left of the anchor
		CGame.animations[4].drawFrame(g, 15, 1, 240, 300, false);
		Bitmap b = (Bitmap) getField(img, "bitmap");
		int glove = b.getPixel(240 - 94, 300 - 142);
		assertNotEquals(0xFF000000, glove);
		assertEquals(0xFF000000, b.getPixel(240 + 94, 300 - 142));
		g.fillRect(0, 0, 480, 320);
		CGame.animations[4].drawFrame(g, 15, 1, 240, 300, true);
		assertEquals(glove, b.getPixel(240 + 93, 300 - 142));
		assertEquals(0xFF000000, b.getPixel(240 - 94, 300 - 142));
	}

	/** map.bin (made by the same script): one free 480x320 arena, read by Map.loadLevel. */
	@Test
	public void mapBinLoadsOneFreeArena() {
		Robolectric.buildActivity(dwxyCMIDlet.class).setup();
		Map.loadLevel(0);
		assertEquals(16, Map.getCellWidth());
		assertEquals(480, Map.width);
		assertEquals(320, Map.height);
		assertEquals(0, Map.isCollision(240, 300));
		assertNotEquals(0, Map.isCollision(240, 330));
	}

	static Object getField(Object o, String name) throws Exception {
		java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}
}
