/*
 * Tests the javax.microedition Canvas layer under LayerTestRunner. Game logs each input and
 * lifecycle callback into one string and paints red over a 240×160 area. GameMIDlet creates one
 * Game and makes it current on every startApp. The qualifiers give a 960×640 px view, and touches
 * on it must arrive halved in the 480×320 game space, while painting is scaled up. A pause and
 * resume must hide and then show the same canvas and keep a view with id 4096. Images load from
 * assets, and a missing one throws IOException.
 */
package javax.microedition.lcdui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.io.IOException;

import javax.microedition.LayerTestRunner;
import javax.microedition.midlet.MIDlet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(LayerTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h320dp-land-xhdpi")
public class CanvasTest {
	/**
	 * Opaque ARGB red; paint sets the same colour as RGB 0xff0000.
	 */
	private static final int RED = 0xffff0000;

	static class Game extends Canvas {
		/**
		 * Each callback appends one entry, and the tests compare the whole string.
		 */
		String log = "";

		protected void paint(Graphics g) {
			g.setColor(0xff0000);
			// Covers half the width and half the height of the 480×320 space, so on the 960×640
			// view red fills x 0–479 and y 0–319.
			g.fillRect(0, 0, 240, 160);
		}

		protected void pointerPressed(int x, int y) {
			log += "press " + x + "," + y + " ";
		}

		protected void pointerDragged(int x, int y) {
			log += "drag " + x + "," + y + " ";
		}

		protected void pointerReleased(int x, int y) {
			log += "release " + x + "," + y + " ";
		}

		protected void keyPressed(int keyCode) {
			log += "key " + keyCode + " ";
		}

		protected void showNotify() {
			log += "show ";
		}

		protected void hideNotify() {
			log += "hide ";
		}
	}

	public static class GameMIDlet extends MIDlet {
		Game game;

		protected void startApp() {
			// Created once, so a resume makes the same instance current again.
			if (game == null) {
				game = new Game();
			}
			Display.getDisplay(this).setCurrent(game);
		}

		protected void pauseApp() {
		}

		protected void destroyApp(boolean unconditional) {
		}
	}

	private static void touch(View v, int action, float x, float y) {
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	@Test
	public void paintAndTouchesUseThe480x320SpaceScaledToTheView() {
		// setup() runs startApp, and idle runs the main looper's queued work before the view's
		// size is read.
		Game game = Robolectric.buildActivity(GameMIDlet.class).setup().get().game;
		shadowOf(Looper.getMainLooper()).idle();
		// 480 dp at xhdpi's density of 2 gives 960 px.
		assertEquals(960, game.getWidth());
		assertEquals(640, game.getHeight());
		// View points are halved: 96,64 becomes 48,32, and 959,639 becomes 479,319 after
		// truncation.
		touch(game, MotionEvent.ACTION_DOWN, 96, 64);
		touch(game, MotionEvent.ACTION_MOVE, 480, 320);
		touch(game, MotionEvent.ACTION_UP, 959, 639);
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_5));
		// "show " comes first, logged when startApp made the canvas current.
		assertEquals("show press 48,32 drag 240,160 release 479,319 key " + KeyEvent.KEYCODE_5 + " ", game.log);

		Bitmap shot = Bitmap.createBitmap(960, 640, Bitmap.Config.ARGB_8888);
		game.draw(new android.graphics.Canvas(shot));
		// 478,318 maps to 239,159, inside the red area; 482,322 maps to 241,161, just outside it.
		assertEquals(RED, shot.getPixel(478, 318));
		assertNotEquals(RED, shot.getPixel(482, 322));
	}

	@Test
	public void aPauseHidesTheCanvasAndTheResumeShowsTheSameOneBelowTheBanner() {
		ActivityController<GameMIDlet> controller = Robolectric.buildActivity(GameMIDlet.class).setup();
		GameMIDlet midlet = controller.get();
		Game game = midlet.game;
		View banner = new View(midlet);
		banner.setId(4096);
		midlet.addContentView(banner, new ViewGroup.LayoutParams(10, 10));
		controller.pause().resume();
		// The pause adds "hide " and the resume adds "show ".
		assertEquals("show hide show ", game.log);
		ViewGroup content = midlet.findViewById(android.R.id.content);
		// After the resume the same canvas is still the first child of the content view.
		assertSame(game, content.getChildAt(0));
		assertSame(banner, midlet.findViewById(4096));
	}

	@Test
	public void imagesComeFromTheAssetsAndAMissingOneThrows() throws IOException {
		Robolectric.buildActivity(GameMIDlet.class).setup();
		// The leading slash is part of the path, and the image is read from the assets under bin/.
		Image img = Image.createImage("/bin/buyImg.png");
		assertEquals(44, img.getWidth());
		assertEquals(20, img.getHeight());
		// The bitmap field is reachable because this test shares the lcdui package.
		assertEquals(0xff3ca03c, img.bitmap.getPixel(0, 0));
		try {
			Image.createImage("/bin/none.png");
			// Reached only when no exception is thrown; the empty catch is the passing path.
			throw new AssertionError();
		} catch (IOException e) {
		}
	}
}
