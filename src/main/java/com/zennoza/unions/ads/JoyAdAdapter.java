package com.zennoza.unions.ads;

import com.zennoza.unions.mix.JoyAdCfgElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 广告平台的基类
 */
public abstract class JoyAdAdapter {
	/**
	 * The permissions the app declares; the app fills it at start.
	 */
	public static List<String> mPermissions = new ArrayList<String>();
	/**
	 * Keys of each ad platform by name (e.g. "playhaven"); the app fills it at start.
	 */
	public static Map<String, JoyAdCfgElement> mCfgSetAdKey = new HashMap<String, JoyAdCfgElement>();
	/**
	 * The platforms whose init succeeded, by name.
	 */
	public static Map<String, JoyAdAdapter> mSupportAds = new HashMap<String, JoyAdAdapter>();

	public void addSupportAd(String name, JoyAdAdapter ad) {
		mSupportAds.put(name, ad);
	}

	public abstract void initAd();

	public abstract void showAd();

	public abstract void destoryAd();

	public abstract void resumeAd();
}
