// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics), which is not served here.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/** Writes each event to the device log instead of sending it. */
public final class FirebaseAnalytics {

	private static final String TAG = "FirebaseAnalytics";
	private static FirebaseAnalytics instance;

	private FirebaseAnalytics() {
	}

	public static synchronized FirebaseAnalytics getInstance(Context context) {
		if (instance == null) {
			instance = new FirebaseAnalytics();
		}
		return instance;
	}

	public void logEvent(String name, Bundle params) {
		Log.i(TAG, "logEvent " + name + " " + params);
	}

	public void setAnalyticsCollectionEnabled(boolean enabled) {
	}
}
