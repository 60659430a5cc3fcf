package javax.microedition.lcdui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.midlet.MIDlet;

/**
 * A MIDP image on a Bitmap. "/bin/x.png" is the asset bin/x.png of the running MIDlet.
 */
public class Image {
	final Bitmap bitmap;

	private Image(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public static Image createImage(String name) throws IOException {
		InputStream in = MIDlet.instance.getAssets().open(name.startsWith("/") ? name.substring(1) : name);
		try {
			Bitmap b = BitmapFactory.decodeStream(in);
			if (b == null) {
				throw new IOException("not an image: " + name);
			}
			return new Image(b);
		} finally {
			in.close();
		}
	}

	public static Image createImage(byte[] data, int offset, int length) {
		Bitmap b = BitmapFactory.decodeByteArray(data, offset, length);
		if (b == null) {
			throw new IllegalArgumentException("not an image");
		}
		return new Image(b);
	}

	/** A mutable image, white at first as in MIDP. */
	public static Image createImage(int width, int height) {
		Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		b.eraseColor(Color.WHITE);
		return new Image(b);
	}

	public static Image createImage(Image src, int x, int y, int w, int h, int transform) {
		return new Image(Bitmap.createBitmap(src.bitmap, x, y, w, h, matrix(transform, w, h), false));
	}

	public static Image createRGBImage(int[] rgb, int width, int height, boolean processAlpha) {
		int[] argb = new int[width * height];
		for (int i = 0; i < argb.length; i++) {
			argb[i] = processAlpha ? rgb[i] : rgb[i] | 0xff000000;
		}
		return new Image(Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888));
	}

	public Graphics getGraphics() {
		return new Graphics(new android.graphics.Canvas(bitmap), bitmap.getWidth(), bitmap.getHeight());
	}

	public int getWidth() {
		return bitmap.getWidth();
	}

	public int getHeight() {
		return bitmap.getHeight();
	}

	/** True for the Sprite transforms that turn a w x h region into an h x w one. */
	static boolean turns(int transform) {
		return transform >= 4 && transform <= 7;
	}

	/**
	 * Maps a w x h region onto its place after a Sprite transform (TRANS_NONE 0, MIRROR_ROT180 1,
	 * MIRROR 2, ROT180 3, MIRROR_ROT270 4, ROT90 5, ROT270 6, MIRROR_ROT90 7). An unknown
	 * transform leaves the region as it is.
	 */
	static Matrix matrix(int transform, int w, int h) {
		float[] v;
		switch (transform) {
		case 1: v = new float[] { 1, 0, 0, 0, -1, h }; break;
		case 2: v = new float[] { -1, 0, w, 0, 1, 0 }; break;
		case 3: v = new float[] { -1, 0, w, 0, -1, h }; break;
		case 4: v = new float[] { 0, 1, 0, 1, 0, 0 }; break;
		case 5: v = new float[] { 0, -1, h, 1, 0, 0 }; break;
		case 6: v = new float[] { 0, 1, 0, -1, 0, w }; break;
		case 7: v = new float[] { 0, -1, h, -1, 0, w }; break;
		default: v = new float[] { 1, 0, 0, 0, 1, 0 }; break;
		}
		Matrix m = new Matrix();
		m.setValues(new float[] { v[0], v[1], v[2], v[3], v[4], v[5], 0, 0, 1 });
		return m;
	}
}
