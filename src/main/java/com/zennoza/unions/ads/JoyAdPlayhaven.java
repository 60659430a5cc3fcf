/*
 * Plays PlayHaven full-screen content for one of a list of placements, taking each show from the
 * next placement in turn. initAd must succeed first: it needs both network permissions, a
 * non-empty token and secret from the "playhaven" config entry, and the SDK class on the
 * classpath. When all of these hold it sets the SDK's static PHConfig credentials, splits the
 * placement string into placeList and registers itself through addSupportAd. showAd then picks a
 * placement, sends a content request and only logs the outcome.
 */
package com.zennoza.unions.ads;

import android.app.Activity;
import android.util.Log;

import com.zennoza.unions.mix.JoyAdCfgElement;
import com.playhaven.src.common.PHAPIRequest;
import com.playhaven.src.common.PHConfig;
import com.playhaven.src.publishersdk.content.PHPublisherContentRequest;

import java.util.ArrayList;
import java.util.StringTokenizer;

import org.json.JSONObject;

/**
 * 
 * Playhaven广告sdk
 *
 */
public class JoyAdPlayhaven extends JoyAdAdapter {
	private final static String TAG = "JoyAdPlayhaven";

	Activity activity;
	PHPublisherContentRequest request;
	private String mToken = null;
	private String mSecret = null;
	private String mPlaceMent = null;
	/**
	 * Default comma-separated placements, replaced by a non-empty configured placement string and
	 * split by getPlaceList.
	 */
	private String mAllPlace = "game_launch,level_complete,level_failed,level_up,main_menu,pause_menu,store_open";
	private String[] placeList;// 记录mallplace
	/**
	 * Index into placeList of the next placement to show; getPlaceMent wraps it to 0.
	 */
	private int mCycleParam = 0;

	private static JoyAdPlayhaven mInstance = null;

	/**
	 * The activity is stored only on the first call; later arguments are ignored and the same
	 * instance is returned.
	 */
	public static JoyAdPlayhaven getInstance(Activity activity) {
		if (mInstance == null) {
			mInstance = new JoyAdPlayhaven(activity);
		}
		return mInstance;
	}

	/**
	 * 私有构造函数
	 * 
	 * @param activity
	 */
	private JoyAdPlayhaven(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void initAd() {
		Log.i(TAG, "start init ad");
		/**
		 * 初始化接入广告平台参数 1）如果需要使用新的广告平台，则需要在这里添加相应的广告平台参数配置信息
		 * 2）如果接入该平台不满足上述所有权限，请在platformValid变量设置该平台是否接入有效
		 */

		// 判断权限是否满足要求
		ArrayList<String> arr = new ArrayList<String>();
		arr.add("android.permission.INTERNET");
		arr.add("android.permission.ACCESS_NETWORK_STATE");

		// Both network permissions must be in mPermissions; with either missing the adapter never
		// registers.
		boolean platformValid = mPermissions.containsAll(arr);
		arr.clear();

		if (!platformValid) {
			Log.e(TAG, TAG + " not support!");
			return;
		} else if (mCfgSetAdKey.containsKey("playhaven")) {
			JoyAdCfgElement cfgKey = mCfgSetAdKey.get("playhaven");
			mToken = cfgKey.appToken;
			mSecret = cfgKey.appSecret;
			mPlaceMent = cfgKey.placement;
			// A configured placement list replaces the default one.
			if (mPlaceMent != null && !mPlaceMent.equals("")) {
				mAllPlace = mPlaceMent;
			}
		}

		// Credentials are required whether the config entry is absent or holds empty values.
		if (mToken == null || mToken.equals("") || mSecret == null || mSecret.equals("")) {
			Log.e(TAG, TAG + " appId is not exist");
			return;
		}

		try {
			// 添加相应广告平台的sdk包，如果没有该sdk包，则会抛出异常，广告平台无效
			Class.forName("com.playhaven.src.publishersdk.content.PHPublisherContentRequest");
			PHConfig.token = mToken;
			PHConfig.secret = mSecret;
			getPlaceList();
		} catch (ClassNotFoundException e) {
			Log.e(TAG, TAG + " sdk not found!");
			return;
		}
		// Reached only after every check above passed, so only a fully configured adapter is
		// registered.
		super.addSupportAd("playhaven", this);
	}

	@Override
	public void showAd() {
		// placeList is built in initAd, so showAd depends on initAd having reached getPlaceList.
		if (1 == placeList.length) {
			mPlaceMent = mAllPlace;
		} else {
			getPlaceMent();
		}
		request = new PHPublisherContentRequest(activity, mPlaceMent);
		request.setDelegate(new PHAPIRequest.Delegate() {
			@Override
			public void requestSucceeded(PHAPIRequest request, JSONObject responseData) {
				Log.e(TAG, "Playhaven request succeeded");
			}

			@Override
			public void requestFailed(PHAPIRequest request, Exception exception) {
				Log.e(TAG, "Playhaven request failed");
			}
		});
		request.send();
	}

	@Override
	public void destoryAd() {
	}

	@Override
	public void resumeAd() {
	}

	private void getPlaceList() {
		StringTokenizer st = new StringTokenizer(mAllPlace, ",");
		// The array has one slot per comma-separated token, so the default string gives 7 slots.
		placeList = new String[st.countTokens()];
		int index = 0;
		while (st.hasMoreTokens()) {
			String place = st.nextToken().trim();
			if (place != null && !place.equals("")) {
				placeList[index] = place;
			}
			index++;
		}
	}

	private void getPlaceMent() {
		// Round robin: with 7 places, calls use indexes 0 to 6, then the index resets and the
		// eighth call uses index 0 again.
		if (mCycleParam == placeList.length) {
			mCycleParam = 0;
		}
		mPlaceMent = placeList[mCycleParam];
		mCycleParam += 1;
		Log.e(TAG, mPlaceMent);
	}

}
