/*
 * Checks that initAd puts this adapter into the static map JoyAdAdapter.mSupportAds only when
 * mPermissions holds both INTERNET and ACCESS_NETWORK_STATE and the config has a non-empty token
 * and secret. The test then calls showAd twice and reads the log. Each call must send one
 * placement from PLACES and get one answered request, and the two placements must be consecutive
 * in the list, wrapping at its end.
 */
package com.zennoza.unions.ads;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.zennoza.unions.mix.JoyAdCfgElement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** J36: Playhaven registers only with both network permissions and a token and secret; showAd rotates placements. */
@RunWith(RobolectricTestRunner.class)
public class JoyAdPlayhavenTest {
	/**
	 * The rotation order the last assertion expects: the second placement's index is (first + 1) %
	 * 7, so "store_open" at 6 is followed by "game_launch" at 0.
	 */
	private static final List<String> PLACES = Arrays.asList("game_launch", "level_complete", "level_failed",
			"level_up", "main_menu", "pause_menu", "store_open");

	@Test
	public void registersOnlyWhenAllowedAndConfiguredThenRotatesPlacements() {
		JoyAdPlayhaven ph = JoyAdPlayhaven.getInstance(Robolectric.buildActivity(Activity.class).setup().get());
		// The map is static and would otherwise carry entries over from other tests.
		JoyAdAdapter.mSupportAds.clear();
		JoyAdAdapter.mPermissions = new ArrayList<String>(Arrays.asList("android.permission.INTERNET"));
		JoyAdCfgElement cfg = new JoyAdCfgElement();
		cfg.appToken = "t";
		// The first initAd lacks a permission and the secret, the second lacks only the secret,
		// and the third has everything.
		cfg.appSecret = "";
		JoyAdAdapter.mCfgSetAdKey = new HashMap<String, JoyAdCfgElement>();
		JoyAdAdapter.mCfgSetAdKey.put("playhaven", cfg);
		ph.initAd();
		assertFalse(JoyAdAdapter.mSupportAds.containsKey("playhaven"));
		JoyAdAdapter.mPermissions.add("android.permission.ACCESS_NETWORK_STATE");
		ph.initAd();
		assertFalse(JoyAdAdapter.mSupportAds.containsKey("playhaven"));
		cfg.appSecret = "s";
		ph.initAd();
		// Compares by identity: the map holds this exact instance.
		assertSame(ph, JoyAdAdapter.mSupportAds.get("playhaven"));

		// Clears the log so only the messages from the two showAd calls below are counted.
		ShadowLog.clear();
		ph.showAd();
		ph.showAd();
		// The "Playhaven request succeeded" lines are only counted after the main looper has run
		// its queued work.
		shadowOf(Looper.getMainLooper()).idle();
		List<String> sent = new ArrayList<String>();
		int answered = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("JoyAdPlayhaven")) {
			if (PLACES.contains(item.msg)) {
				sent.add(item.msg);
			} else if (item.msg.equals("Playhaven request succeeded")) {
				answered++;
			}
		}
		assertEquals(2, answered);
		assertEquals((PLACES.indexOf(sent.get(0)) + 1) % PLACES.size(), PLACES.indexOf(sent.get(1)));
	}
}
