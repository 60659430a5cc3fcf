/*
 * Shows an InMobi 320x50 dp banner in a transparent full-screen overlay added to the activity.
 * initBannerAd must run first: it keeps a weak reference to the activity, reads the app id from
 * the "inmobi_appid" property and checks that the SDK class exists, only logging failures.
 * showBannerAd posts to the UI thread, finds or creates the overlay with id 4096 and empties it.
 * It then adds a banner built by getAdView, which initializes InMobi, wires a listener and starts
 * the load. The listener hides the banner on a failed request and shows it on success. Gravity
 * comes from the position given at init. closeBannerAd hides the overlay, and releaseBannerAd also
 * empties it.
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
import com.inmobi.commons.InMobi;
import com.inmobi.monetization.IMBanner;
import com.inmobi.monetization.IMBannerListener;
import com.inmobi.monetization.IMErrorCode;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * 
 * InMobi广告sdk
 * 
 */
public class JoyBannerAdInmobi extends JoyBannerAdAdapter {
	// banner容器的view id
	private static final int FRAME_LAYOUT_ID = 4096;
	private String TAG = "JoyBannerAdInmobi";
	private WeakReference<Activity> mActivityReference;
	private Context mAppContext;
	private String mAppId;
	private JoyBannerAdPosition mPosition; // banner广告的位置
	private FrameLayout frameLayout;
	private LayoutParams bannerLayoutParams; // 设置显示的位置

	@Override
	public void initBannerAd(Activity activity, JoyBannerAdPosition position, String para) {
		mPosition = position;
		mActivityReference = new WeakReference<Activity>(activity);
		mAppContext = activity.getApplicationContext();

		// The same property value is used both to initialize InMobi and as the banner's id in
		// getAdView; an empty value stops init.
		mAppId = PropertyUtil.getProperty(mAppContext, "inmobi_appid", "");
		if ("".equals(mAppId)) {
			Log.e(TAG, "AppId is not exist");
			return;
		}

		try {
			// A missing SDK is only logged; showBannerAd is not blocked by it.
			Class.forName("com.inmobi.commons.InMobi");
		} catch (ClassNotFoundException e) {
			Log.e(TAG, "Exception:" + e.getMessage());
			return;
		}

		Log.i(TAG, "Init success");
	}

	@Override
	public void releaseBannerAd() {
		// Runs on the UI thread and only hides and empties the overlay; any exception, such as a
		// null overlay before any show, is swallowed.
		if (mActivityReference != null) {
			final Activity activity = mActivityReference.get();
			if (activity != null) {
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						try {
							frameLayout.setVisibility( View.GONE);
							frameLayout.removeAllViews();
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
		// Always reports the banner as shown, regardless of load results.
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
		// Needs initBannerAd to have set mActivityReference first.
		final Activity activity = mActivityReference.get();
		if (activity != null) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Reuses the container with id 4096, one shared layer; the banner shown before,
					// of either adapter, leaves it.
					frameLayout = (FrameLayout) activity.findViewById(FRAME_LAYOUT_ID);
					if (frameLayout == null) {
						frameLayout = new FrameLayout(activity);
						frameLayout.setId(FRAME_LAYOUT_ID);
						frameLayout.setBackgroundColor(Color.TRANSPARENT);
						activity.addContentView(frameLayout, new LayoutParams(LayoutParams.MATCH_PARENT,
								LayoutParams.MATCH_PARENT));
					}
					// Drops the previous banner view so each show leaves exactly one banner in the
					// overlay.
					frameLayout.removeAllViews();

					IMBanner imBanner = getAdView(activity);
					float scale = mAppContext.getResources().getDisplayMetrics().density;
					// These truncated pixel sizes replace the rounded params set in getAdView,
					// because addView installs the params it is given; at density 1.33, 425.6
					// becomes 425 here but 426 there.
					bannerLayoutParams = new LayoutParams((int) (320 * scale), (int) (50 * scale));
					frameLayout.addView(imBanner, bannerLayoutParams);
					// Gravity is written after addView, so the updateViewLayout call below is what
					// applies it.
					bannerLayoutParams.gravity = getGravity();
					frameLayout.updateViewLayout(imBanner, bannerLayoutParams);
					frameLayout.setVisibility(View.VISIBLE);
					Log.i(TAG, "Show banner complete");
				}
			});
		}
	}

	private IMBanner getAdView(final Activity activity) {
		// 按屏幕密度计算banner尺寸
		float scale = activity.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the cast rounds to the nearest pixel; at density 1.5 this gives
		// 480x75.
		int bannerLength = (int) (320 * scale + 0.5f);
		int bannerHeight = (int) (50 * scale + 0.5f);

		IMBannerListener listener = new IMBannerListener() {
			@Override
			public void onBannerInteraction(IMBanner banner, Map<String, String> params) {
				Log.i(TAG, "onBannerInteraction");
			}

			@Override
			public void onBannerRequestFailed(IMBanner banner, IMErrorCode errorCode) {
				Log.i(TAG, "onBannerRequestFailed:" + errorCode);
				// A failed request hides the banner view while the overlay stays visible.
				banner.setVisibility(View.GONE);
			}

			@Override
			public void onBannerRequestSucceeded(IMBanner banner) {
				Log.i(TAG, "onBannerRequestSucceeded");
				// Makes the banner visible again after a success, undoing an earlier failure's
				// GONE.
				banner.setVisibility(View.VISIBLE);
			}

			@Override
			public void onDismissBannerScreen(IMBanner banner) {
				Log.i(TAG, "onDismissBannerScreen");
			}

			@Override
			public void onLeaveApplication(IMBanner banner) {
				Log.i(TAG, "onLeaveApplication");
			}

			@Override
			public void onShowBannerScreen(IMBanner banner) {
				Log.i(TAG, "onShowBannerScreen");
			}
		};

		// 用appId初始化InMobi并创建banner（广告单元15）
		InMobi.initialize(activity, mAppId);
		IMBanner imBanner = new IMBanner(activity, mAppId, 15);
		// The id is one above the overlay's id, so it does not clash with the overlay that
		// findViewById looks up.
		imBanner.setId(FRAME_LAYOUT_ID + 1);
		imBanner.setLayoutParams(new LayoutParams(bannerLength, bannerHeight));
		imBanner.setIMBannerListener(listener);
		// 加载广告
		imBanner.loadBanner();

		// 设定他的位置
		LayoutParams containerParams = new LayoutParams(bannerLength, bannerHeight);
		containerParams.gravity = getGravity();
		imBanner.setLayoutParams(containerParams);
		return imBanner;
	}

	private int getGravity() {
		// Top-left is the default for any position the switch does not match.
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
