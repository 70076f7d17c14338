/*
 * Checks AppActivity start-up with a store package installed. The app should be a TexasApplication
 * and TalkingData should log one init that names play.google.com. The activity should record
 * itself as the instance, C2dmClient.ISINSTALLGP should be set, and exactly one push registration
 * should be logged from the background thread.
 */
package com.sydalin.texas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import com.sydalin.texas.receiver.C2dmClient;
import com.tendcloud.tenddata.TalkingDataGA;

import java.util.List;

import org.cocos2dx.lua.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void startsTheGameWithAnalyticsStoreCheckAndPushRegistration() throws Exception {
		PackageInfo store = new PackageInfo();
		store.packageName = "com.android.vending";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(store);
		// Cleared first so the assertion below proves that start-up set the flag from the
		// installed package.
		C2dmClient.ISINSTALLGP = false;

		AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();

		assertTrue(activity.getApplication() instanceof TexasApplication);
		assertEquals(List.of("init YOUR_TALKINGDATA_APP_ID play.google.com"), AppTestCase.logs(TalkingDataGA.TAG));
		assertSame(activity, AppActivity.getInstance());
		assertTrue(C2dmClient.ISINSTALLGP);
		// Registration runs on its own thread, so this polls up to 50 times at 100 ms, about five
		// seconds, before counting the log lines.
		for (int i = 0; i < 50 && AppTestCase.logs("C2dmClient2").isEmpty(); i++) {
			Thread.sleep(100);
		}
		assertEquals(1, AppTestCase.logs("C2dmClient2").size());
	}
}
