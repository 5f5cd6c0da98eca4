// Stand-in for the Flurry analytics SDK, whose served versions have no onEvent: each event is written to the log.
package com.flurry.android;

import android.util.Log;

public class FlurryAgent {
	public static void onEvent(String eventId) {
		// Only logs the id under tag FlurryAgent; Flurry's SDK records an analytics event instead.
		Log.i("FlurryAgent", eventId);
	}
}
