package javax.microedition.lcdui;

public class Graphics {
	public static final int HCENTER = 1;
	public static final int VCENTER = 2;
	public static final int LEFT = 4;
	public static final int RIGHT = 8;
	public static final int TOP = 16;
	public static final int BOTTOM = 32;
	public static final int BASELINE = 64;

	public void setClip(int x, int y, int w, int h) {
	}

	public void setColor(int color) {
	}

	public int getColor() {
		return 0;
	}

	public Font getFont() {
		return null;
	}

	public void drawImage(Image img, int x, int y, int anchor) {
	}

	public void drawRegion(Image src, int xSrc, int ySrc, int w, int h, int transform, int xDest, int yDest, int anchor) {
	}

	public void drawString(String s, int x, int y, int anchor) {
	}

	public void drawChar(char c, int x, int y, int anchor) {
	}

	public void fillRect(int x, int y, int w, int h) {
	}

	public void drawRect(int x, int y, int w, int h) {
	}

	public void drawLine(int x1, int y1, int x2, int y2) {
	}

	public void fillArc(int x, int y, int w, int h, int startAngle, int arcAngle) {
	}

	public void drawArc(int x, int y, int w, int h, int startAngle, int arcAngle) {
	}

	public void fillRoundRect(int x, int y, int w, int h, int arcW, int arcH) {
	}

	public void drawRoundRect(int x, int y, int w, int h, int arcW, int arcH) {
	}
}
