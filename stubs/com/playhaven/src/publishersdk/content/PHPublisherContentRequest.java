// Stand-in for the PlayHaven ad service: a content request for a placement; no network.
package com.playhaven.src.publishersdk.content;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.playhaven.src.common.PHAPIRequest;

import org.json.JSONObject;

public class PHPublisherContentRequest extends PHAPIRequest {
	private Delegate delegate;

	public PHPublisherContentRequest(Activity activity, String placement) {
	}

	public void setDelegate(Delegate d) {
		delegate = d;
	}

	public void send() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (delegate != null) {
					delegate.requestSucceeded(PHPublisherContentRequest.this, new JSONObject());
				}
			}
		});
	}
}
