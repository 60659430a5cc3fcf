// Stand-in for the AdMob ad service (Google Mobile Ads SDK): the ad events.
package com.google.android.gms.ads;

public class AdListener {
	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
