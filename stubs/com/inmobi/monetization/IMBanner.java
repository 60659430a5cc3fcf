// Stand-in for the InMobi ad service: a plain bar with the word "Ad"; no network.
package com.inmobi.monetization;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class IMBanner extends View {
	private IMBannerListener listener;

	public IMBanner(Activity activity, String appId, int slotSize) {
		super(activity);
		setBackgroundColor(Color.rgb(0, 170, 255));
	}

	public void setIMBannerListener(IMBannerListener l) {
		listener = l;
	}

	/**
	 * Always posts onBannerRequestSucceeded; the real SDK requests a banner over the network and
	 * may report failure.
	 */
	public void loadBanner() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (listener != null) {
					listener.onBannerRequestSucceeded(IMBanner.this);
				}
			}
		});
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setTextSize(getHeight() * 0.6f);
		p.setTextAlign(Paint.Align.CENTER);
		canvas.drawText("Ad", getWidth() / 2f, getHeight() * 0.75f, p);
	}
}
