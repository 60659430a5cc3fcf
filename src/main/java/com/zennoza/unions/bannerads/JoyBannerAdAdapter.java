/*
 * Abstract base for banner ad platforms: each subclass is set up with an activity, a position and
 * a string, then shows, closes, releases and reports its show state.
 */
package com.zennoza.unions.bannerads;

import android.app.Activity;

import com.zennoza.unions.JoyBannerAdPosition;

/**
 * banner广告平台的基类
 */
public abstract class JoyBannerAdAdapter {

	public abstract void initBannerAd(Activity activity, JoyBannerAdPosition position, String para);

	public abstract void releaseBannerAd();

	public abstract boolean getShowState();

	public abstract void closeBannerAd();

	public abstract void showBannerAd();
}
