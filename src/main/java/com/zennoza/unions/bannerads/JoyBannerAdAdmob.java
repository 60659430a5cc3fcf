/*
 * Shows an AdMob 320x50 dp banner in a transparent full-screen overlay added to the activity.
 * initBannerAd must run first: it keeps a weak reference to the activity, reads the ad unit id
 * from the "admob_id" property and checks that the SDK class exists. Any failure is only logged.
 * showBannerAd posts to the UI thread, finds or creates the overlay with id 4096, replaces any
 * previous AdView and loads a new request, placing the banner by the position passed to
 * initBannerAd. closeBannerAd hides the overlay, and releaseBannerAd also empties it and destroys
 * the AdView.
 */
package com.zennoza.unions.bannerads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;

import com.zennoza.unions.JoyBannerAdPosition;
import com.zennoza.unions.util.PropertyUtil;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.lang.ref.WeakReference;

/**
 * 
 * Admob广告sdk
 * 
 */
public class JoyBannerAdAdmob extends JoyBannerAdAdapter {
	// banner容器的view id
	private static final int FRAME_LAYOUT_ID = 4096;
	private String TAG = "JoyBannerAdAdmob";
	/**
	 * Held weakly so the adapter does not keep a finished activity in memory; each UI action
	 * checks for null.
	 */
	private WeakReference<Activity> mActivityReference;
	private Context mAppContext;
	private String mAppId;
	private JoyBannerAdPosition mPosition; // banner广告的位置
	private FrameLayout frameLayout;
	private AdView mAdView;
	private AdRequest mAdRequest;
	private LayoutParams bannerLayoutParams; // 设置显示的位置

	@Override
	public void initBannerAd(Activity activity, JoyBannerAdPosition position, String para) {
		Log.e(TAG, "initBannerAd111");
		mPosition = position;
		mActivityReference = new WeakReference<Activity>(activity);
		mAppContext = activity.getApplicationContext();
		// The property value is passed to setAdUnitId, so it must be an ad unit id; an empty value
		// stops init.
		mAppId = PropertyUtil.getProperty(mAppContext, "admob_id", "");
		if ("".equals(mAppId)) {
			Log.e(TAG, "AppId is not exist");
			return;
		}

		try {
			// Failure is only logged; nothing here stops showBannerAd from being called
			// afterwards.
			Class.forName("com.google.android.gms.ads.AdView");
		} catch (ClassNotFoundException e) {
			Log.e(TAG, "Exception:" + e.getMessage());
			return;
		}

		Log.i(TAG, "Init success");
	}

	@Override
	public void releaseBannerAd() {
		// Work runs on the UI thread; any exception, for example when showBannerAd never ran and
		// the fields are still null, is swallowed.
		if (mActivityReference != null) {
			final Activity activity = mActivityReference.get();
			if (activity != null) {
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						try {
							frameLayout.setVisibility( View.GONE);
							frameLayout.removeAllViews();
							mAdView.destroy();
							Log.i(TAG, "Close banner complete");
						} catch (Exception ex) {

						}
					}
				});
			}
		}
	}

	@Override
	public boolean getShowState() {
		// Always reports the banner as shown, whatever the real load state.
		return true;
	}

	@Override
	public void closeBannerAd() {
		// Only hides the container, on the calling thread; before showBannerAd has run there is
		// none to hide.
		if (frameLayout != null) {
			frameLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void showBannerAd() {
		Log.i(TAG,"showBannerAd()");
		// mActivityReference is set only by initBannerAd, so that must be called first.
		final Activity activity = mActivityReference.get();
		if (activity != null) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// The container is found by id 4096, so repeated calls reuse one full-screen
					// transparent layer; the banner shown before, of either adapter, leaves it.
					frameLayout = (FrameLayout) activity.findViewById(FRAME_LAYOUT_ID);
					if (frameLayout == null) {
						frameLayout = new FrameLayout(activity);
						frameLayout.setId(FRAME_LAYOUT_ID);
						frameLayout.setBackgroundColor(Color.TRANSPARENT);
						activity.addContentView(frameLayout, new LayoutParams(LayoutParams.MATCH_PARENT,
								LayoutParams.MATCH_PARENT));
					}
					// Clears whatever the overlay held and destroys the earlier AdView, so
					// repeated shows keep one live banner.
					frameLayout.removeAllViews();
					if (mAdView != null) {
						mAdView.destroy();
					}

					// 创建广告
					mAdView = new AdView(activity);
					mAdView.setAdSize(AdSize.BANNER);
					mAdView.setAdUnitId(mAppId);
					mAdView.setAdListener(new AdListener() {
						@Override
						public void onAdLoaded() {
							Log.e(TAG, "Ad Loaded");
						}

						@Override
						public void onAdFailedToLoad(int errorCode) {
							Log.e(TAG, "Ad Failed To Load");
						}
					});
					// 配置了测试设备时，通过addTestDevice请求测试广告
					AdRequest.Builder builder = new AdRequest.Builder();
					// Test ads are requested only when an "admob_test_device" property is set.
					String test_device = PropertyUtil.getProperty(mAppContext, "admob_test_device", "");
					if (!"".equals(test_device)) {
						builder = builder.addTestDevice(test_device);
					}

					mAdRequest = builder.build();
					// 设置Banner大小
					float scale = mAppContext.getResources().getDisplayMetrics().density;
					// Sizes are dp converted to pixels and truncated; at density 2.0 this gives
					// 640x100 px.
					bannerLayoutParams = new LayoutParams((int) (320 * scale), (int) (50 * scale));
					frameLayout.addView(mAdView, bannerLayoutParams);
					// The gravity is set on the params object after addView, so updateViewLayout
					// below is needed to apply it.
					bannerLayoutParams.gravity = getGravity();
					mAdView.loadAd(mAdRequest);
					frameLayout.updateViewLayout(mAdView, bannerLayoutParams);
					frameLayout.setVisibility(View.VISIBLE);
					Log.i(TAG, "Show banner complete");
				}
			});
		}
	}

	private int getGravity() {
		// Starts from top-left, which is what any position not matched below returns.
		int gravity = Gravity.TOP | Gravity.LEFT;
		switch (mPosition) {
		case POS_LEFT_TOP:
			gravity = Gravity.TOP | Gravity.LEFT;
			break;
		case POS_MID_TOP:
			gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
			break;
		case POS_RIGHT_TOP:
			gravity = Gravity.TOP | Gravity.RIGHT;
			break;
		case POS_LEFT_MID:
			gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
			break;
		case POS_MID_MID:
			gravity = Gravity.CENTER;
			break;
		case POS_MID_RIGHT:
			gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
			break;
		case POS_LEFT_BOTTOM:
			gravity = Gravity.BOTTOM | Gravity.LEFT;
			break;
		case POS_MID_BOTTOM:
			gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
			break;
		case POS_RIGHT_BOTTOM:
			gravity = Gravity.BOTTOM | Gravity.RIGHT;
			break;
		}

		return gravity;
	}

}
