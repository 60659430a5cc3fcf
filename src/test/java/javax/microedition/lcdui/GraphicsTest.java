/*
 * Checks lcdui Graphics drawing by painting onto blank mutable images, whose untouched pixels read
 * as WHITE, and reading single ARGB pixels back from their Android bitmap at points just inside
 * and just outside each expected area. Text, whose glyph shapes vary, is checked instead by
 * counting dark pixels in boxes.
 */
package javax.microedition.lcdui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import javax.microedition.LayerTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(LayerTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GraphicsTest {
	private static final int WHITE = 0xffffffff, RED = 0xffff0000, GREEN = 0xff00ff00;

	private static int px(Image img, int x, int y) {
		return img.bitmap.getPixel(x, y);
	}

	@Test
	public void anchorsPlaceImagesAndColoursWithoutAlphaAreOpaque() {
		Image dot = Image.createRGBImage(new int[] { RED, RED, RED, RED }, 2, 2, true);
		Image img = Image.createImage(20, 20);
		Graphics g = img.getGraphics();
		// Centred on (10,10) the 2×2 dot covers 9..10; bottom-right at (20,20) it covers 18..19;
		// anchor 0 acts as top-left, covering 0..1.
		g.drawImage(dot, 10, 10, Graphics.HCENTER | Graphics.VCENTER);
		g.drawImage(dot, 20, 20, Graphics.RIGHT | Graphics.BOTTOM);
		g.drawImage(dot, 0, 0, 0);
		assertEquals(RED, px(img, 9, 9));
		assertEquals(RED, px(img, 10, 10));
		assertEquals(WHITE, px(img, 11, 11));
		assertEquals(RED, px(img, 18, 18));
		assertEquals(RED, px(img, 1, 1));
		assertEquals(WHITE, px(img, 2, 2));

		g.setColor(0x0000ff);
		g.fillRect(4, 4, 2, 2);
		assertEquals(0xff0000ff, px(img, 4, 4));
		assertEquals(0x0000ff, g.getColor());
		// A non-zero top byte is alpha: half black over white gives grey.
		g.setColor(0x80000000);
		g.fillRect(14, 4, 2, 2);
		// Black at alpha 0x80 over white gives a channel near 0x7f; the window allows for
		// rounding.
		int grey = px(img, 14, 4) & 0xff;
		assertTrue(grey > 0x70 && grey < 0x90);
	}

	@Test
	public void clipReplacesTheLastOneAndAnEmptyClipDrawsNothing() {
		Image img = Image.createImage(20, 20);
		Graphics g = img.getGraphics();
		g.setColor(0xff0000);
		g.setClip(0, 0, 5, 5);
		// The second clip replaces the first, so only the square 10..14 fills.
		g.setClip(10, 10, 5, 5);
		g.fillRect(0, 0, 20, 20);
		assertEquals(WHITE, px(img, 2, 2));
		assertEquals(RED, px(img, 12, 12));
		assertEquals(WHITE, px(img, 16, 16));
		g.setColor(0x00ff00);
		g.setClip(2, 2, 0, 10);
		g.fillRect(0, 0, 20, 20);
		// A negative width draws nothing rather than being flipped to span x 8..11, which (8,14)
		// checks.
		g.setClip(12, 12, -4, 5);
		g.fillRect(0, 0, 20, 20);
		assertEquals(WHITE, px(img, 2, 2));
		assertEquals(RED, px(img, 10, 12));
		assertEquals(WHITE, px(img, 8, 14));
	}

	@Test
	public void drawRectOutlinesOneMoreThanItsSizeAndArcsRunCounterClockwise() {
		Image img = Image.createImage(20, 20);
		Graphics g = img.getGraphics();
		g.setColor(0);
		// Size 4×3 outlines x 2..6 and y 2..5, one past the size, leaving the inside white.
		g.drawRect(2, 2, 4, 3);
		assertEquals(0xff000000, px(img, 2, 2));
		assertEquals(0xff000000, px(img, 6, 5));
		assertEquals(WHITE, px(img, 7, 5));
		assertEquals(WHITE, px(img, 4, 4));

		g.setColor(0xff0000);
		g.fillArc(0, 0, 20, 20, 0, 90);
		g.setColor(0x00ff00);
		// Angles run counter-clockwise from three o'clock: 0..90 fills the upper right, 0..-90 the
		// lower right.
		g.fillArc(0, 0, 20, 20, 0, -90);
		assertEquals(RED, px(img, 15, 5));
		assertEquals(GREEN, px(img, 15, 15));
		assertEquals(WHITE, px(img, 5, 12));
	}

	@Test
	public void regionsAreMirroredAndTurnedAndAnUnknownTransformKeepsThem() {
		Image src = Image.createRGBImage(new int[] { RED, GREEN, WHITE }, 3, 1, false);
		Image img = Image.createImage(4, 4);
		Graphics g = img.getGraphics();
		// Transform 2 is TRANS_MIRROR, flipping the red-green pair left to right.
		g.drawRegion(src, 0, 0, 2, 1, 2, 0, 0, Graphics.TOP | Graphics.LEFT);
		assertEquals(GREEN, px(img, 0, 0));
		assertEquals(RED, px(img, 1, 0));
		// TRANS_ROT90 turns clockwise: the left end goes on top; anchored at the bottom right.
		g.drawRegion(src, 0, 0, 2, 1, 5, 4, 4, Graphics.BOTTOM | Graphics.RIGHT);
		// Turned, the 2×1 region is 1×2; anchored bottom-right at (4,4) it fills column 3, rows
		// 2..3.
		assertEquals(RED, px(img, 3, 2));
		assertEquals(GREEN, px(img, 3, 3));

		Image mirrored = Image.createImage(src, 0, 0, 2, 1, 2);
		assertEquals(GREEN, mirrored.bitmap.getPixel(0, 0));
		// 10 is none of the transforms 0..7, yet the region comes out unchanged.
		Image kept = Image.createImage(src, 1, 0, 2, 1, 10);
		assertEquals(2, kept.getWidth());
		assertEquals(GREEN, kept.bitmap.getPixel(0, 0));
	}

	@Test
	public void textIsDrawnWithinTheFontBoxAtEachAnchor() {
		Font f = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		Image img = Image.createImage(100, 60);
		Graphics g = img.getGraphics();
		assertEquals(16, g.getFont().getHeight());
		g.setColor(0);
		String s = "宽A";
		int w = f.stringWidth(s);
		assertTrue(w > f.charWidth('A'));
		g.drawString(s, 99, 0, Graphics.RIGHT | Graphics.TOP);
		g.drawString(s, 0, 40, Graphics.LEFT | Graphics.BASELINE);
		assertTrue(darkIn(img, 99 - w, 0, 99, 16));
		assertTrue(darkIn(img, 0, 40 - 13, w, 40));
		// The right-anchored string leaves the top band left of it blank, and nothing reaches 4
		// rows below the baseline.
		assertEquals(0, darkCount(img, 0, 0, 99 - w, 16));
		assertEquals(0, darkCount(img, 0, 44, 100, 60));
	}

	private static boolean darkIn(Image img, int x0, int y0, int x1, int y1) {
		return darkCount(img, x0, y0, x1, y1) > 5;
	}

	/**
	 * Counts pixels in the half-open box whose blue channel is under 0x80; for black text on white
	 * one channel suffices.
	 */
	private static int darkCount(Image img, int x0, int y0, int x1, int y1) {
		int n = 0;
		for (int y = y0; y < y1; y++) {
			for (int x = x0; x < x1; x++) {
				if ((px(img, x, y) & 0xff) < 0x80) {
					n++;
				}
			}
		}
		return n;
	}
}
