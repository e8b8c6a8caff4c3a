// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics), which is not served here.
package com.google.firebase.crashlytics;

import android.util.Log;

/** Keeps the breadcrumb log and non-fatal reports of this process in the device log only. */
public class FirebaseCrashlytics {

	private static final String TAG = "FirebaseCrashlytics";
	private static FirebaseCrashlytics instance;

	public static synchronized FirebaseCrashlytics getInstance() {
		if (instance == null) {
			instance = new FirebaseCrashlytics();
		}
		return instance;
	}

	public void log(String message) {
		Log.i(TAG, String.valueOf(message));
	}

	public void recordException(Throwable throwable) {
		Log.w(TAG, "non-fatal", throwable);
	}

	public void setCrashlyticsCollectionEnabled(boolean enabled) {
	}
}
