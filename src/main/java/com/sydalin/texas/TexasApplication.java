/*
 * Starts the TalkingData game analytics SDK when the app process creates its Application object.
 */
package com.sydalin.texas;

import android.app.Application;

import com.tendcloud.tenddata.TalkingDataGA;

public class TexasApplication extends Application{

	@Override
	public void onCreate() {
		super.onCreate();
		TalkingDataGA.init(this, "YOUR_TALKINGDATA_APP_ID",
			"play.google.com");
	}
	
}
