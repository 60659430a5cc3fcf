package javax.microedition.lcdui;

import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * A MIDP font with metrics in logical (480x320) pixels. It needs no Context, so static
 * initialisers can measure with it.
 */
public class Font {
	public static final int FACE_SYSTEM = 0;
	public static final int FACE_PROPORTIONAL = 64;
	public static final int STYLE_PLAIN = 0;
	public static final int STYLE_BOLD = 1;
	public static final int SIZE_SMALL = 8;
	public static final int SIZE_MEDIUM = 0;
	public static final int SIZE_LARGE = 16;

	/** Line height; the glyphs are drawn 2 px smaller with the baseline at 13/16 of it. */
	private final int height;
	final Paint paint;

	private Font(int style, int size) {
		height = size == SIZE_SMALL ? 16 : size == SIZE_LARGE ? 24 : 20;
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setTextSize(height - 2);
		paint.setTypeface((style & STYLE_BOLD) != 0 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
	}

	public static Font getFont(int face, int style, int size) {
		return new Font(style, size);
	}

	public int getHeight() {
		return height;
	}

	public int getBaselinePosition() {
		return height * 13 / 16;
	}

	public int stringWidth(String s) {
		return (int) Math.ceil(paint.measureText(s));
	}

	public int charWidth(char c) {
		return stringWidth(String.valueOf(c));
	}
}
