// Stand-in for the Letang more-games service: tells the user the more-games page opened; no network.
package com.letang.shellad.api;

import android.app.Activity;
import android.widget.Toast;

public class MoreGame {
	public static void show(Activity activity) {
		Toast.makeText(activity, "More games", Toast.LENGTH_SHORT).show();
	}
}
