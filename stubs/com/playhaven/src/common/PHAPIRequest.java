// Stand-in for the PlayHaven ad service: a request and the delegate it reports to.
package com.playhaven.src.common;

import org.json.JSONObject;

public class PHAPIRequest {

	public interface Delegate {
		void requestSucceeded(PHAPIRequest request, JSONObject responseData);

		void requestFailed(PHAPIRequest request, Exception exception);
	}
}
