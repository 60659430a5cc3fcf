package cl.activity40;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import cl.game.CGame;
import cl.game.CMIDlet;
import cl.game.MusicSound;
import cl.game.UIdata;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts the app as its user does and plays it: touches on the canvas in the 480x320 space,
 * frames on the main looper, pictures of the screen.
 */
public class MenuDriver {
	public ActivityController<dwxyCMIDlet> app;

	public MenuDriver start() {
		// a fresh process: a canvas another test left running does not carry over
		CMIDlet.display = null;
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		app = Robolectric.buildActivity(dwxyCMIDlet.class).setup();
		frames(1);
		return this;
	}

	/** A fresh start with the tutorial done, then Start: mode select. */
	public void toModeSelect() {
		start();
		CGame.teacheIsOver = true;
		tap(UIdata.getBlock(10, 3), 0, 0);
	}

	public dwxyCMIDlet activity() {
		return app.get();
	}

	/** Runs the loop for n frames, drawing the screen after each as the device does. */
	public void frames(int n) {
		for (int i = 0; i < n; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(CGame.FPS_RATE + CGame.FPS_SLOWLY_RATE));
			if (app != null) {
				screen();
			}
		}
	}

	public void waitMs(long ms) {
		frames((int) (ms / (CGame.FPS_RATE + CGame.FPS_SLOWLY_RATE)));
	}

	private void touch(int action, int x, int y) {
		View v = CMIDlet.display;
		long t = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(t, t, action, x * v.getWidth() / 480f, y * v.getHeight() / 320f, 0);
		v.dispatchTouchEvent(e);
		e.recycle();
		frames(1);
	}

	public void tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** Taps the middle of a block {x,y,w,h}, moved by dx,dy. */
	public void tap(short[] block, int dx, int dy) {
		tap(block[0] + block[2] / 2 + dx, block[1] + block[3] / 2 + dy);
	}

	public void drag(int x1, int y1, int x2, int y2) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		for (int i = 1; i <= 8; i++) {
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 8, y1 + (y2 - y1) * i / 8);
		}
		touch(MotionEvent.ACTION_UP, x2, y2);
	}

	/** The screen as the user sees it. */
	public Bitmap screen() {
		View decor = activity().getWindow().getDecorView();
		Bitmap b = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(b));
		return b;
	}

	/** The colour at logical point (x,y) of the screen, as 0xRRGGBB. */
	public int pixel(int x, int y) {
		View v = CMIDlet.display;
		return screen().getPixel(x * v.getWidth() / 480, y * v.getHeight() / 320) & 0xFFFFFF;
	}

	public void shot(File file) throws Exception {
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		screen().compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}

	/** Whether the current music is playing. */
	public static boolean musicPlaying() throws Exception {
		if (MusicSound.curMusic == null) {
			return false;
		}
		Field f = MusicSound.curMusic.getClass().getDeclaredField("player");
		f.setAccessible(true);
		return ((android.media.MediaPlayer) f.get(MusicSound.curMusic)).isPlaying();
	}

	/** Ends the app as the system does. */
	public void finish() {
		if (app != null) {
			app.pause().stop().destroy();
			app = null;
		}
	}
}
