// Stand-in for the InMobi ad service: start-up with the app id; no network.
package com.inmobi.commons;

import android.content.Context;

public class InMobi {
	public static void initialize(Context context, String appId) {
	}
}
