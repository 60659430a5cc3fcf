/*
 * Touch buttons drawn centered at a set position, each showing a normal, selected or locked image.
 * Static helpers paint an array of items and hit-test presses and releases, returning the index of
 * the first item that accepts the event. A press sets the item's touch flag only if it is unlocked
 * and the point falls inside its hit box. A release is reported only for an item whose flag a
 * press has set, so pointPressed must come before pointReleased. An optional CLEffect is started
 * on press, then drawn and advanced on each paint.
 */
package cl.game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MenuItem {
	/**
	 * Destroys each non-null item and clears its slot, so later paint and hit-test calls over the
	 * same array skip it.
	 */
	public static void Release(MenuItem[] items) {
		for (int i = 0; i < items.length; i++) {
			if (items[i] != null) {
				items[i].destory();
				items[i] = null;
			}
		}

	}

    static MenuItem initImg(Image imageNormal, int nx, int ny, int nw, int nh,
                     Image imageSelected, int sx, int sy, int sw, int sh) {
        MenuItem item = new MenuItem();
        item.imgNormal = Image.createImage(imageNormal, nx, ny, nw, nh, 0);
        // rect keeps the source crop, but only its width and height (rect[2], rect[3]) are used
        // later, to build the hit box around the position.
        item.rect = new short[] { (short) nx, (short) ny, (short) nw, (short) nh };
        item.imgSelected = Image.createImage(imageSelected, sx, sy, sw, sh, 0);
        // With no separate lock image, the selected image doubles as the locked look until
        // setLockImg replaces it.
        item.imgLock = item.imgSelected;
        return item;
    }
    
	static MenuItem initWithImg(Image imgNormal, int nx, int ny, int nw,
			int nh, Image imgSelected, int sx, int sy, int sw, int sh) {
		MenuItem item = new MenuItem();
		item.imgNormal = Image.createImage(imgNormal, nx, ny, nw, nh, 0);
		item.rect = new short[] { (short) nx, (short) ny, (short) nw, (short) nh };
		item.imgSelected = Image.createImage(imgSelected, sx, sy, sw, sh, 0);
		item.imgLock = item.imgSelected;
		return item;
	}

	
	static MenuItem initWithImg(Image imgNormal, Image imgSelected) {
		MenuItem item = new MenuItem();
		item.imgNormal = imgNormal;
		item.rect = new short[] { 0, 0, (short) imgNormal.getWidth(),
				(short) imgNormal.getHeight() };
		item.imgSelected = imgSelected;
		item.imgLock = imgSelected;
		return item;
	}

	static MenuItem initWithImg(Image imgNormal, Image imgSelected, Image imgLock) {
		MenuItem item = new MenuItem();
		item.imgNormal = imgNormal;
		item.rect = new short[] { 0, 0, (short) imgNormal.getWidth(),
				(short) imgNormal.getHeight() };
		item.imgSelected = imgSelected;
		item.imgLock = imgLock;
		return item;
	}


	public static void paint(Graphics g, MenuItem[] items) {
		for (int i = 0; i < items.length; i++) {
			if (items[i] != null) {
				items[i].paint(g);
			}
		}

	}

	/**
	 * Stops at the first item that accepts the press and returns -1 when none does, so items after
	 * the hit are not tested.
	 */
	public static int pointPressed(MenuItem[] items, int x, int y) {
		for (int i = 0; i < items.length; i++) {
			if (items[i] != null && items[i].pointPressed(x, y)) {
				return i;
			}
		}
		return -1;

	}

	/**
	 * Only an item that was pressed earlier can match, because pointRelease returns false while
	 * the touch flag is unset.
	 */
	public static int pointReleased(MenuItem[] items, int x, int y) {
		for (int i = 0; i < items.length; i++) {
			if (items[i] != null && items[i].pointRelease(x, y)) {
				return i;
			}
		}
		return -1;
	}

	private Image imgNormal;

	private Image imgSelected;

	private Image imgLock;

	private short[] rect;

	private int posX;

	private int posY;

	private boolean isTouchOn;

	private boolean isSelected;

	private boolean isLock;

	private CLEffect pressEffect;

	public MenuItem() {
		this.rect = new short[4];
		this.isTouchOn = false;
		this.isSelected = false;
		this.isLock = false;
		this.pressEffect = null;
	}

	private void setIsTouch(boolean isTouchOn) {
		this.isTouchOn = isTouchOn;
	}

	public void destory() {
		this.imgNormal = null;
		this.imgSelected = null;
		this.imgLock = null;
		this.rect = null;
		if (this.pressEffect != null) {
			this.pressEffect.destory();
			this.pressEffect = null;
		}
	}

	/**
	 * The box is centered on the position: with posX 100 and width 40 it spans x 80 to 120.
	 * Integer halving drops odd remainders.
	 */
	public short[] getPointRect() {
		return new short[] { (short) (this.posX - this.rect[2] / 2),
				(short) (this.posY - this.rect[3] / 2), this.rect[2],
				this.rect[3] };
	}

	public int getX() {
		return this.posX;
	}

	public int getY() {
		return this.posY;
	}

	public boolean isLock() {
		return this.isLock;
	}

	public boolean isSelected() {
		return this.isSelected;
	}

	public void paint(Graphics g) {
		// Lock takes precedence over every other state. When the item is both selected and
		// touched, the normal image is drawn instead of the selected one.
		if (this.isLock) {
			g.drawImage(this.imgLock, this.posX, this.posY,
					Graphics.VCENTER | Graphics.HCENTER);
		} else if (this.isSelected && this.isTouchOn) {
			g.drawImage(this.imgNormal, this.posX, this.posY,
					Graphics.VCENTER | Graphics.HCENTER);
		} else if (this.isTouchOn || this.isSelected) {
			g.drawImage(this.imgSelected, this.posX, this.posY,
					Graphics.VCENTER | Graphics.HCENTER);
		} else {
			g.drawImage(this.imgNormal, this.posX, this.posY,
					Graphics.VCENTER | Graphics.HCENTER);
		}
		// The effect is drawn and then advanced once per paint, so its animation speed follows the
		// paint rate.
		if (this.pressEffect != null) {
			this.pressEffect.paintEffect(g, this.posX, this.posY);
			this.pressEffect.logic();
		}
	}

	public boolean pointPressed(int x, int y) {
		boolean ret = false;
		// A locked item rejects the press without changing its touch state or starting the effect.
		if (this.isLock) {
			ret = false;
		} else if (Tools.isPointInRect_XYWH(x, y, getPointRect())) {
			ret = true;
			setIsTouch(true);
			if (this.pressEffect != null) {
				this.pressEffect.setActStart();
			}
		}
		return ret;
	}

	public boolean pointRelease(int x, int y) {
		boolean ret = false;
		// The touch flag is cleared even when the release lands outside the box, so dragging off
		// the item cancels it.
		if (!this.isTouchOn) {
			ret = false;
		} else {

			if (Tools.isPointInRect_XYWH(x, y, getPointRect())) {
				ret = true;
			}
			setIsTouch(false);
		}
		return ret;
	}

	public void setEffect(CLEffect p) {
		this.pressEffect = p;
	}

	public void setLock(boolean l) {
		this.isLock = l;
	}

	public void setLockImg(Image img) {
		this.imgLock = img;
	}

	public void setLockImg(Image img, int nx, int ny, int nw, int nh) {
		this.imgLock = Image.createImage(img, nx, ny, nw, nh, 0);
	}

	public void setPosition(int x, int y) {
		this.posX = x;
		this.posY = y;
	}

	public void setSelected(boolean s) {
		this.isSelected = s;
	}

	public void setVisible(boolean s) {
	}
}
