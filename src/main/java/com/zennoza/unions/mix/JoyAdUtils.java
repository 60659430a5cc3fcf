/*
 * Loads an image from the app's assets, trying the joyad folder first and then the asset root, and
 * scales it from an assumed source density to the screen's dpi before wrapping it in a
 * BitmapDrawable. Any failure to open or decode the image gives null rather than an exception.
 */
package com.zennoza.unions.mix;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;

import java.io.InputStream;

public class JoyAdUtils {
	public static BitmapDrawable GetPicFromFile(Activity activity,
			String picName) {
		// Density step 2 maps to a 120 dpi base in the overload below.
		return GetPicFromFile(activity, picName, 2);
	}

	public static BitmapDrawable GetPicFromFile(Activity activity,
			String picName, int exceptDensity) {
		BitmapDrawable drawable = null;
		InputStream ins = null;
		try {
			ins = activity.getAssets().open("joyad/" + picName);
		} catch (Exception e) {
		}
		// The root path is tried only when the joyad/ open failed; if both fail, the stream stays
		// null and the method returns null.
		if (ins == null) {
			try {
				ins = activity.getAssets().open(picName);
			} catch (Exception e) {
			}
		}
		int exceptSize = 240;
		// Steps 1 to 7 give bases of 60 to 420 dpi in steps of 60 (step 3 gives 180); any other
		// value keeps the 240 base.
		if (exceptDensity >= 1 && exceptDensity <= 7) {
			exceptSize = exceptDensity * 60;
		}
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		if (ins != null) {
			Bitmap bt = BitmapFactory.decodeStream(ins);
			try {
				ins.close();
			} catch (Exception e) {
			}
			if (bt != null) {
				int width = bt.getWidth();
				int height = bt.getHeight();
				// scale from the expected density to the screen density
				float scale = dm.densityDpi / (float) exceptSize;
				// On a 480 dpi screen with the 240 base, scale is 2.0 and a 100x50 image becomes
				// 200x100.
				Matrix matrix = new Matrix();
				matrix.postScale(scale, scale);
				bt = Bitmap.createBitmap(bt, 0, 0, width, height, matrix, true);
			}
			if (bt != null) {
				drawable = new BitmapDrawable(bt);
				drawable.setTargetDensity(dm.densityDpi);
			}
		}
		return drawable;
	}
}
