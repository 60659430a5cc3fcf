// Stand-in for the AdMob ad service (Google Mobile Ads SDK): an ad request and its builder.
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {
		public Builder addTestDevice(String device) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
