// Stand-in for the AdMob ad service (Google Mobile Ads SDK): the banner size constant.
package com.google.android.gms.ads;

public class AdSize {
	public static final AdSize BANNER = new AdSize();
}
