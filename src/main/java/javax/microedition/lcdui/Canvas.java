package javax.microedition.lcdui;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;

/**
 * A View that paints in a 480x320 logical space scaled to its size, and gets touches in that
 * space.
 */
public abstract class Canvas extends Displayable {
	private static final int WIDTH = 480;
	private static final int HEIGHT = 320;

	private Graphics graphics;

	protected abstract void paint(Graphics g);

	@Override
	protected void onDraw(android.graphics.Canvas c) {
		c.save();
		c.scale(getWidth() / (float) WIDTH, getHeight() / (float) HEIGHT);
		if (graphics == null) {
			graphics = new Graphics(c, WIDTH, HEIGHT);
		} else {
			graphics.reset(c, WIDTH, HEIGHT);
		}
		paint(graphics);
		graphics.end();
		c.restore();
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		int x = (int) (e.getX() * WIDTH / getWidth());
		int y = (int) (e.getY() * HEIGHT / getHeight());
		switch (e.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			pointerPressed(x, y);
			break;
		case MotionEvent.ACTION_MOVE:
			pointerDragged(x, y);
			break;
		case MotionEvent.ACTION_UP:
			pointerReleased(x, y);
			break;
		}
		return true;
	}

	/** The key goes to the game; the activity still sees it (BACK still ends it). */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		keyPressed(keyCode);
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		keyReleased(keyCode);
		return super.onKeyUp(keyCode, event);
	}

	protected void pointerPressed(int x, int y) {
	}

	protected void pointerDragged(int x, int y) {
	}

	protected void pointerReleased(int x, int y) {
	}

	protected void keyPressed(int keyCode) {
	}

	protected void keyReleased(int keyCode) {
	}

	protected void showNotify() {
	}

	protected void hideNotify() {
	}

	public void repaint() {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			invalidate();
		} else {
			postInvalidate();
		}
	}

	/** Android draws the invalidated view on its next frame, so there is nothing to wait for. */
	public void serviceRepaints() {
	}
}
