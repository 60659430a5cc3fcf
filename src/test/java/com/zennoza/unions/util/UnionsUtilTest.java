/*
 * Checks UnionsUtil, PropertyUtil, CommonUtil and JoyAdUtils against Robolectric's shadow system
 * services and the test app's resources, assets and property file. The tests cover the uuid and
 * phone-info query string built from telephony values, and a network check driven by the active
 * network info. They also cover lookups by name that fall back to a default, a density-scaled
 * asset picture, a GET sent to a local HttpServer, and a WebView load posted to the main looper.
 * The last is observed through the LoadShadow class.
 */
package com.zennoza.unions.util;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.webkit.WebView;

import com.sun.net.httpserver.HttpServer;
import com.zennoza.unions.mix.JoyAdUtils;

import java.net.InetSocketAddress;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

/** J38: device info, uuid, network check, resources by name, server notice, page preload, config and drawables. */
@RunWith(RobolectricTestRunner.class)
public class UnionsUtilTest {
	/**
	 * The Robolectric application, used where no activity is needed.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void phoneInfoAndUuid() {
		// Read before the telephony values are set, so the differing second uuid shows it depends
		// on them.
		String before = UnionsUtil.getUuid(app);
		TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setDeviceId("3579");
		shadowOf(tm).setSimOperatorName("Tel");
		String uuid = UnionsUtil.getUuid(app);
		assertNotEquals(before, uuid);
		// The fields come in a fixed order; IMEI and carrier are the values set just above, and
		// the rest come from the environment Robolectric sets up.
		assertEquals("uuid=" + uuid + "&IMEI=3579&country=US&language=en&packname=cl.activity40&version_name=1.0.0"
				+ "&version_code=1&androidVersion=35&carrier=Tel", UnionsUtil.getPhoneInfo(app));
	}

	@Test
	public void networkCheckAndResourcesByName() {
		assertTrue(UnionsUtil.isNetworkAvaliable(app));
		// With no active network info, the check must report no network.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertFalse(UnionsUtil.isNetworkAvaliable(app));

		assertEquals("Boxing", UnionsUtil.getResourcesString(app, "app_name", "x"));
		// An unknown name gives back the caller's default.
		assertEquals("x", UnionsUtil.getResourcesString(app, "no_such_name", "x"));
		assertTrue(UnionsUtil.getResources(app, "ltad_promotion_icon", "drawable") instanceof AnimationDrawable);
		// The drawable resolved by name is an animation with two frames.
		assertEquals(2, ((AnimationDrawable) CommonUtil.getResourceDrawable(app, "ltad_promotion_icon")).getNumberOfFrames());
	}

	@Test
	public void propertyFromFileOrDefault() {
		assertEquals("SAMPLE_TEST_DEVICE", PropertyUtil.getProperty(app, "admob_test_device", ""));
		// The default comes back trimmed: " none " becomes "none".
		assertEquals("none", PropertyUtil.getProperty(app, "no_such_key", " none "));
	}

	@Test
	@Config(qualifiers = "hdpi")
	public void assetPictureScaledFrom120DpiToScreen() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		BitmapDrawable pic = JoyAdUtils.GetPicFromFile(activity, "bin/abouttImg.png");
		assertEquals(240, pic.getBitmap().getWidth());
		assertEquals(60, pic.getBitmap().getHeight());
		// A missing asset gives null rather than an exception.
		assertNull(JoyAdUtils.GetPicFromFile(activity, "no_such.png"));
	}

	@Test
	public void noticeServerSendsGet() throws Exception {
		final BlockingQueue<String> got = new LinkedBlockingQueue<String>();
		// Port 0 lets the system pick a free port, which is read back with getAddress().getPort().
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", ex -> {
			got.add(ex.getRequestMethod() + " " + ex.getRequestURI());
			// A 204 status with length -1 sends headers only, with no body.
			ex.sendResponseHeaders(204, -1);
			ex.close();
		});
		server.start();
		try {
			UnionsUtil.noticeServer("http://127.0.0.1:" + server.getAddress().getPort() + "/report?a=1", "start");
			// poll waits up to 20 s, so a request sent from another thread is still caught; a
			// timeout gives null, and the test fails.
			assertEquals("GET /report?a=1", got.poll(20, TimeUnit.SECONDS));
		} finally {
			// Stopped in finally with no delay, so the port is freed even when the assertion
			// fails.
			server.stop(0);
		}
	}

	@Implements(WebView.class)
	public static class LoadShadow extends ShadowWebView {
		static String loaded;

		@Implementation
		protected void loadUrl(String url) {
			loaded = url;
		}
	}

	@Test
	@Config(shadows = LoadShadow.class)
	public void preloadWebpageLoadsOnMainLooper() {
		UnionsUtil.preloadWebpage(app, "http://127.0.0.1/page");
		// Still null right after the call, so the load is posted rather than run inside
		// preloadWebpage.
		assertNull(LoadShadow.loaded);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("http://127.0.0.1/page", LoadShadow.loaded);
	}
}
