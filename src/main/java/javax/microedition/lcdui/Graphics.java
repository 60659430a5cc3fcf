package javax.microedition.lcdui;

import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * MIDP drawing on an android.graphics.Canvas. A colour whose top byte is 0 is opaque; any other
 * top byte is its alpha.
 */
public class Graphics {
	public static final int HCENTER = 1;
	public static final int VCENTER = 2;
	public static final int LEFT = 4;
	public static final int RIGHT = 8;
	public static final int TOP = 16;
	public static final int BOTTOM = 32;
	public static final int BASELINE = 64;

	private static final Font DEFAULT_FONT = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);

	private android.graphics.Canvas canvas;
	/** Save count to go back to before each setClip, so a clip replaces the last one. */
	private int base;
	private int color;
	private final Paint fill = new Paint();
	private final Paint stroke = new Paint();
	private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint image = new Paint();

	Graphics(android.graphics.Canvas canvas, int width, int height) {
		stroke.setStyle(Paint.Style.STROKE);
		stroke.setStrokeWidth(1);
		stroke.setStrokeCap(Paint.Cap.SQUARE);
		text.setTypeface(DEFAULT_FONT.paint.getTypeface());
		text.setTextSize(DEFAULT_FONT.paint.getTextSize());
		reset(canvas, width, height);
	}

	/** Starts a new paint on canvas: full clip, black. */
	void reset(android.graphics.Canvas canvas, int width, int height) {
		this.canvas = canvas;
		base = canvas.save();
		setColor(0);
		setClip(0, 0, width, height);
	}

	/** Undoes the clip of the last setClip. */
	void end() {
		canvas.restoreToCount(base);
	}

	public void setClip(int x, int y, int w, int h) {
		canvas.restoreToCount(base);
		base = canvas.save();
		canvas.clipRect(x, y, x + Math.max(w, 0), y + Math.max(h, 0));
	}

	public void setColor(int color) {
		this.color = color;
		int argb = (color >>> 24) == 0 ? color | 0xff000000 : color;
		fill.setColor(argb);
		stroke.setColor(argb);
		text.setColor(argb);
	}

	public int getColor() {
		return color;
	}

	public Font getFont() {
		return DEFAULT_FONT;
	}

	/** Left edge of a box w wide anchored at x. */
	private static int left(int x, int w, int anchor) {
		return (anchor & HCENTER) != 0 ? x - w / 2 : (anchor & RIGHT) != 0 ? x - w : x;
	}

	/** Top edge of an image h high anchored at y (BASELINE counts as BOTTOM). */
	private static int top(int y, int h, int anchor) {
		return (anchor & VCENTER) != 0 ? y - h / 2 : (anchor & (BOTTOM | BASELINE)) != 0 ? y - h : y;
	}

	public void drawImage(Image img, int x, int y, int anchor) {
		canvas.drawBitmap(img.bitmap, left(x, img.getWidth(), anchor), top(y, img.getHeight(), anchor), image);
	}

	public void drawRegion(Image src, int xSrc, int ySrc, int w, int h, int transform, int xDest, int yDest, int anchor) {
		boolean turned = Image.turns(transform);
		int dw = turned ? h : w, dh = turned ? w : h;
		canvas.save();
		canvas.translate(left(xDest, dw, anchor), top(yDest, dh, anchor));
		canvas.concat(Image.matrix(transform, w, h));
		canvas.drawBitmap(src.bitmap, new Rect(xSrc, ySrc, xSrc + w, ySrc + h), new Rect(0, 0, w, h), image);
		canvas.restore();
	}

	public void drawString(String s, int x, int y, int anchor) {
		Font f = DEFAULT_FONT;
		int baseline = f.getBaselinePosition();
		if ((anchor & VCENTER) != 0) {
			y += baseline - f.getHeight() / 2;
		} else if ((anchor & BOTTOM) != 0) {
			y += baseline - f.getHeight();
		} else if ((anchor & BASELINE) == 0) {
			y += baseline;
		}
		canvas.drawText(s, left(x, f.stringWidth(s), anchor), y, text);
	}

	public void drawChar(char c, int x, int y, int anchor) {
		drawString(String.valueOf(c), x, y, anchor);
	}

	public void fillRect(int x, int y, int w, int h) {
		if (w > 0 && h > 0) {
			canvas.drawRect(x, y, x + w, y + h, fill);
		}
	}

	/** Outlines w+1 by h+1 pixels, as in MIDP. */
	public void drawRect(int x, int y, int w, int h) {
		if (w >= 0 && h >= 0) {
			canvas.drawRect(x + 0.5f, y + 0.5f, x + w + 0.5f, y + h + 0.5f, stroke);
		}
	}

	public void drawLine(int x1, int y1, int x2, int y2) {
		canvas.drawLine(x1 + 0.5f, y1 + 0.5f, x2 + 0.5f, y2 + 0.5f, stroke);
	}

	/** MIDP angles run counter-clockwise from 3 o'clock, Android's clockwise. */
	public void fillArc(int x, int y, int w, int h, int startAngle, int arcAngle) {
		canvas.drawArc(new RectF(x, y, x + w, y + h), -startAngle, -arcAngle, true, fill);
	}

	public void drawArc(int x, int y, int w, int h, int startAngle, int arcAngle) {
		canvas.drawArc(new RectF(x + 0.5f, y + 0.5f, x + w + 0.5f, y + h + 0.5f), -startAngle, -arcAngle, false, stroke);
	}

	public void fillRoundRect(int x, int y, int w, int h, int arcW, int arcH) {
		canvas.drawRoundRect(new RectF(x, y, x + w, y + h), arcW / 2f, arcH / 2f, fill);
	}

	public void drawRoundRect(int x, int y, int w, int h, int arcW, int arcH) {
		canvas.drawRoundRect(new RectF(x + 0.5f, y + 0.5f, x + w + 0.5f, y + h + 0.5f), arcW / 2f, arcH / 2f, stroke);
	}
}
