package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for the Facebook SDK's event logger (Facebook's services are not rebuilt here): each
 * event is written to the log, nothing is sent.
 */
public class AppEventsLogger {
	public static final String TAG = "AppEventsLogger";

	public static AppEventsLogger newLogger(Context context) {
		return new AppEventsLogger();
	}

	public void logSdkEvent(String eventName, Double valueToSum, Bundle parameters) {
		Log.d(TAG, eventName + " " + valueToSum + " " + parameters);
	}
}
