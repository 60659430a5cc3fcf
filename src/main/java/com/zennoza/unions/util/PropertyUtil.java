/*
 * Looks up a key in joyad/default.properties, which is loaded once into a shared static Properties
 * and then reused by every later call. It falls back to the given default, and the result is
 * trimmed.
 */
package com.zennoza.unions.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.InputStream;
import java.util.Properties;

public class PropertyUtil {
	private static Properties properties = null;

	public static String getProperty(Context context, String key,
			String defaultValue) {
		String value = defaultValue;
		if (properties == null) {
			try {
				properties = new Properties();
				AssetManager am = context.getAssets();
				InputStream is = am.open("joyad/default.properties");
				properties.load(is);
				is.close();
			} catch (Exception e) {
				// Resetting to null makes the next call try the load again instead of keeping a
				// half-filled set.
				properties = null;
				Log.e("Joy-PropertiesUtil", "Exception:" + e.getMessage());
				e.printStackTrace();
			}
		}
		if (properties != null) {
			value = properties.getProperty(key, defaultValue);
		}
		return value.trim();
	}
}
