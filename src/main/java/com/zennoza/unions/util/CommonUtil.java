/*
 * Caches drawables by file name in two static maps of weak references: one for assets under ltad/
 * and one for drawable resources found by name. A cached entry is reused only while something else
 * still holds its drawable. Once it has been collected, the drawable is loaded again and the entry
 * is replaced.
 */
package com.zennoza.unions.util;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;

public class CommonUtil {
	private static final String TAG = "Joy_CommonUtil";
	
	private static HashMap<String, WeakReference<Drawable>> mAssetsDrawableMaps = new HashMap<String, WeakReference<Drawable>>();
	
	private static HashMap<String, WeakReference<Drawable>> mResourceDrawableMaps = new HashMap<String, WeakReference<Drawable>>();
	
	public static Drawable getDrawableFromAssets(Context context, String filename) {
		Drawable result = null;
		WeakReference<Drawable> wdrawable = mAssetsDrawableMaps.get(filename);
		// get() may return null once the drawable has been collected, so a present map entry alone
		// does not count as a hit.
		if (wdrawable != null && wdrawable.get() != null) {
			result = wdrawable.get();
		} else {
			try {
				InputStream is = context.getAssets().open("ltad/" + filename);
				// Passing null Resources builds the drawable without the app's display metrics.
				result = new BitmapDrawable(null, is);
				mAssetsDrawableMaps.put(filename, new WeakReference<Drawable>(result));
				// The stream is closed only on the success path; when open throws, nothing is
				// cached and null is returned.
				is.close();
			} catch (IOException e) {
				Log.e(TAG, "Exception:" + e.getMessage());
			}
		}
		return result;
	}
	
	public static Drawable getResourceDrawable(Context context, String filename) {
		Drawable result = null;
		WeakReference<Drawable> wdrawable = mResourceDrawableMaps.get(filename);
		if (wdrawable != null && wdrawable.get() != null) {
			result = wdrawable.get();
		} else {
			// getIdentifier yields 0 for an unknown name, and getDrawable(0) then throws, which
			// this method does not catch.
			int drawable_id = getResourceId(context, "drawable", filename);
			result = context.getResources().getDrawable(drawable_id);
			mResourceDrawableMaps.put(filename, new WeakReference<Drawable>(result));
		}
		return result;
	}

	public static int getResourceId(Context context, String type, String key) {
		int id = 0;
		try {
			id = context.getResources().getIdentifier(key, type,
					context.getPackageName());
		} catch (Exception e) {
			Log.e(TAG, "Exception: resource is null. type:" + type + "name:"
					+ key);
		}

		return id;
	}
}
