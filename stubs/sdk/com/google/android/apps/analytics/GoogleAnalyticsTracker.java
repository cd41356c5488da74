package com.google.android.apps.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the analytics SDK's tracker (the SDK is not served): logs what would be tracked and
 * sends nothing.
 */
public class GoogleAnalyticsTracker {

	private static final GoogleAnalyticsTracker instance = new GoogleAnalyticsTracker();

	public static GoogleAnalyticsTracker getInstance() {
		return instance;
	}

	/**
	 * Ignores dispatchPeriod, which the SDK uses to dispatch hits periodically.
	 */
	public void start(String accountId, int dispatchPeriod, Context context) {
		Log.i("Analytics", "start " + accountId);
	}

	public void setCustomVar(int index, String name, String value) {
		Log.i("Analytics", "var " + index + " " + name + "=" + value);
	}

	public void trackPageView(String page) {
		Log.i("Analytics", "page " + page);
	}

	public void stop() {
		Log.i("Analytics", "stop");
	}
}
