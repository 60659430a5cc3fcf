package javax.microedition.lcdui;

import java.io.IOException;

public class Image {

	public static Image createImage(String name) throws IOException {
		return null;
	}

	public static Image createImage(byte[] data, int offset, int length) {
		return null;
	}

	public static Image createImage(int width, int height) {
		return null;
	}

	public static Image createImage(Image src, int x, int y, int w, int h, int transform) {
		return null;
	}

	public static Image createRGBImage(int[] rgb, int width, int height, boolean processAlpha) {
		return null;
	}

	public Graphics getGraphics() {
		return null;
	}

	public int getWidth() {
		return 0;
	}

	public int getHeight() {
		return 0;
	}
}
