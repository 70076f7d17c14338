package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

/**
 * Small replacement for the TalkingData analytics SDK, which is not served: it logs each call
 * under TAG, so a run can read what the analytics would receive.
 * No server is called.
 */
public class TalkingDataGA {
	public static final String TAG = "TalkingData";

	public static void init(Context context, String appId, String channel) {
		Log.i(TAG, "init " + appId + " " + channel);
	}
}
