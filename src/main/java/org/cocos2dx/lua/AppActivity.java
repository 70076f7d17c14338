package org.cocos2dx.lua;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sydalin.texas.fb.FBManager;
import com.sydalin.texas.pay.checkout.CheckoutManager;
import com.sydalin.texas.receiver.C2dmClient;

/**
 * The game's activity, which the controllers reach through getInstance(). The engine's GL view is
 * not part of this project, so it is a plain Activity.
 */
public class AppActivity extends Activity {

	private static AppActivity sInstance = null;

	public static AppActivity getInstance() {
		return sInstance;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sInstance = this;
		C2dmClient.getInstallAppInfos(this);
		// Asking for a push token may block on the network, so it runs off the UI thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				C2dmClient.regist(AppActivity.this);
			}
		}).start();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		FBManager.getInstance(this).getCallbackManager().onActivityResult(requestCode, resultCode, data);
		CheckoutManager.getInstance(this).onActivityResult(requestCode, resultCode, data);
	}
}
