/*
 * Static helpers for an ad module. They build a query string of device and app identifiers, look
 * up string, drawable and layout resources by name, and check connectivity. They also send a
 * fire-and-forget GET on a new thread and load a URL into a throwaway WebView on the main thread.
 */
package com.zennoza.unions.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.webkit.WebView;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;
import java.util.UUID;

public class UnionsUtil {
	private final static String TAG = "JoyCommonTools";

	/**
	 * Each field is appended as "&key=value", as is and only when non-empty, and the leading
	 * ampersand is stripped at the end; with only uuid and country=US set, the result is
	 * "uuid=...&country=US".
	 */
	public static String getPhoneInfo(Context context) {
		String infos = "";
		String uuid = getUuid(context);
		if (uuid != null && !uuid.equals("")) {
			infos += "&uuid=" + uuid;
		}
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);

		String imei = tm.getDeviceId();
		if (imei != null && !imei.equals("")) {
			infos += "&IMEI=" + imei;
		}

		String imsi = tm.getSubscriberId();
		if (imsi != null && !imsi.equals("")) {
			infos += "&IMSI=" + imsi;
		}

		String country = Locale.getDefault().getCountry();
		String language = Locale.getDefault().getLanguage();
		if (country != null && !country.equals("")) {
			infos += "&country=" + country;
		}
		if (language != null && !language.equals("")) {
			infos += "&language=" + language;
		}

		String pack = context.getPackageName();
		if (pack != null && !pack.equals("")) {
			infos += "&packname=" + pack;
		}

		PackageManager pm = context.getPackageManager();
		// The -1 and empty-string starting values mark a failed package lookup, so those fields
		// are then left out.
		int version_code = -1;
		String version_name = "";
		try {
			PackageInfo pi = pm.getPackageInfo(pack, 0);
			version_code = pi.versionCode;
			version_name = pi.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		if (version_name != null && !version_name.equals("")) {
			infos += "&version_name=" + version_name;
		}
		if (version_code != -1) {
			infos += "&version_code=" + version_code;
		}
		infos += "&androidVersion=" + Build.VERSION.SDK_INT;
		if (tm != null) {
			// Carrier is added only when the SIM reports ready.
			if (tm.getSimState() == TelephonyManager.SIM_STATE_READY) {
				infos += "&carrier=" + tm.getSimOperatorName();
			}
		}
		if (infos.startsWith("&")) {
			infos = infos.substring(1);
		}
		return infos;
	}

	/**
	 * Any type other than string, drawable or layout gives null. An unknown name resolves to id 0,
	 * the getter then throws, and the catch turns that into null as well.
	 */
	public static Object getResources(Context context, String name, String type) {
		Object obj = null;
		try {
			Resources resources = context.getResources();
			if ("string".equals(type)) {
				int id = getResourcesId(context, name, "string");
				obj = resources.getString(id);
			} else if ("drawable".equals(type)) {
				int id = getResourcesId(context, name, "drawable");
				obj = resources.getDrawable(id);
			} else if ("layout".equals(type)) {
				int id = getResourcesId(context, name, "layout");
				obj = resources.getLayout(id);
			}
		} catch (Exception e) {
			Log.e(TAG, "Exception:" + e.getMessage());
		}
		return obj;
	}

	public static int getResourcesId(Context context, String name, String type) {
		// -1 comes back only if the lookup itself throws; an unknown name gives 0 from
		// getIdentifier.
		int ret = -1;
		try {
			Resources resources = context.getResources();
			ret = resources.getIdentifier(name, type, context.getPackageName());
		} catch (Exception e) {
			Log.e(TAG, "Exception:" + e.getMessage());
		}
		return ret;
	}

	public static String getResourcesString(Context context, String name,
			String defaultValue) {
		// Null here means the resource lookup failed, so the default is used.
		String string = (String) getResources(context, name, "string");
		if (string == null) {
			string = defaultValue;
		}
		return string;
	}

	public static String getUuid(Context context) {
		// This fixed value is returned whenever any step below throws.
		String uuid = "00000000-0000-0000-ffff-000000000000";
		try {
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			final String tmDevice, tmSerial, androidId;
			// Concatenating with "" turns a null value into the text "null", so hashCode below
			// always has a string to work on.
			tmDevice = "" + tm.getDeviceId();
			tmSerial = "" + tm.getSimSerialNumber();
			androidId = ""
					+ Settings.Secure.getString(context
							.getContentResolver(),
							Settings.Secure.ANDROID_ID);
			// High 64 bits come from the Android ID hash. Low bits come from the device ID hash
			// shifted up 32, OR'd with the SIM serial hash in the low 32 bits.
			UUID deviceUuid = new UUID(androidId.hashCode(),
					(((long) tmDevice.hashCode()) << 32) | (tmSerial.hashCode() & 0xffffffffL));
			uuid = deviceUuid.toString();
		} catch (Exception e) {

		}
		return uuid;
	}

	public static boolean isNetworkAvaliable(Context context) {
		boolean result = false;
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		if (cm != null) {
			NetworkInfo network = cm.getActiveNetworkInfo();
			if (network != null && network.isConnected()) {
				// A network must both report isConnected and be in the CONNECTED state for this to
				// return true.
				if (NetworkInfo.State.CONNECTED == network.getState()) {
					result = true;
				}
			}
		}

		return result;
	}

	public static void noticeServer(final String url, final String type) {

		// Each call starts its own thread; the response code is only logged and the body is never
		// read.
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					Log.i(TAG, "Notice server url:" + url);
					URL kUrl = new URL(url);
					HttpURLConnection conn = (HttpURLConnection) kUrl
							.openConnection();
					// Only the connect timeout of 50000 ms is set; the read timeout stays at the
					// connection's default.
					conn.setConnectTimeout(50000);
					conn.setRequestMethod("GET");
					int responseCode = conn.getResponseCode();
					Log.i(TAG, "ResponseCode:" + responseCode);
					conn.disconnect();
				} catch (Exception e) {
					Log.e(TAG, "Exception:" + e.getMessage());
				}
			}
		}).start();
	}

	public static void preloadWebpage(final Context context, final String url) {

		// Posting to the main looper creates the WebView on the UI thread, which WebView requires.
		// The view is never attached or kept after loadUrl.
		new Handler(Looper.getMainLooper()).post(new Runnable() {

			@Override
			public void run() {
				WebView webview = new WebView(context);
				webview.loadUrl(url);
			}

		});
	}
}
