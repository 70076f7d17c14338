package com.sydalin.texas;

import com.sydalin.texas.fb.FBManager;
import com.sydalin.texas.pay.checkout.CheckoutManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.lua.AppActivity;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts AppActivity through the manifest, as Android does. The app keeps single instances bound to
 * the first activity; each test gets a new activity, so they are cleared first.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
	protected AppActivity activity;

	@Before
	public void launch() throws Exception {
		clear(FBManager.class, "mInstance");
		clear(CheckoutManager.class, "mInstance");
		activity = Robolectric.buildActivity(AppActivity.class).setup().get();
	}

	protected static void clear(Class<?> type, String field) throws Exception {
		Field f = type.getDeclaredField(field);
		f.setAccessible(true);
		f.set(null, null);
	}

	/** What Lua got through the bridge, a line per call. */
	protected static List<String> lua() {
		return logs(Cocos2dxLuaJavaBridge.TAG);
	}

	protected static List<String> logs(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}
}
